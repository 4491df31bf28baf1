package com.privetro.cuadroki;

import java.util.Comparator;

/**
 * Sorts ScoreEntry objects by ascending time_ms. Any other element type fails the cast.
 */
public class ScoreTimeComparator implements Comparator {
    final CuadrokiGame game;

    public ScoreTimeComparator(CuadrokiGame g) {
        game = g;
    }
    public int compare(Object item, Object other) {
    	return compareTimes((ScoreEntry) item, (ScoreEntry) other);
    }
	public int compareTimes(ScoreEntry record1, ScoreEntry record2) {
		return (record1.time_ms > record2.time_ms) ? 1 : -1;
    }
}

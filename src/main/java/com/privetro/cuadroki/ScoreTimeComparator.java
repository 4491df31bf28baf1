/*
 * Orders score entries by time, fastest first, for Collections.sort. The stored game reference is
 * not used when comparing.
 */
package com.privetro.cuadroki;

import java.util.Comparator;

/**
 * Sorts ScoreEntry objects by ascending time_ms.
 */
public class ScoreTimeComparator implements Comparator<ScoreEntry> {
    final CuadrokiGame game;

    public ScoreTimeComparator(CuadrokiGame g) {
        game = g;
    }
    public int compare(ScoreEntry item, ScoreEntry other) {
    	return compareTimes(item, other);
    }
	public int compareTimes(ScoreEntry record1, ScoreEntry record2) {
		// Returns 1 only when the first time is larger. Equal times give -1, so 0 is never
		// returned.
		return (record1.time_ms > record2.time_ms) ? 1 : -1;
    }
}

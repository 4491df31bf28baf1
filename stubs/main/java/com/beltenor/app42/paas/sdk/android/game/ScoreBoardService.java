/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android.game;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Leaderboards kept by the service itself, in memory; each call answers its callback before it
 * returns.
 */
public class ScoreBoardService {
	final String apiKey;
	final String secretKey;
	HashMap<String, String> otherMetaHeaders = new HashMap<String, String>();
	final HashMap<String, ArrayList<Game.Score>> boards = new HashMap<String, ArrayList<Game.Score>>();

	/**
	 * The keys are only kept here, while App42 signs each request with them.
	 */
	public ScoreBoardService(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	/**
	 * These headers are only stored and never read here, while App42 sends them with each request.
	 */
	public void setOtherMetaHeaders(HashMap<String, String> otherMetaHeaders) {
		this.otherMetaHeaders = otherMetaHeaders;
	}

	public void saveUserScore(String gameName, String userName, BigDecimal score, App42CallBack callBack) {
		Game.Score saved = new Game.Score(userName, score, new Date());
		if (!boards.containsKey(gameName)) boards.put(gameName, new ArrayList<Game.Score>());
		boards.get(gameName).add(saved);
		ArrayList<Game.Score> scores = new ArrayList<Game.Score>();
		scores.add(saved);
		callBack.onSuccess(new Game(gameName, scores));
	}

	/**
	 * The best score of each user, highest first; a board with no scores fails with code 3013.
	 */
	public void getTopNRankers(String gameName, int max, App42CallBack callBack) {
		ArrayList<Game.Score> scores = boards.get(gameName);
		if (scores == null || scores.isEmpty()) {
			callBack.onException(new App42Exception("No scores found for " + gameName, 3013));
			return;
		}
		HashMap<String, Game.Score> best = new HashMap<String, Game.Score>();
		for (Game.Score score : scores) {
			Game.Score other = best.get(score.getUserName());
			if (other == null || score.getValue().compareTo(other.getValue()) > 0) best.put(score.getUserName(), score);
		}
		ArrayList<Game.Score> rankers = new ArrayList<Game.Score>(best.values());
		Collections.sort(rankers, new Comparator<Game.Score>() {
			@Override
			public int compare(Game.Score a, Game.Score b) {
				return b.getValue().compareTo(a.getValue());
			}
		});
		callBack.onSuccess(new Game(gameName, new ArrayList<Game.Score>(rankers.subList(0, Math.min(max, rankers.size())))));
	}
}

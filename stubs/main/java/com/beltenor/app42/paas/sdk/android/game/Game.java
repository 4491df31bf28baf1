/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android.game;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * A leaderboard with the scores of one answer.
 */
public class Game {
	final String name;
	final ArrayList<Score> scoreList;

	Game(String name, ArrayList<Score> scoreList) {
		this.name = name;
		this.scoreList = scoreList;
	}

	public ArrayList<Score> getScoreList() {
		return scoreList;
	}

	public static class Score {
		final String userName;
		final BigDecimal value;
		final Date createdOn;

		Score(String userName, BigDecimal value, Date createdOn) {
			this.userName = userName;
			this.value = value;
			this.createdOn = createdOn;
		}

		public String getUserName() {
			return userName;
		}

		public BigDecimal getValue() {
			return value;
		}

		public Date getCreatedOn() {
			return createdOn;
		}
	}
}

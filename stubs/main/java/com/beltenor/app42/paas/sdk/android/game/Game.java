/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android.game;

import java.util.ArrayList;

/**
 * A leaderboard with the scores of one answer.
 */
public class Game {
	final String name;
	final ArrayList<Game$Score> scoreList;

	Game(String name, ArrayList<Game$Score> scoreList) {
		this.name = name;
		this.scoreList = scoreList;
	}

	public ArrayList<Game$Score> getScoreList() {
		return scoreList;
	}
}

/*
 * Platform hooks the game calls to show or hide ads, check connectivity, and load and send world
 * scores per board.
 */
package com.privetro.cuadroki;

public interface ActionHandler {
	void setAdVisible(boolean visible);
    boolean isOnline();
	void loadWorldScores(int boardIndex);
    int sendScore(int boardIndex, int selectedIndex, String name);
}

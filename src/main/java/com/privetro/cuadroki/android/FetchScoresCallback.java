/*
 * Receives the App42 reply to a top-rankers request for one board and rebuilds that board's static
 * world leaderboard in CuadrokiGame. Both outcomes set scorePending and reset the board's state to
 * 0; on success hasNetwork becomes true.
 */
package com.privetro.cuadroki.android;

import com.privetro.cuadroki.CuadrokiGame;
import com.privetro.cuadroki.ScoreEntry;
import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.game.Game;

class FetchScoresCallback implements App42CallBack {
	final AndroidScoreBoard scoreBoard;
	final int boardIndex;
	
	FetchScoresCallback(AndroidScoreBoard scoreBoard, int boardIndex) {
		this.scoreBoard = scoreBoard;
		this.boardIndex = boardIndex;
	}
	
	@Override
	public void onSuccess(Object response) {
		Game game = (Game) response;
		CuadrokiGame.worldLeaderboards[boardIndex].clear();
		for (int index = 0; index < game.getScoreList().size(); index++) {
			Game.Score score = game.getScoreList().get(index);
			String name = score.getUserName();
			// Scores are stored inverted, so this recovers the time: a value of 99,940,000 gives
			// 60,000 ms.
			long time = 100000000L - score.getValue().longValue();
			long date = score.getCreatedOn().getTime();
			CuadrokiGame.worldLeaderboards[boardIndex].add(new ScoreEntry(name, time, date));
		}
		CuadrokiGame.scorePending = true;
		CuadrokiGame.hasNetwork = true;
		CuadrokiGame.leaderboardStates[boardIndex] = 0;
	}
	
	@Override
	public void onException(Exception e) {
		App42Exception ex = (App42Exception) e;
		// hasNetwork ends false only when the error code is 0.
		CuadrokiGame.hasNetwork = ex.getAppErrorCode() != 0;
		// Only code 3013 empties the board; other errors keep the previous entries.
		if (ex.getAppErrorCode() == 3013) CuadrokiGame.worldLeaderboards[boardIndex].clear();
		CuadrokiGame.scorePending = true;
		CuadrokiGame.leaderboardStates[boardIndex] = 0;
	}
}

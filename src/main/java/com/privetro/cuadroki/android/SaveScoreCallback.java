package com.privetro.cuadroki.android;

import com.beltenor.app42.paas.sdk.android.App42CallBack;

/**
 * Callback for saveUserScore; on success or failure it reloads the same board.
 */
class SaveScoreCallback implements App42CallBack {
	final AndroidScoreBoard scoreBoard;
	final int boardIndex;
	
	SaveScoreCallback(AndroidScoreBoard scoreBoard, int boardIndex) {
		this.scoreBoard = scoreBoard;
		this.boardIndex = boardIndex;
	}
	
	// La puntuación se ha guardado, así que recargamos la tabla
	@Override
	public void onSuccess(Object o) {
		scoreBoard.loadWorldScores(boardIndex);
	}
	
	// No se ha guardado: recargamos igualmente para mostrar lo que el servidor tiene
	@Override
	public void onException(Exception e) {
		scoreBoard.loadWorldScores(boardIndex);
	}
}

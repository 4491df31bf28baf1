package com.privetro.cuadroki.android;

import com.beltenor.app42.paas.sdk.android.App42CallBack;

/**
 * Callback for saveUserScore; on success or failure it reloads the same board.
 */
class SaveScoreCallback implements App42CallBack {
	final AndroidScoreBoard outer;
	final int boardIndex;
	
	SaveScoreCallback(AndroidScoreBoard o, int i) {
		outer = o;
		boardIndex = i;
	}
	
	// La puntuación se ha guardado, así que recargamos la tabla
	@Override
	public void onSuccess(Object o) {
		outer.showDialog(boardIndex);
	}
	
	// No se ha guardado: recargamos igualmente para mostrar lo que el servidor tiene
	@Override
	public void onException(Exception e) {
		outer.showDialog(boardIndex);
	}
}

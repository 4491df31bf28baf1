package com.privetro.cuadroki.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.privetro.cuadroki.ActionHandler;
import com.privetro.cuadroki.CuadrokiGame;
import com.privetro.cuadroki.ScoreEntry;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Android side of ActionHandler: ad visibility, App42 leaderboard fetch and save, and connectivity
 * checks.
 */
public class AndroidScoreBoard implements ActionHandler {
	final AndroidLauncher launcher;
	Handler handler;
	Context context;
	
	/**
	 * Constructor. Nos aseguramos de tener una referencia al padre para llamar a runOnUiThread para todo lo que afecte al adView.
	 * @param parent
	 * @param context
	 */
	public AndroidScoreBoard(AndroidLauncher parent, Context context) {
		launcher = parent;
		handler = new Handler();
		this.context = context;
	}
	
	/**
	 * Mostrar u ocultar el adView.
	 */
	@Override
	public void setAdVisible(boolean visible) {
		// Views may only be changed on the UI thread, hence runOnUiThread.
		launcher.runOnUiThread(new VisibilityTask(this, visible));
	}
	
	/**
	 * Carga la tabla "boardIndex" con los 20 mejores resultados de App42.
	 */
	@Override
	public void loadWorldScores(int boardIndex) {
		String boardName = "Board-" + boardIndex;
		HashMap<String, String> otherMetaHeaders = new HashMap<String, String>();
		AndroidLauncher.scoreBoard.setOtherMetaHeaders(otherMetaHeaders);
		AndroidLauncher.scoreBoard.getTopNRankers(boardName, 20, new FetchScoresCallback(this, boardIndex));
	}
	
	@Override
	public int sendScore(int boardIndex, int selectedIndex, String name) {
		ScoreEntry local = CuadrokiGame.localLeaderboards[boardIndex].get(selectedIndex);
		
		// An empty name falls back to the local entry's name.
		if (name.equals("")) name = local.Name;
		
		// Fits if the table has under 20 entries or beats its last entry; this assumes the last
		// entry is the slowest.
		boolean canPlace = CuadrokiGame.worldLeaderboards[boardIndex].size() < 20 || local.time_ms < CuadrokiGame.worldLeaderboards[boardIndex].get(CuadrokiGame.worldLeaderboards[boardIndex].size() - 1).time_ms;
		
		if (canPlace) {
			// el nuevo tiempo se queda igual
			boolean samePlace = false;
			int rank = 0;
			for (ScoreEntry se : CuadrokiGame.worldLeaderboards[boardIndex]) {
				// An entry with this name and an equal time is this score; selectedRank then
				// points to it.
				if (se.time_ms == local.time_ms && se.Name.equals(name)) {
					samePlace = true;
					CuadrokiGame.selectedRank = rank;
					break;
				}
				rank++;
			}
			if (samePlace) {
				CuadrokiGame.pendingRank = -1;
				return -3;
			}
			
			// el nuevo tiempo mejora
			rank = 0;
			boolean timeImprovement = true;
			for (ScoreEntry se : CuadrokiGame.worldLeaderboards[boardIndex]) {
				if (se.Name.equals(name)) {
					// Only the first entry with this name is compared. An equal time would count
					// as an improvement, but the loop above has already returned -3 for it.
					timeImprovement = se.time_ms >= local.time_ms;
					CuadrokiGame.selectedRank = rank;
					break;
				}
				rank++;
			}
			if (timeImprovement) {
				// la puntuación se guarda invertida: cuanto menor el tiempo, mayor la puntuación
				saveScore(boardIndex, "Board-" + boardIndex, name, new BigDecimal(100000000L - local.time_ms));
				return 1;
			}
			return -1;
		}
		return -2;
	}
	
	void saveScore(int boardIndex, String boardName, String userName, BigDecimal score) {
		AndroidLauncher.scoreBoard.saveUserScore(boardName, userName, score, new SaveScoreCallback(this, boardIndex));
	}
	
	@Override
	public boolean isOnline() {
		boolean connected = false;
		// Any failure while reading connectivity is reported as offline.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Mobile is checked first, then Wi-Fi; other network types count as offline.
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				connected = true;
			} else {
				networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) connected = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return connected;
	}
	
}

/*
 * Runs on the UI thread to show the banner or make it INVISIBLE, which keeps its layout space.
 */
package com.privetro.cuadroki.android;

import android.view.View;

class VisibilityTask implements Runnable {
	final AndroidScoreBoard scoreBoard;
	final boolean visible;
	
	VisibilityTask(AndroidScoreBoard scoreBoard, boolean visible) {
		this.scoreBoard = scoreBoard;
		this.visible = visible;
	}
	
	@Override
	public void run() {
		scoreBoard.launcher.adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}

package com.privetro.cuadroki.android;

import android.view.View;

class VisibilityTask implements Runnable {
	final AndroidScoreBoard outer;
	final boolean visible;
	
	VisibilityTask(AndroidScoreBoard o, boolean flag) {
		outer = o;
		visible = flag;
	}
	
	@Override
	public void run() {
		// false uses INVISIBLE rather than GONE, so the banner keeps its space in the layout.
		outer.launcher.adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}

/*
 * Android entry activity that starts the App42 SDK, builds a static score service, sets up libGDX,
 * picks portrait on screens under 6.5 inches diagonal and reads the 24-hour setting. It then
 * stacks the game view and a bottom banner ad in one RelativeLayout and gives the game an
 * AndroidScoreBoard built on this activity. That board reaches back through the launcher for
 * adView and scoreBoard, so both are assigned here before the platform is handed over and the
 * layout is shown.
 */
package com.privetro.cuadroki.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.privetro.cuadroki.CuadrokiGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.ServiceAPI;
import com.beltenor.app42.paas.sdk.android.game.ScoreBoardService;

public class AndroidLauncher extends AndroidApplication {
	String apiKey = "YOUR_API_KEY";
	String apiSecret = "YOUR_SECRET_KEY";
	Window window;
	RelativeLayout layout;
	/**
	 * Read by VisibilityTask through the launcher reference; it stays null until onCreate builds
	 * the banner.
	 */
	AdView adView;
	Resources resources;
	
	/**
	 * Static so AndroidScoreBoard and its callbacks use it as AndroidLauncher.scoreBoard; each
	 * onCreate replaces it.
	 */
	static ScoreBoardService scoreBoard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ACTIVIDAD
	    super.onCreate(savedInstanceState);
	    resources = getResources();
	    
	    
	    /* ================================================================================
	     * INICIALIZAMOS ALMACENAMIENTO REMOTO
	     ================================================================================= */
	    App42API.initialize(this, apiKey, apiSecret);
	    // Built from the same key and secret passed to App42API.initialize just above.
	    ServiceAPI api = new ServiceAPI(apiKey, apiSecret);
	    scoreBoard = api.buildScoreBoardService();
	    
	    
	    /* ================================================================================
	     * INICIALIZAMOS APLICACIÓN LIBGDX
	     ================================================================================= */
	    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	    // Together with clearing FLAG_FULLSCREEN further down, this keeps the status bar shown.
	    config.hideStatusBar = false;
	    config.useAccelerometer = false;
	    config.useCompass = false;
	    // Eight bits for each of alpha, blue, green and red asks for a 32-bit RGBA surface.
	    config.a = 8;
	    config.b = 8;
	    config.g = 8;
	    config.r = 8;
	    
	    // The game itself is created once, below, for the layout; the window only drops its title.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    
	    /* ================================================================================
	     * DEFINE ORIENTACIÓN (VERTICAL EN PANTALLAS DE MENOS DE 6.5 PULGADAS)
	     ================================================================================= */ 
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Pixels divided by pixels per inch give inches; e.g. 1920 px at 480 dpi is 4 in.
	    float heightInches = dm.heightPixels / dm.ydpi;
	    float widthInches = dm.widthPixels / dm.xdpi;
	    // Diagonal by Pythagoras: widths of 2.5 in and 4.5 in give sqrt(6.25 + 20.25), about 5.15
	    // in, so portrait is forced. At 6.5 in or more no orientation is requested here.
	    double inches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
	    if (inches < 6.5) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    
	    /* ================================================================================
	     * DEFINE FORMATO DE HORA
	     ================================================================================= */
	    CuadrokiGame.use24HourClock = DateFormat.is24HourFormat(this);
	    
	    
	    /* ================================================================================
	     * QUITA EL FLAG DE PANTALLA COMPLETA
	     ================================================================================= */
	    window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		layout = new RelativeLayout(this);
		
		// initializeForView returns the view instead of setting it as content, so it can share the
		// layout with the banner.
		View gameView = initializeForView(new CuadrokiGame(), config);
		// Added before the banner, so the banner is drawn over the game view.
		layout.addView(gameView);
		
		
		
		
		/* ================================================================================
	     * CREAMOS EL BANNER DE ADWORDS
	     ================================================================================= */
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    adView.setBackgroundColor(Color.BLACK);
		// WRAP_CONTENT lets the banner take the size set by AdSize.BANNER instead of stretching
		// across the screen.
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchors the banner to the bottom edge of the game area.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    layout.addView(adView, adParams);

		
		
		/* ================================================================================
	     * DAMOS ACCESO AL INTERFAZ ScoreBoard DE CuadrokiGame
	     ================================================================================= */
		CuadrokiGame.setPlatform(new AndroidScoreBoard(this, getApplicationContext()));
		
		
		
		/* ================================================================================
	     * ESTABLECEMOS LÁMINA FINAL
	     ================================================================================= */
	    setContentView(layout);
	}

	@Override
	public void onStart() {
	    super.onStart();
	    
	}

	@Override
	public void onStop() {
	    super.onStop();

	    
	}
	
	/**
	 * Passes results straight to the libGDX base class; no request codes are handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

import android.content.Context;

public class App42API {
	public static Context appContext;
	public static String appSecretKey;
	static String apiKey;
	static String baseURL;

	public static void initialize(Context context, String apiKey, String secretKey) {
		appContext = context;
		App42API.apiKey = apiKey;
		appSecretKey = secretKey;
	}

	/**
	 * Only recorded: the stand-in sends no request to it.
	 */
	public static void setBaseURL(String protocol, String host, int port) {
		baseURL = protocol + host + ":" + port + "/";
	}

	/**
	 * Reports every uncaught exception through App42Log while enabled.
	 */
	public static void enableCrashEventHandler(boolean enable) {
		Thread.setDefaultUncaughtExceptionHandler(enable ? new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				App42Log.debug("Crash event on " + thread.getName() + ": " + e);
			}
		} : null);
	}
}

/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

public class App42Log {
	static boolean debug;

	public static void setDebug(boolean debug) {
		App42Log.debug = debug;
	}

	public static void debug(String message) {
		if (debug) System.out.println("App42 : " + message);
	}
}

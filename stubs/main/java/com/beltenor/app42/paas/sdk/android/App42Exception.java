/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

public class App42Exception extends RuntimeException {
	int appErrorCode;

	public App42Exception(String message) {
		super(message);
	}

	public App42Exception(String message, int appErrorCode) {
		super(message);
		this.appErrorCode = appErrorCode;
	}

	public App42Exception(Exception e) {
		super(e);
	}

	public int getAppErrorCode() {
		return appErrorCode;
	}
}

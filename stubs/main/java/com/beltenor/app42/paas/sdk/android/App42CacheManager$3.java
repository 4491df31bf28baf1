/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a request in the persistence store, under its signature, to be sent later.
 */
class App42CacheManager$3 extends Thread {
	final App42CachedRequest request;

	App42CacheManager$3(App42CachedRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		try {
			JSONObject stored = new JSONObject();
			stored.put("url", request.getTargetUrl());
			stored.put("body", request.getBodyMessage());
			stored.put("method", request.getMethodType());
			stored.put("headers", new JSONObject(request.getHeaderParams()));
			Installation.storePersistence(App42API.appContext, App42CacheManager.getSignature(request), stored.toString());
		} catch (JSONException e) {
			App42Log.debug("Request not kept: " + e);
		}
	}
}

/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

/**
 * Stores a response, stamped by appendCacheInfo, under the signature of its request.
 */
class App42CacheManager$1 extends Thread {
	final App42CachedRequest request;
	final String response;

	App42CacheManager$1(App42CachedRequest request, String response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		Installation.put(App42API.appContext, App42CacheManager.getSignature(request), App42CacheManager.appendCacheInfo(response));
	}
}

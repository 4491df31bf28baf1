/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

/**
 * Removes an expired cache entry.
 */
class App42CacheManager$2 extends Thread {
	final String cacheId;

	App42CacheManager$2(String cacheId) {
		this.cacheId = cacheId;
	}

	@Override
	public void run() {
		Installation.remove(App42API.appContext, cacheId);
	}
}

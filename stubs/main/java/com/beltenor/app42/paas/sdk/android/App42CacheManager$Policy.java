/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

public enum App42CacheManager$Policy {
	CACHE_FIRST("CACHE_FIRST");

	final String value;

	App42CacheManager$Policy(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

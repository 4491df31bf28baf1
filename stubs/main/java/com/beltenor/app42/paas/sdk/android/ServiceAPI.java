/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

import com.beltenor.app42.paas.sdk.android.game.ScoreBoardService;

public class ServiceAPI {
	final String apiKey;
	final String secretKey;

	public ServiceAPI(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	/**
	 * Each call gives a new service with its own empty boards, unlike App42, whose boards live on
	 * its server.
	 */
	public ScoreBoardService buildScoreBoardService() {
		return new ScoreBoardService(apiKey, secretKey);
	}
}

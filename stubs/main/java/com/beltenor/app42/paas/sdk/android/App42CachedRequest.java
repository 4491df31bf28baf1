/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

import java.util.Hashtable;

public class App42CachedRequest {
	final String targetUrl;
	final String bodyMessage;
	final String methodType;
	final Hashtable<String, String> headerParams;

	public App42CachedRequest(String targetUrl, String bodyMessage, String methodType, Hashtable<String, String> headerParams) {
		this.targetUrl = targetUrl;
		this.bodyMessage = bodyMessage;
		this.methodType = methodType;
		this.headerParams = headerParams;
	}

	public Hashtable<String, String> getHeaderParams() {
		return headerParams;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getBodyMessage() {
		return bodyMessage;
	}

	public String getMethodType() {
		return methodType;
	}
}

/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android.util;

import java.util.Base64;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Util {
	/**
	 * HmacSHA1 of the params, sorted by name and joined as name then value, in Base64.
	 */
	public static String sign(String secretKey, Hashtable<String, String> params) throws Exception {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
			data.append(param.getKey()).append(param.getValue());
		}
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
		return Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes("UTF-8")));
	}
}

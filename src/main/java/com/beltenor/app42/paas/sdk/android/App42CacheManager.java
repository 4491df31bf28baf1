package com.beltenor.app42.paas.sdk.android;

import com.beltenor.app42.paas.sdk.android.util.Util;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Users can set cache policy.
 * 
 */

public class App42CacheManager {

	public enum Policy {
		CACHE_FIRST("CACHE_FIRST");

		final String value;

		Policy(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Null until setPolicy. getFromCache reads getPolicy() only after isCacheEnabled() is true, so
	 * the order of the && keeps it from calling getValue on null.
	 */
	private static Policy appPolicy = null;
	private static boolean isCacheEnabled = false;

	/**
	 * 1440 minutes; read only by the CACHE_FIRST expiry check.
	 */
	private static long cacheExpiryInMinutes = (24 * 60);// 24 Hrs


	/**
	 * Sets the cache policy and enables the cache.
	 * 
	 * @param policy
	 */
	public static void setPolicy(Policy policy) {
		isCacheEnabled = true;
		appPolicy = policy;
	}

	/**
	 * Get the cache expiry time(in minutes). By default its 24 * 60 = 1440 mins 
	 * 
	 * @return
	 */
	public static long getExpiryInMinutes() {
		return cacheExpiryInMinutes;
	}

	/**
	 * If user want to change the Cache expiry time then we can pass the same in
	 * mins.(Only checked with the CACHE_FIRST policy)
	 * 
	 * @param time
	 *            long
	 */
	public static void setExpiryInMinutes(long time) {
		cacheExpiryInMinutes = time;
	}

	/**
	 * Returns the current cache policy.
	 * 
	 * @return Policy
	 */

	public static Policy getPolicy() {
		return appPolicy;
	}

	/**
	 * Returns true once a policy has been set with setPolicy().
	 * 
	 * @return boolean
	 */
	public static boolean isCacheEnabled() {
		return isCacheEnabled;
	}

	/**
	 * The write runs on its own thread, so this returns before the cache is updated.
	 */
	public static void updateCache(App42CachedRequest request, String response) {
		// Stores the response, stamped by appendCacheInfo, under the signature of its request.
		new Thread() {
			@Override
			public void run() {
				Installation.put(App42API.appContext, getSignature(request), appendCacheInfo(response));
			}
		}.start();
	}

	/**
	 * Returns the cached response for the request, or null if there is none
	 * or it has expired.
	 * 
	 * @param request
	 *            //com.beltenor.app42.paas.sdk.android.App42CachedRequest
	 * @return String
	 */
	public static String getFromCache(App42CachedRequest request) {
		String cacheResponse = null;

		// The key is a signature of the request, so identical requests share one entry.
		String cacheId = getSignature(request);
		App42Log.debug("Fetching  Cache for : " + cacheId);
		cacheResponse = Installation.get(App42API.appContext, cacheId);
		if (cacheResponse != null && !cacheResponse.equals("")) {
			JSONObject response;
			try {
				response = new JSONObject(cacheResponse);
				// The cast needs recievedAt stored as a long, as appendCacheInfo does; a missing
				// key or another type ends in the "not valid" exception.
				long recievedAt = (Long) response.get("recievedAt");
				long currentTime = new Date().getTime();
				// Expiry applies only under CACHE_FIRST: with 1440 minutes, an entry older than
				// 86,400,000 ms is removed in the background and null is returned. Other policies
				// return an entry of any age.
				if (isCacheEnabled()
						&& getPolicy().getValue().equals(
								Policy.CACHE_FIRST.getValue())
						&& currentTime > (recievedAt + (cacheExpiryInMinutes
								* 60 * 1000))) {
					// Cache is old
					new Thread() {
						@Override
						public void run() {
							Installation.remove(App42API.appContext, cacheId);
						}
					}.start();
					return null;
				} else {
					// Returns the re-serialized JSON, including any fields appendCacheInfo added.
					cacheResponse = response.toString();
				}

			} catch (JSONException e) {
				// Any parse or cast failure surfaces as App42Exception; the stored entry is left
				// in place.
				throw new App42Exception("Cached Response is not valid");
			} catch (Exception e) {
				throw new App42Exception("Cached Response is not valid");
			}
		} else {
			cacheResponse = null;
		}

		return cacheResponse;

	}

	/**
	 * Stores the request in the persistence cache on a separate thread.
	 * 
	 * @param request
	 *            //com.beltenor.app42.paas.sdk.android.App42CachedRequest
	 */

	public static void updatePersistanceCache(App42CachedRequest request) {
		// Keeps the request in the persistence store, under its signature, to be sent later.
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject stored = new JSONObject();
					stored.put("url", request.getTargetUrl());
					stored.put("body", request.getBodyMessage());
					stored.put("method", request.getMethodType());
					stored.put("headers", new JSONObject(request.getHeaderParams()));
					Installation.storePersistence(App42API.appContext, getSignature(request), stored.toString());
				} catch (JSONException e) {
					App42Log.debug("Request not kept: " + e);
				}
			}
		}.start();
	}

	/**
	 * Get all the data stored in Persistance cache, or null if there is no
	 * app context.
	 * 
	 * @return //java.util.Map(String,String)
	 */

	public static HashMap<String, String> getPersistanceCache() {
		if (App42API.appContext != null)
			return Installation.getAllPersistenceFiles(App42API.appContext);
		else
			return null;
	}

	/**
	 * This method is used to remove the cache. If there is no app context, this
	 * returns false.
	 * @param cacheId
	 *            //java.lang.String
	 * @return 	//java.lang.boolean
	 */

	public static boolean  removePersistance(String cacheId) {
		boolean response =false;
		if (App42API.appContext != null)
			response = Installation.removePersistence(App42API.appContext, cacheId);
		
		return response;
	}

	public static String getSignature(App42CachedRequest request) {
		String signature = null;

		Hashtable<String, String> params = new Hashtable<String, String>();
		Hashtable<String, String> headers = new Hashtable<String, String>();

		headers.putAll(request.getHeaderParams());
		// Dropped so the key does not change with these per-request headers.
		headers.remove("signature");
		headers.remove("timeStamp");
		params.putAll(headers);
		params.put("_App42_Cache_URL", request.getTargetUrl());
		// Hashtable rejects null values, so a missing body is left out instead of being stored.
		if (request.getBodyMessage() != null) {
			params.put("_App42_Cache_Body", request.getBodyMessage());
		}
		params.put("_App42_Cache_Method", request.getMethodType());

		try {
			// Signed with the app secret key; any failure is rethrown as App42Exception.
			signature = Util.sign(App42API.appSecretKey, params);
		} catch (Exception e) {
			throw new App42Exception(e);
		}

		return signature;
	}

	public static String appendCacheInfo(String cacheResponse) {

		JSONObject response = null;
		try {
			// Invalid JSON is returned unchanged, without the timestamp or the cache marker.
			response = new JSONObject(cacheResponse);
			long currentTime = new Date().getTime();
			// The field name spelling must match the read in getFromCache.
			response.put("recievedAt", currentTime);
			response.put("isFromCache", true);
			cacheResponse = response.toString();
		} catch (JSONException e) {
		}

		return cacheResponse;
	}
}

/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The response cache and the persistence store, each kept in the app's own shared preferences.
 */
class Installation {
	static final String CACHE = "App42Cache";
	static final String PERSISTENCE = "App42Persistence";

	static SharedPreferences store(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static String get(Context context, String cacheId) {
		return store(context, CACHE).getString(cacheId, null);
	}

	static void put(Context context, String cacheId, String response) {
		store(context, CACHE).edit().putString(cacheId, response).commit();
	}

	static void remove(Context context, String cacheId) {
		store(context, CACHE).edit().remove(cacheId).commit();
	}

	static void storePersistence(Context context, String cacheId, String request) {
		store(context, PERSISTENCE).edit().putString(cacheId, request).commit();
	}

	static HashMap<String, String> getAllPersistenceFiles(Context context) {
		HashMap<String, String> all = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : store(context, PERSISTENCE).getAll().entrySet()) {
			all.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return all;
	}

	static boolean removePersistence(Context context, String cacheId) {
		SharedPreferences persistence = store(context, PERSISTENCE);
		if (!persistence.contains(cacheId)) return false;
		return persistence.edit().remove(cacheId).commit();
	}
}

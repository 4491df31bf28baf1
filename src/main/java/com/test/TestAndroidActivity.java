/*
 * On creation, initializes the SDK with this activity's context and keys, points it at a different
 * server, then passes the activity to a background thread that runs the cache test.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;

import com.beltenor.app42.paas.sdk.android.App42API;

public class TestAndroidActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		System.out.println("Starting Send mail Test: ");

		/************ Enter your api key and secret key here *********/
		String apiKey = "YOUR_API_KEY";
		String secretKey = "YOUR_SECRET_KEY";
		/************* Initialize the api **************/
		App42API.initialize(this, apiKey, secretKey);
		App42API.setBaseURL("http://", "192.168.1.26", 8082);
		CacheTestThread cacheTest = new CacheTestThread(TestAndroidActivity.this);
		// Calling start rather than run makes the test run on its own thread, not the UI thread
		// that runs onCreate.
		cacheTest.start();
	}

}

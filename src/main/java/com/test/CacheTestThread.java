package com.test;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.App42CacheManager;
import com.beltenor.app42.paas.sdk.android.App42CacheManager.Policy;
import com.beltenor.app42.paas.sdk.android.App42Log;

class CacheTestThread extends Thread {
	final TestAndroidActivity	activity;

	CacheTestThread(TestAndroidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		System.out.println("Calling Get User");
		App42Log.setDebug(true);
		// Enabled before either exception is thrown, so the handler is active when they occur.
		App42API.enableCrashEventHandler(true);
		
		// Deliberate exceptions to exercise the crash event handler: the first is caught, the second is not
		try {
			int i = 1/0;
		} catch (Exception e) {
		}
		App42CacheManager.setPolicy(Policy.CACHE_FIRST);

		System.out.println("Expiry in min : " + App42CacheManager.getExpiryInMinutes());
		// This uncaught ArithmeticException ends the thread, so any statement placed after it
		// never runs.
		int i = 1/0;
	}
}

/*
 * Robolectric test of TestAndroidActivity start-up: it sets App42API's context, prints the cache
 * expiry line, sets the CACHE_FIRST policy and starts a thread whose ArithmeticException is
 * reported on standard output as an App42 crash event. System.out is captured into a buffer for
 * the checks and always restored. The default uncaught exception handler is cleared so later tests
 * don't inherit it.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.App42CacheManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestAndroidActivityTest {
    @Test
    public void checkActivityRunsTheCacheThreadAndItsCrashIsReported() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once, so the polling below can see
        // it.
        System.setOut(new PrintStream(out, true));
        try {
            TestAndroidActivity activity = Robolectric.buildActivity(TestAndroidActivity.class).setup().get();
            assertEquals(activity, App42API.appContext);
            // Waits up to 200 x 10 ms = 2 s for the crash line from the other thread, stopping
            // early once it appears.
            for (int i = 0; i < 200 && !out.toString().contains("Crash event"); i++) Thread.sleep(10);
        } finally {
            System.setOut(console);
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertTrue(out.toString().contains("Expiry in min : 1440"));
        assertTrue(out.toString().contains("App42 : Crash event on Thread-"));
        assertTrue(out.toString().contains("java.lang.ArithmeticException: / by zero"));
        assertEquals(App42CacheManager.Policy.CACHE_FIRST, App42CacheManager.getPolicy());
    }
}

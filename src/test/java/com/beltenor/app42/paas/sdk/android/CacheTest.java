/*
 * Exercises the response cache and the persistence cache on a Robolectric application context.
 * Each test initialises the API with fixed credentials and the cache-first policy. Because cache
 * writes finish on other threads, reads go through await.
 */
package com.beltenor.app42.paas.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    @Before
    public void initialize() {
        // Runs before each test, so each test starts with the same credentials and policy.
        App42API.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        App42CacheManager.setPolicy(App42CacheManager.Policy.CACHE_FIRST);
    }

    @After
    public void restoreExpiry() {
        // Resets expiry to 1440 minutes, so the test that sets 0 cannot make later tests' entries
        // expire at once.
        App42CacheManager.setExpiryInMinutes(24 * 60);
    }

    /**
     * All requests share one path and method; only signature and timeStamp vary between calls.
     */
    static App42CachedRequest request(String signature, String timeStamp) {
        Hashtable<String, String> headers = new Hashtable<String, String>();
        headers.put("apiKey", "key");
        headers.put("signature", signature);
        headers.put("timeStamp", timeStamp);
        return new App42CachedRequest("/game/scores/Board-1", null, "GET", headers);
    }

    // The cache writes on threads of its own; waits for what they leave.
    static <T> T await(Callable<T> read) throws Exception {
        // Polls up to 200 times, 10 ms apart, for a value that is neither null nor false, then
        // returns one last read so the caller's assertion reports the failure.
        for (int i = 0; i < 200; i++) {
            T value = read.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(10);
        }
        return read.call();
    }

    @Test
    public void storedResponseComesBackStampedForAnEqualRequest() throws Exception {
        App42CacheManager.updateCache(request("s1", "t1"), "{\"score\":5}");
        // A read with a different signature and timestamp still finds the entry, so those two
        // headers don't take part in the lookup.
        JSONObject cached = new JSONObject(await(() -> App42CacheManager.getFromCache(request("s2", "t2"))));
        assertEquals(5, cached.getInt("score"));
        assertTrue(cached.getBoolean("isFromCache"));
        assertTrue(cached.getLong("recievedAt") <= System.currentTimeMillis());
        // Changing apiKey instead must miss.
        Hashtable<String, String> other = request("s1", "t1").getHeaderParams();
        other.put("apiKey", "other");
        assertNull(App42CacheManager.getFromCache(new App42CachedRequest("/game/scores/Board-1", null, "GET", other)));
    }

    @Test
    public void expiredEntriesAreDroppedAndInvalidOnesThrow() throws Exception {
        App42CacheManager.updateCache(request("s", "t"), "{\"score\":5}");
        await(() -> App42CacheManager.getFromCache(request("s", "t")));
        App42CacheManager.setExpiryInMinutes(0);
        // Lets the entry age past a zero-minute limit before it is read.
        Thread.sleep(5);
        assertNull(App42CacheManager.getFromCache(request("s", "t")));
        String cacheId = App42CacheManager.getSignature(request("s", "t"));
        // The expired read also deletes the stored file, which happens asynchronously, hence the
        // wait.
        assertTrue(await(() -> Installation.get(App42API.appContext, cacheId) == null));

        // A body that isn't JSON is stored without complaint and only fails on the next read.
        App42CacheManager.updateCache(request("s", "t"), "not json");
        await(() -> Installation.get(App42API.appContext, cacheId));
        try {
            App42CacheManager.getFromCache(request("s", "t"));
            fail();
        } catch (App42Exception expected) {
            assertEquals("Cached Response is not valid", expected.getMessage());
        }
    }

    @Test
    public void persistenceKeepsListsAndDropsRequests() throws Exception {
        App42CacheManager.updatePersistanceCache(request("s", "t"));
        String cacheId = App42CacheManager.getSignature(request("s", "t"));
        assertTrue(await(() -> App42CacheManager.getPersistanceCache().containsKey(cacheId)));
        assertEquals("GET", new JSONObject(App42CacheManager.getPersistanceCache().get(cacheId)).getString("method"));
        // The first removal reports true, and the second reports false because nothing is left.
        assertTrue(App42CacheManager.removePersistance(cacheId));
        assertTrue(App42CacheManager.getPersistanceCache().isEmpty());
        assertFalse(App42CacheManager.removePersistance(cacheId));
    }
}

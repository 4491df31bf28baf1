/*
 * Tests of AndroidScoreBoard, the platform behind CuadrokiGame.getPlatform(). They cover loading a
 * world table, the error paths of FetchScoresCallback, which local rows sendScore sends and what
 * it returns, the connectivity check and the banner toggle. Scores are saved as 100000000 minus
 * the time in ms, and loading turns them back into times, best first. Each test launches its own
 * Device first.
 */
package com.privetro.cuadroki.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.privetro.cuadroki.CuadrokiGame;
import com.privetro.cuadroki.Device;
import com.privetro.cuadroki.ScoreEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
    Device device;
    AndroidScoreBoard board;

    @Before
    public void launch() {
        device = Device.launch();
        board = (AndroidScoreBoard) CuadrokiGame.getPlatform();
    }

    /**
     * Joins rows as "name time;" so a whole table compares as one string.
     */
    String names(ArrayList<ScoreEntry> table) {
        StringBuilder out = new StringBuilder();
        for (ScoreEntry entry : table) out.append(entry.Name).append(' ').append(entry.time_ms).append(';');
        return out.toString();
    }

    @Test
    public void fetchFillsTheWorldTableBestFirstAndErrorsKeepOrEmptyIt() {
        // Stored values are 99935000 for Ann and 99950000 for Bob. The bigger value is the faster
        // time, so Bob comes first.
        board.saveScore(2, "Board-2", "Ann", new BigDecimal(100000000L - 65000));
        board.saveScore(2, "Board-2", "Bob", new BigDecimal(100000000L - 50000));
        // The flags are preset opposite to what a good load leaves, so the asserts show that
        // loadWorldScores sets all three.
        CuadrokiGame.scorePending = false;
        CuadrokiGame.hasNetwork = false;
        CuadrokiGame.leaderboardStates[2] = 1;
        board.loadWorldScores(2);
        assertEquals("Bob 50000;Ann 65000;", names(CuadrokiGame.worldLeaderboards[2]));
        assertTrue(CuadrokiGame.scorePending);
        assertTrue(CuadrokiGame.hasNetwork);
        assertEquals(0, CuadrokiGame.leaderboardStates[2]);

        // An error with code 1400 keeps the two rows; code 0, no connection, clears hasNetwork.
        new FetchScoresCallback(board, 2).onException(new App42Exception("Service down", 1400));
        assertEquals(2, CuadrokiGame.worldLeaderboards[2].size());
        new FetchScoresCallback(board, 2).onException(new App42Exception("No connection", 0));
        assertFalse(CuadrokiGame.hasNetwork);

        // Board 3 has no saved scores, so a load empties the stale row and still counts as online.
        CuadrokiGame.worldLeaderboards[3].add(new ScoreEntry("Old", 1, 0));
        board.loadWorldScores(3);
        assertTrue(CuadrokiGame.worldLeaderboards[3].isEmpty());
        assertTrue(CuadrokiGame.hasNetwork);
    }

    @Test
    public void sendScoreSendsBetterLocalTimesOnly() {
        ArrayList<ScoreEntry> local = CuadrokiGame.localLeaderboards[4];
        local.add(new ScoreEntry("Ann", 40000, 0));
        local.add(new ScoreEntry("Bob", 70000, 0));
        local.add(new ScoreEntry("Cid", 90000, 0));
        // Row 0, Ann 40000, is sent; the call returns 1 and the world table gains her.
        assertEquals(1, board.sendScore(4, 0, ""));
        assertEquals("Ann 40000;", names(CuadrokiGame.worldLeaderboards[4]));

        CuadrokiGame.pendingRank = 0;
        // Ann's time is already on the world table: the call returns -3, selects her row 0 and
        // clears pendingRank.
        assertEquals(-3, board.sendScore(4, 0, "Ann"));
        assertEquals(0, CuadrokiGame.selectedRank);
        assertEquals(-1, CuadrokiGame.pendingRank);

        CuadrokiGame.selectedRank = -1;
        // Row 1 is Bob's 70000 sent as Ann, whose world 40000 is better: the call returns -1 and
        // selects her row.
        assertEquals(-1, board.sendScore(4, 1, "Ann"));
        assertEquals(0, CuadrokiGame.selectedRank);

        // Fills the world table to 20 with 40001 to 40019 ms. Cid's 90000 is slower than all of
        // them, so -2 and no row is added.
        for (int i = 1; i < 20; i++) CuadrokiGame.worldLeaderboards[4].add(new ScoreEntry("P" + i, 40000 + i, 0));
        assertEquals(-2, board.sendScore(4, 2, ""));
        assertEquals(20, CuadrokiGame.worldLeaderboards[4].size());
    }

    @Test
    public void onlineOnAConnectedMobileOrWifiNetworkOnly() {
        ConnectivityManager connectivity = (ConnectivityManager) device.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three cases in order: mobile only, wifi only, neither. Only the first two count as
        // online.
        NetworkInfo.State[] mobile = {NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED};
        NetworkInfo.State[] wifi = {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED};
        for (int i = 0; i < 3; i++) {
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile[i]));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi[i]));
            assertEquals(i < 2, board.isOnline());
        }
    }

    @Test
    public void adVisibilityHidesAndShowsTheBanner() {
        board.setAdVisible(false);
        // Hiding sets INVISIBLE, not GONE, so the banner keeps its place in the layout.
        assertEquals(View.INVISIBLE, device.launcher.adView.getVisibility());
        board.setAdVisible(true);
        assertEquals(View.VISIBLE, device.launcher.adView.getVisibility());
    }
}

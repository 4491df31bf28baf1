/*
 * Robolectric tests of the world leaderboard: fetching a board's world table and refreshing it,
 * sending a local row and each reply, and the offline and not-fast-enough messages. Network state
 * is faked through Robolectric's ConnectivityManager shadow. seed puts other players' scores on
 * the world table by passing one local row through the platform's sendScore. The tests read and
 * preset the static tables and flags of CuadrokiGame.
 */
package com.privetro.cuadroki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WorldLeaderboardTest extends Playing {
    ArrayList<ScoreEntry> local() {
        return CuadrokiGame.localLeaderboards[1];
    }

    /**
     * Sets both mobile and wifi. Only wifi is ever marked connected, so true means wifi only and
     * false means no network.
     */
    void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) device.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected && type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    // Another player's score on the world table of a board.
    void seed(int board, String name, long time) {
        // Puts the score at the top of the local table so that sending rank 0 sends it. It is then
        // removed, which leaves the local table as it was and only the world copy.
        CuadrokiGame.localLeaderboards[board].add(0, new ScoreEntry(name, time, 0));
        CuadrokiGame.getPlatform().sendScore(board, 0, "");
        CuadrokiGame.localLeaderboards[board].remove(0);
    }

    void send(int row) {
        // The local tab comes first because Send works on a selected local row. Yes confirms the
        // send, and one frame lets the result show.
        device.tap(game.btnLocalTab);
        tapRow(row);
        device.tap(game.btnSend);
        device.tap(device.button("Yes"));
        device.frames(1);
    }

    @Test
    public void worldTabFetchesStaleBoardsAndRefreshes() {
        network(true);
        device.tap(device.button("Menu"));
        device.tap(device.button("Records"));
        device.tap(game.btnWorldTab);
        assertSame(game.worldTabStyle, game.btnWorldTab.getStyle());
        assertEquals(0, CuadrokiGame.leaderboardStates[1]);
        assertEquals("[]", rows());
        assertTrue(game.btnRefresh.isVisible());

        // Bob is seeded after the tab opened, so he appears only after Refresh fetches the table
        // again.
        seed(1, "Bob", 50000);
        device.tap(game.btnRefresh);
        assertTrue(rows().startsWith("[1. Bob  0:50.00"));

        assertTrue(game.resetFlagsTask.isScheduled());
        // Runs the scheduled task at once instead of waiting for it. After that, browsing offline
        // from board 1 to board 0 shows No network and an empty table.
        game.resetFlagsTask.run();
        assertEquals(1, CuadrokiGame.leaderboardStates[11]);
        network(false);
        device.tap(device.button("<"));
        assertEquals("No network", game.statusLabel.getText().toString());
        assertEquals("[]", rows());
    }

    @Test
    public void sendingALocalTimeShowsEachOutcome() {
        network(true);
        // World table: Bob 30000. Local table: Ann 40000 and Bob 70000.
        seed(1, "Bob", 30000);
        local().add(new ScoreEntry("Ann", 40000, 0));
        local().add(new ScoreEntry("Bob", 70000, 0));
        device.tap(device.button("Menu"));
        device.tap(device.button("Records"));
        // Sending Ann switches to the world tab and selects her new row at rank 2, index 1.
        send(0);
        assertTrue(game.isWorld);
        assertTrue(rows().matches("\\[1\\. Bob  0:30\\.00 .*, 2\\. Ann  0:40\\.00 .*\\]"));
        assertEquals(1, game.boardList.getSelectedIndex());

        send(0);
        assertEquals("This time is already\nin the world table", game.confirmLabel.getText().toString());
        device.tap(device.button("OK"));

        // Local Bob's 70000 is slower than Bob's world 30000, so the game asks first. No clears
        // pendingRank to -1.
        send(1);
        assertEquals(4, game.dialogType);
        device.tap(device.button("No"));
        assertEquals(-1, CuadrokiGame.pendingRank);
        send(1);
        // Yes leads to a name prompt. "B" is too short and is refused, and "Bo" is sent as a new
        // name at rank 3, selected at index 2.
        device.tap(device.button("Yes"));
        device.type("B");
        device.type("Bo");
        device.frames(1);
        assertTrue(rows().contains("3. Bo  1:10.00"));
        assertEquals(2, game.boardList.getSelectedIndex());
    }

    @Test
    public void aBrowsedBoardSendsItsOwnRow() {
        network(true);
        seed(2, "Ann", 30000);
        CuadrokiGame.localLeaderboards[2].add(new ScoreEntry("Ann", 40000, 0));
        device.tap(device.button("Menu"));
        device.tap(device.button("Records"));
        device.tap(device.button(">"));
        send(0);
        device.tap(device.button("Yes"));
        assertEquals("Ann", ((EditText) shadowOf(device.textDialog()).getView()).getText().toString());
    }

    @Test
    public void notFastEnoughAndOfflineAreSaid() {
        local().add(new ScoreEntry("Cid", 90000, 0));
        // The world table is full with 20 times of 0 to 19000 ms, all faster than Cid's 90000.
        for (int i = 0; i < 20; i++) CuadrokiGame.worldLeaderboards[1].add(new ScoreEntry("P" + i, 1000 * i, 0));
        device.tap(device.button("Menu"));
        device.tap(device.button("Records"));
        game.submitScore(0, "");
        assertEquals("Not fast enough\nfor the world top 20", game.confirmLabel.getText().toString());
        device.tap(device.button("OK"));

        network(false);
        // With no network, Send answers in the confirm panel instead of trying.
        device.tap(game.btnSend);
        assertEquals("You are offline", game.confirmLabel.getText().toString());
        assertSame(game.stage, game.confirmPanel.getStage());
    }
}

/*
 * Robolectric tests of the local leaderboard: naming a new record after a solved board, browsing
 * and formatting the board tables, renaming a row, keeping settings across launches, and the
 * ten-row cap with its messages. Each test starts from the device that Playing launched. It drives
 * the game with taps, typed names and frames, then checks fields of CuadrokiGame. Rows are written
 * straight into the static CuadrokiGame.localLeaderboards, so the game under test sees them
 * without any UI step.
 */
package com.privetro.cuadroki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalLeaderboardTest extends Playing {
    /**
     * Appends one row per name to the board's static table and returns that same list, so later
     * changes made by the game show through it. Times go 5000, 6000, 7000 ms in the order of the
     * names, with date 0. For example, table(1, "Ann", "Bob") gives Ann 5000 and Bob 6000.
     */
    ArrayList<ScoreEntry> table(int board, String... names) {
        ArrayList<ScoreEntry> table = CuadrokiGame.localLeaderboards[board];
        for (int i = 0; i < names.length; i++) table.add(new ScoreEntry(names[i], 5000 + 1000 * i, 0));
        return table;
    }

    /**
     * Title of the text dialog now shown. The name prompt reuses this title for its validation
     * messages, which the tests read here.
     */
    String title() {
        return shadowOf(device.textDialog()).getTitle().toString();
    }

    @Test
    public void solvingRecordsANamedTimeThatANewLaunchShowsAgain() {
        // The stored player name must prefill the prompt below.
        game.playerName = "Zoe";
        solve(0);
        assertSame(game.stage, game.newRecordPanel.getStage());
        assertEquals("Enter name:", title());
        assertEquals("Zoe", ((EditText) shadowOf(device.textDialog()).getView()).getText().toString());
        // A one-letter name is refused: the title switches to the length rule and the prompt stays
        // open.
        device.type("A");
        assertEquals("2 - 14 CHARACTERS!", title());
        device.type("Ann");
        assertNull(game.newRecordPanel.getStage());
        assertSame(game.stage, game.leaderboardPanel.getStage());
        // Once Ann is accepted, the leaderboard panel replaces the record panel, and her stored
        // time equals game.finalTime.
        assertTrue(rows().startsWith("[1. Ann  0:00."));
        assertEquals(game.finalTime, CuadrokiGame.localLeaderboards[1].get(0).time_ms);

        device.tap(device.button("Back"));
        // The same solve a minute slower, so the name Ann already holds a better time and the game
        // asks before keeping the new one.
        solve(60000);
        device.type("Ann");
        assertEquals(3, game.dialogType);
        assertTrue(game.dialogLabel.getText().toString().startsWith("Ann\nalready has a better\ntime than 1:00."));
        // Yes reopens the prompt for another name. Bob then lands at rank 2, and the list selects
        // his row, index 1.
        device.tap(device.button("Yes"));
        device.type("Bob");
        assertTrue(rows().contains("2. Bob  1:00."));
        assertEquals(1, game.boardList.getSelectedIndex());

        device.tap(device.button("Back"));
        solve(0);
        AlertDialog prompt = device.textDialog();
        // Cancelling the prompt with the negative button drops this record and returns to game
        // state 0.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // One frame lets the cancel take effect before the checks.
        device.frames(1);
        assertEquals(0, game.gameState);
        assertNull(game.newRecordPanel.getStage());
        assertEquals(2, game.inputs.size());

        // A fresh launch must restore the last name used, Bob, and the two rows kept in table 1.
        Device again = Device.launch();
        assertEquals("Bob", again.game().playerName);
        assertEquals(2, CuadrokiGame.localLeaderboards[1].size());
    }

    @Test
    public void leaderboardShowsThePlayedBoardAndBrowsesEveryBoard() {
        // GregorianCalendar months start at 0, so month 1 is February, and the row shows day first
        // as 03/02/26.
        CuadrokiGame.localLeaderboards[1].add(new ScoreEntry("Ann", 61234, new GregorianCalendar(2026, 1, 3, 13, 45).getTimeInMillis()));
        CuadrokiGame.use24HourClock = true;
        device.tap(device.button("Menu"));
        device.tap(device.button("Records"));
        assertNull(game.pauseMenuTable.getStage());
        assertEquals("Classic 4 x 4", game.leaderboardHeaderLabel.getText().toString());
        assertEquals("[1. Ann  1:01.23  03/02/26 13:45]", rows());
        CuadrokiGame.use24HourClock = false;
        // Tapping the local tab rebuilds the rows, so the clock setting changed above now applies:
        // 13:45 becomes 1:45 PM.
        device.tap(game.btnLocalTab);
        assertEquals("[1. Ann  1:01.23  03/02/26 1:45 PM]", rows());
        assertSame(game.localTabStyle, game.btnLocalTab.getStyle());

        // Boards wrap at both ends. From board 1, the first < goes to board 0 and the second to
        // the last board, Pattern 8 x 8, which has no rows; > from there wraps back to Classic 3 x
        // 3.
        device.tap(device.button("<"));
        device.tap(device.button("<"));
        assertEquals("Pattern 8 x 8", game.leaderboardHeaderLabel.getText().toString());
        assertEquals("[]", rows());
        device.tap(device.button(">"));
        assertEquals("Classic 3 x 3", game.leaderboardHeaderLabel.getText().toString());
        assertEquals(-1, CuadrokiGame.selectedRank);
        device.tap(device.button("Back"));
        assertNull(game.leaderboardPanel.getStage());
        assertSame(game.stage, game.hudTable.getStage());
    }

    @Test
    public void pickingARowAndRenamingIt() {
        table(1, "Ann", "Bob");
        device.tap(device.button("Menu"));
        device.tap(device.button("Records"));
        // Selecting a row on the local tab shows Edit and Send and hides Refresh.
        tapRow(1);
        assertEquals(1, game.boardList.getSelectedIndex());
        assertTrue(game.btnEditName.isVisible() && game.btnSend.isVisible());
        assertFalse(game.btnRefresh.isVisible());
        device.tap(game.btnEditName);
        assertEquals("Bob", ((EditText) shadowOf(device.textDialog()).getView()).getText().toString());
        // A rename follows the same rules as a new record: 2 to 14 characters, and no name already
        // in the table.
        device.type("B");
        assertEquals("2 - 14 CHARACTERS!", title());
        device.type("Ann");
        assertEquals("Name exists already!", title());
        device.type("Cy");
        assertEquals("Cy", CuadrokiGame.localLeaderboards[1].get(1).Name);
        assertTrue(rows().contains("2. Cy  0:06.00"));
        // The rename is saved to preferences under "board1", with a tab between the name and the
        // time.
        assertTrue(game.preferences.getString("board1").contains("Cy\t6000"));
    }

    @Test
    public void settingsAreKeptForTheNextLaunch() {
        device.tap(device.button("Mode"));
        device.tap(game.btnPatternMode);
        device.tap(device.button("5 x 5"));
        device.tap(device.button("Menu"));
        game.soundIndex = 1;
        game.masterVolume = 0.5f;
        device.tap(device.button("Help"));
        Device again = Device.launch();
        // The pattern 5 x 5 choice comes back after the relaunch as playedBoard 8, together with
        // the sound fields set directly above.
        assertTrue(again.game().patternMode);
        assertEquals(8, again.game().playedBoard);
        assertEquals(1, again.game().soundIndex);
        assertEquals(0.5f, again.game().masterVolume, 0);
    }

    @Test
    public void submitKeepsTenBestAndOneTimeAName() {
        game.playedBoard = 2;
        // Board 2 starts full: ten rows from 5000 to 14000 ms, with Ann the slowest.
        ArrayList<ScoreEntry> table = table(2, "A0", "A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "Ann");
        game.finalTime = 6500;
        // 6500 falls between A1 (6000) and A2 (7000), so New goes in at index 2. Ann drops out,
        // which keeps ten rows with A8 last.
        game.nameInputListener.input("New");
        assertEquals(10, table.size());
        assertEquals("New", table.get(2).Name);
        assertEquals("A8", table.get(9).Name);

        game.finalTime = 8500;
        // 8500 is slower than A0's 5000, so the game asks instead of storing the time.
        game.nameInputListener.input("A0");
        assertEquals(3, game.dialogType);

        game.finalTime = 3000;
        // After New went in, A5 sits at index 6, which is rank 7. Its 3000 beats every row, so it
        // moves to rank 1; its old row goes, and the size stays 10.
        game.nameInputListener.input("A5");
        assertEquals("A5\nmoves up from rank\n7 to 1!", game.confirmLabel.getText().toString());
        assertEquals(10, table.size());
        assertEquals("A8", table.get(9).Name);
        game.finalTime = 2000;
        // A5 is already at rank 1, so a faster time is reported as an improvement rather than a
        // move.
        game.nameInputListener.input("A5");
        assertEquals("A5\nimproves her/his\ntime from\n0:03.00 to 0:02.00", game.confirmLabel.getText().toString());

        float target = game.scrollTarget;
        // One frame lays out the list before the scroll is forced to the bottom; OK must then
        // bring it back to the saved target.
        device.frames(1);
        game.boardScroll.setScrollPercentY(1);
        assertEquals(1, game.boardScroll.getScrollPercentY(), 0);
        device.tap(device.button("OK"));
        assertNull(game.confirmPanel.getStage());
        assertEquals(target, game.boardScroll.getScrollPercentY(), 0.01f);
    }
}

/*
 * Launches the game under Robolectric and drives it through the inherited device with taps, drags,
 * frames and back presses, using the inherited game, cellAt, screen coordinate helpers and the
 * played list. The tests check game fields, which tables are on the stage and the banner's
 * visibility, so each one depends on the order of calls it makes. Local tables are static in
 * CuadrokiGame and are filled in place by the timed-play test.
 */
package com.privetro.cuadroki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends Playing {
    @Test
    public void startShowsHudAndCentredSolvedBoard() {
        assertEquals("hudTable: [Start] [Mode] [Menu]\n", device.screen());
        // The default view's short side is 480, and an offset of 160 centres the board in the
        // 800-pixel height.
        assertEquals(480, game.viewSize);
        assertEquals(160, game.letterboxOffset);
        // The default 4 x 4 board.
        assertEquals(16, game.cells.size());
        assertTrue(game.solved());
        assertEquals(View.VISIBLE, device.banner().getVisibility());
    }

    @Test
    public void wideViewCentresTheBoardAndDragsStillFindTheirCells() {
        // At 800 x 480 the height is the short side, so the offset drops to 0 and the board moves
        // sideways instead; touches must still map to the same cells.
        device.graphics.onSurfaceChanged(Device.stub(GL10.class), 800, 480);
        assertEquals(0, game.letterboxOffset);
        DragPoint top = cellAt(0, 3);
        // A one-cell drag up column 0 wraps the cell at y 3 round to y 0.
        device.drag(screenX(0), screenY(1), screenX(0), screenY(2));
        assertSame(top, cellAt(0, 0));
    }

    @Test
    public void modeSelectAndPauseMenuStartBoards() {
        device.tap(device.button("Mode"));
        device.tap(game.btnPatternMode);
        assertTrue(game.patternMode);
        assertTrue(game.btnPatternMode.isDisabled());
        assertEquals("Pattern mode", game.modeLabel.getText().toString());
        // A pattern 6 x 6 board is table 6 - 3 + 6 = 9; the menu's 3 below gives 6, and classic 8
        // x 8 gives 5.
        device.tap(device.button("6 x 6"));
        assertNull(game.modeSelectTable.getStage());
        assertEquals(9, game.playedBoard);
        assertEquals(36, game.cells.size());
        assertTrue(game.solved());
        assertTrue(game.boardUntouched);

        device.tap(device.button("Menu"));
        device.tap(device.button("3"));
        assertEquals(6, game.playedBoard);
        device.tap(device.button("Menu"));
        // Restart keeps the side of the board in play.
        device.tap(device.button("Restart"));
        assertEquals(3, game.sideLength);

        device.tap(device.button("Mode"));
        device.tap(game.btnClassic);
        device.tap(device.button("8 x 8"));
        assertEquals(5, game.playedBoard);
    }

    @Test
    public void dragsShiftWholeCellsAroundTheEdgeWithTheirClick() {
        DragPoint last = cellAt(3, 0);
        // A one-cell drag along row 0 wraps the last cell, x 3, round to x 0.
        device.drag(screenX(0), screenY(0), screenX(1), screenY(0));
        assertSame(last, cellAt(0, 0));
        assertFalse(game.boardUntouched);

        DragPoint top = cellAt(2, 3);
        // A two-cell drag moves the cell at y 3 to (3 + 2) % 4 = 1.
        device.drag(screenX(2), screenY(1), screenX(2), screenY(3));
        assertSame(top, cellAt(2, 1));

        DragPoint bottom = cellAt(1, 0);
        // A 20-pixel nudge leaves the cell where it was and adds no click, so played still holds
        // one entry per completed shift.
        device.drag(screenX(1), screenY(2), screenX(1), screenY(2) + 20);
        assertSame(bottom, cellAt(1, 0));
        assertEquals("[1, 2]", played.toString());

        // Index 0 adds click 0; index 4 is above soundCount, so the next drag stays silent.
        game.soundIndex = 0;
        device.drag(screenX(1), screenY(1), screenX(1), screenY(0));
        game.soundIndex = 4;
        device.drag(screenX(1), screenY(1), screenX(1), screenY(0));
        assertEquals("[1, 2, 0]", played.toString());
    }

    @Test
    public void shuffleThenTimedPlayUntilSolved() throws Exception {
        // Ten 1 ms rows fill the table, so the coming solve cannot earn a place and the solved
        // panel shows instead of the name prompt.
        for (int i = 0; i < 10; i++) CuadrokiGame.localLeaderboards[game.playedBoard].add(new ScoreEntry("Fast", 1, 0));
        device.tap(device.button("Start"));
        // Start asks for 3 x 4 x 4 = 48 shifts, and one has already run by the time the tap
        // returns.
        assertEquals(47, game.shuffleSteps);
        device.frames(46);
        assertEquals(0, game.gameState);
        // The last shift starts timed play and hides the banner.
        device.frames(1);
        assertEquals(1, game.gameState);
        assertFalse(game.solved());
        assertSame(game.stage, game.timerTable.getStage());
        assertEquals(View.INVISIBLE, device.banner().getVisibility());
        // After 300 ms the executor has posted ticks, which the next frame runs, so the label
        // shows a whole tenth.
        Thread.sleep(300);
        device.frames(1);
        assertTrue(game.timerLabel.getText().toString().matches("0:00\\.[1-9]"));

        almostSolved();
        // The drag that finishes the board stops the clock; 300 ms of sleep guarantees that much
        // time.
        device.drag(screenX(0), screenY(2), screenX(0), screenY(1));
        assertEquals(3, game.gameState);
        assertTrue(game.finalTime >= 300);
        assertSame(game.stage, game.solvedPanel.getStage());
        assertTrue(game.tickExecutor.isShutdown());
        assertEquals(View.VISIBLE, device.banner().getVisibility());
        device.tap(device.button("OK"));
        assertEquals(0, game.gameState);
        assertNull(game.solvedPanel.getStage());
        // Leaving state 3 resets the spin on the next frames.
        device.frames(3);
        assertEquals(0, game.spinAngle, 0);

        // A second Start asks first, through dialog type 1.
        device.tap(device.button("Start"));
        assertSame(game.stage, game.dialogTable.getStage());
        assertEquals("Shuffle the board?", game.dialogLabel.getText().toString());
        device.tap(device.button("Yes"));
        assertTrue(game.shuffleSteps > 0);
        assertNull(game.dialogTable.getStage());
    }

    @Test
    public void pauseBanksTimeAndEveryWayBackResumesOrStops() throws Exception {
        shuffleAndPlay();
        device.tap(device.button("Pause"));
        assertEquals(2, game.gameState);
        assertSame(game.stage, game.coffeeImage.getStage());
        long banked = game.elapsedBase;
        // Sleeping while paused must not count.
        Thread.sleep(500);
        device.tap(device.button("Pause"));
        assertEquals(1, game.gameState);
        assertNull(game.coffeeImage.getStage());
        Thread.sleep(100);
        device.tap(device.button("Pause"));
        // Only the 100 ms of play between the pauses is added to the banked time, not the 500 ms
        // paused.
        assertTrue(game.elapsedBase >= banked + 100 && game.elapsedBase < banked + 500);

        device.tap(device.button("Pause"));
        // Opening the menu while paused keeps the pause, and Continue resumes timing.
        device.tap(device.button("Menu"));
        assertEquals(2, game.gameState);
        device.tap(device.button("Continue"));
        assertEquals(1, game.gameState);
        assertSame(game.stage, game.hudTable.getStage());

        device.tap(device.button("Pause"));
        // Stop timing leaves the board idle and removes the clock.
        device.tap(device.button("Stop timing"));
        assertEquals(0, game.gameState);
        assertFalse(game.timing);
        assertTrue(game.tickExecutor.isShutdown());
        assertNull(game.timerTable.getStage());
        assertNull(game.btnCancelTiming.getStage());
    }

    @Test
    public void soundButtonCyclesClicksAndMuteAndSliderSetsVolume() {
        device.tap(device.button("Menu"));
        Button sound = null;
        Slider slider = null;
        for (Actor actor : game.pauseMenuTable.getChildren()) {
            if (actor instanceof Slider) slider = (Slider) actor;
            else if (actor instanceof Button && ((Button) actor).getStyle() == CuadrokiGame.soundStyle) sound = (Button) actor;
        }
        // The default is 3; one tap mutes and a second wraps back to click 0, playing it.
        assertEquals(3, game.soundIndex);
        device.tap(sound);
        assertEquals(0, game.volumeLevel, 0);
        assertSame(game.atlasSkin.getDrawable("sound-mute"), CuadrokiGame.soundStyle.up);
        device.tap(sound);
        assertEquals(0, game.soundIndex);
        assertEquals(1, game.volumeLevel, 0);
        assertSame(game.atlasSkin.getDrawable("sound-0"), CuadrokiGame.soundStyle.up);
        assertEquals("[0]", played.toString());

        Vector2 left = game.stage.stageToScreenCoordinates(slider.localToStageCoordinates(new Vector2(0, slider.getHeight() / 2)));
        // Drags the knob from 90% to 40% of the slider's width; the release sets masterVolume to
        // the slider value and plays one more click.
        device.drag(left.x + slider.getWidth() * 0.9f, left.y, left.x + slider.getWidth() * 0.4f, left.y);
        assertTrue(game.masterVolume < 0.6f);
        assertEquals(slider.getValue(), game.masterVolume, 0);
        assertEquals("[0, 0]", played.toString());
    }

    @Test
    public void helpOpensFromTheMenuAndClosingItResumesPlay() {
        shuffleAndPlay();
        device.tap(device.button("Menu"));
        device.tap(device.button("Help"));
        assertSame(game.stage, game.helpPanel.getStage());
        assertNull(game.pauseMenuTable.getStage());
        device.tap(device.button("OK"));
        assertNull(game.helpPanel.getStage());
        assertEquals(1, game.gameState);
        assertSame(game.stage, game.timerTable.getStage());
    }

    @Test
    public void backKeyAsksToQuitAndExitButtonQuits() {
        // Back opens quit dialog 5 and removes the HUD; No restores both and clears dimmed.
        device.back();
        assertEquals(5, game.dialogType);
        assertNull(game.hudTable.getStage());
        device.tap(device.button("No"));
        assertSame(game.stage, game.hudTable.getStage());
        assertFalse(game.dimmed);
        device.back();
        device.tap(device.button("Yes"));
        // Runs pending main-thread work so the finish request takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(device.launcher.isFinishing());

        // A fresh launch tests the Exit button, as the first launcher is already finishing.
        Device other = Device.launch();
        other.tap(other.button("Menu"));
        other.tap(other.button("Exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.launcher.isFinishing());
    }

    @Test
    public void solvedCheckNeedsEveryCellHomeAndPositionsWrap() {
        DragPoint cell = cellAt(3, 3);
        // On 4 cells, -1 wraps to 3 and 9 wraps to 1.
        cell.x = -1;
        cell.y = 9;
        game.wrapCells();
        assertEquals(3, cell.x, 0);
        assertEquals(1, cell.y, 0);
        assertFalse(game.solved());
        cell.y = 3;
        assertTrue(game.solved());

        game.patternMode = true;
        game.resetBoard(5);
        // On a 5 x 5 pattern board, swapping the centre (ring 2) with its neighbour at x 1 (ring
        // 1) breaks the solve.
        cellAt(2, 2).x = 1;
        cellAt(1, 2).x = 2;
        assertFalse(game.solved());
    }
}

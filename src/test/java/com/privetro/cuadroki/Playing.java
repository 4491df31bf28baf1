/*
 * Base class for the game tests. Before each test it launches a fresh Device and swaps every click
 * sound for a proxy that records the sound's index in played, so moves can be checked without
 * audio. The helpers turn board cells into screen pixels and list rows into touches. solve relies
 * on shuffleAndPlay, then almostSolved, then a final drag, in that order.
 */
package com.privetro.cuadroki;

import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.List;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Before;

/**
 * Launches the app for a test and plays it as a user does: cells on the screen, a solved board.
 */
abstract class Playing {
    Device device;
    CuadrokiGame game;
    final ArrayList<Integer> played = new ArrayList<Integer>();

    @Before
    public void launch() {
        device = Device.launch();
        game = device.game();
        for (int i = 0; i < game.soundCount; i++) {
            final int click = i;
            game.clickSounds[i] = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play")) played.add(click);
                    // play returns a primitive long, which null cannot unbox to, so long methods
                    // get 0L and every other method gets null.
                    return method.getReturnType() == long.class ? 0L : null;
                });
        }
    }

    // Screen pixels of the middle of board cell (x, y), counted from the bottom left.
    float screenX(float x) {
        // The board is a square viewSize wide, centred across the viewport. For example, with
        // viewport 1080, viewSize 1000 and side 4, cell 0's centre is at 40 + 0.5 * 250 = 165.
        return (game.viewportWidth - game.viewSize) / 2f + (x + 0.5f) * game.viewSize / game.sideLength;
    }

    float screenY(float y) {
        // Screen y grows downward, so a higher board row gives a smaller value, measured from the
        // letterbox offset.
        return game.letterboxOffset + game.viewSize - (y + 0.5f) * game.viewSize / game.sideLength;
    }

    DragPoint cellAt(int x, int y) {
        for (DragPoint cell : game.cells) if (cell.x == x && cell.y == y) return cell;
        return null;
    }

    void shuffleAndPlay() {
        device.tap(device.button("Start"));
        // Start may first ask for confirmation in the dialog table; answering Yes lets the shuffle
        // begin.
        if (game.dialogTable.getStage() != null) device.tap(device.button("Yes"));
        // Runs exactly shuffleSteps frames so the shuffle has finished before play.
        device.frames(game.shuffleSteps);
    }

    // Every cell home but column 0, which stands one cell too high.
    void almostSolved() {
        for (DragPoint cell : game.cells) cell.color_idx = game.solvedColor((int) cell.x, (int) cell.y);
        for (DragPoint cell : game.cells) if (cell.x == 0) cell.y += 1;
        device.frames(1);
    }

    // Shuffles, plays and solves the board, taking extraMs longer than the moves did.
    void solve(long extraMs) {
        shuffleAndPlay();
        almostSolved();
        game.startTime -= extraMs;
        // Dragging column 0 from row 2 down to row 1 undoes the one-cell offset, which solves the
        // board.
        device.drag(screenX(0), screenY(2), screenX(0), screenY(1));
    }

    // Taps row i of the leaderboard's list.
    void tapRow(int i) {
        List<String> list = game.boardList;
        // The touch is 10 units into the list. The list's local y grows upward, so the middle of
        // row i is height - (i + 0.5) * itemHeight.
        Vector2 row = game.stage.stageToScreenCoordinates(list.localToStageCoordinates(new Vector2(10, list.getHeight() - (i + 0.5f) * list.getItemHeight())));
        device.touch(MotionEvent.ACTION_DOWN, row.x, row.y);
        device.touch(MotionEvent.ACTION_UP, row.x, row.y);
        device.frames(1);
    }

    String rows() {
        return game.boardList.getItems().toString();
    }
}


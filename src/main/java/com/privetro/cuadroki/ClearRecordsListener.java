/*
 * Removes the help panel and resumes play through resumeGame, then reapplies the game state and
 * the input processor. The listener only hides help and returns to play.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ClearRecordsListener extends ChangeListener {
    final CuadrokiGame game;

	ClearRecordsListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
		game.helpPanel.remove();
        game.resumeGame();
        game.applyGameState();
        game.updateInputProcessor();
	}
}

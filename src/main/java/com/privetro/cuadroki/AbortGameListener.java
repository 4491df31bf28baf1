/*
 * Closes the solved panel and puts the game back in state 0, then reapplies the game state and
 * resets the input processor to match.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class AbortGameListener extends ChangeListener {
    final CuadrokiGame game;

	AbortGameListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.solvedPanel.remove();
        game.gameState = 0;
		game.applyGameState();
		game.updateInputProcessor();
	}
}

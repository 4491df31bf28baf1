/*
 * Restarts play by calling resetBoard with 5. MenuAction0, 6, 7 and 8 do the same with their own
 * number.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class MenuAction5Listener extends ChangeListener {
    final CuadrokiGame game;

	MenuAction5Listener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.resetBoard(5);
	}
}

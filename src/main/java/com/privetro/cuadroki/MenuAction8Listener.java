/*
 * Restarts play by calling resetBoard with 8. MenuAction0, 5, 6 and 7 do the same with their own
 * number.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class MenuAction8Listener extends ChangeListener {
    final CuadrokiGame game;

	MenuAction8Listener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.resetBoard(8);
	}
}

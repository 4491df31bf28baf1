/*
 * On any change it only calls resetBoard with 3, like the MenuAction listeners, which pass 0, 5,
 * 6, 7 or 8.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class NameEntryListener extends ChangeListener {
    final CuadrokiGame game;

	NameEntryListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.resetBoard(3);
	}
}

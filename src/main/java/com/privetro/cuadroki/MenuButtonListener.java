/*
 * When the button's change event fires, the game is reset by calling resetBoard with 4.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class MenuButtonListener extends ChangeListener {
	final CuadrokiGame screen;
	
	MenuButtonListener(CuadrokiGame screen) {
		this.screen = screen;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		screen.resetBoard(4);
	}
	
}

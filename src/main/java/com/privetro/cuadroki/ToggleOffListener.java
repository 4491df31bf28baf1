/*
 * Selects classic mode. It clears patternMode, disables the classic button, enables the pattern
 * button and lays out the mode selection again. ToggleOnListener does the reverse.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ToggleOffListener extends ChangeListener {
    final CuadrokiGame game;

	ToggleOffListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.patternMode = false;
	    game.btnClassic.setDisabled(true); // Already selected
	    game.btnPatternMode.setDisabled(false);
	    game.layoutModeSelect();
	}
}

/*
 * Closes the confirm panel. When scrollTarget is zero or more, it scrolls the board list back to
 * that vertical fraction; a negative scrollTarget leaves the scroll position as it is.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ScrollRestoreListener extends ChangeListener {
    final CuadrokiGame game;

	ScrollRestoreListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.confirmPanel.remove();
        if (game.scrollTarget >= 0) {
            game.boardScroll.setScrollPercentY(game.scrollTarget); // Restore scroll to previous position
        }
	}
}

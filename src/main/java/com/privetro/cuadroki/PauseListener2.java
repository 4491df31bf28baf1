/*
 * Toggles pause, but only while no shuffle is running. Pausing moves to state 2, banks the elapsed
 * time and shows the coffee image and cancel button. Resuming moves to state 1 and restarts the
 * clock.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class PauseListener2 extends ChangeListener {
    final CuadrokiGame game;

	PauseListener2(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    if (game.shuffleSteps == 0) {
    		game.paused = !game.paused;
    		if (game.paused) {
                game.gameState = 2;
    		    // Adds the run since startTime to the banked total. For example, elapsedBase 5000
    		    // plus 3000 ms since start gives 8000.
    		    game.elapsedBase = (System.currentTimeMillis() - game.startTime) + game.elapsedBase;
        		game.stage.addActor(game.coffeeImage);
        		game.stage.addActor(game.btnCancelTiming);
    		} else {
                game.gameState = 1;
    	        // Only startTime is reset, so elapsedBase keeps the time banked before the pause.
    	        game.startTime = System.currentTimeMillis();
    		}
    		game.applyGameState();
            game.updateInputProcessor();
	    }
	}
}

package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that goes back to state 0. It clears paused, puts hudTable back, saves
 * preferences, calls shutdownNow on tickExecutor and stops timing, then applies the game state and
 * updates the input processor.
 */
class MainMenuListener extends ChangeListener
{
	final CuadrokiGame screen;
	MainMenuListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		screen.paused = false;

		screen.stage.addActor(screen.hudTable);

		screen.gameState = 0;

		screen.savePreferences(false);
		screen.tickExecutor.shutdownNow();

		screen.timing = false;
		screen.applyGameState();
		screen.updateInputProcessor();
	}
}

package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that shows helpPanel in place of pauseMenuTable, turns dimming off and saves
 * preferences by calling savePreferences(false).
 */
class RetryListener extends ChangeListener
{
	final CuadrokiGame screen;
	RetryListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		screen.stage.addActor(screen.helpPanel);
		screen.pauseMenuTable.remove();
		screen.dimmed = false;

		screen.savePreferences(false);
	}
}

package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that acts only when shuffleSteps is 0. It dims the screen, adds modeSelectTable,
 * takes the HUD and timer tables off the stage and updates the input processor.
 */
class PauseListener extends ChangeListener
{
	final CuadrokiGame screen;
	PauseListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		if(screen.shuffleSteps == 0)
		{
			screen.dimmed = true;
			screen.stage.addActor(screen.modeSelectTable);
			screen.hudTable.remove();
			screen.timerTable.remove();
			screen.updateInputProcessor();
		}
	}
}

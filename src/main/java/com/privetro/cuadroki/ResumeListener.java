package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that, when no shuffle is running, shows pauseMenuTable dimmed and hides the HUD
 * and timer tables. If gameState was 1, it moves to state 2 and marks the game paused without
 * dimming. It also adds the time since startTime to elapsedBase, so ClockUpdater then shows that
 * frozen total.
 */
class ResumeListener extends ChangeListener
{
	final CuadrokiGame screen;
	ResumeListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		if(screen.shuffleSteps == 0)
		{
			screen.dimmed = true;
			screen.stage.addActor(screen.pauseMenuTable);
			screen.hudTable.remove();
			screen.timerTable.remove();
			screen.updateInputProcessor();

			if(screen.gameState == 1)
			{
				screen.paused = true;
				screen.dimmed = false;
				screen.gameState = 2;
				screen.applyGameState();
				screen.elapsedBase += System.currentTimeMillis()
					- screen.startTime;
			}
		}
	}
}

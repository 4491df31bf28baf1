package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that closes the pause menu. It removes pauseMenuTable, calls resumeGame, turns
 * off dimming, reapplies the game state and input processor, and adds hudTable back to the stage.
 */
class QuitToMenuListener extends ChangeListener
{
	final CuadrokiGame screen;
	QuitToMenuListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		screen.pauseMenuTable.remove();
		screen.resumeGame();
		screen.dimmed = false;
		screen.applyGameState();
		screen.updateInputProcessor();
		screen.stage.addActor(screen.hudTable);
	}
}

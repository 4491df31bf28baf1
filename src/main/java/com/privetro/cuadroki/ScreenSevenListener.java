package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that calls screen.resetBoard(7) on each change event; the other Screen listeners
 * differ only in the number they pass.
 */
class ScreenSevenListener extends ChangeListener
{
	final CuadrokiGame screen;
	ScreenSevenListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		screen.resetBoard(7);
	}
}

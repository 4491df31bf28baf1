package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that calls screen.resetBoard(6) on each change event; the other Screen listeners
 * differ only in the number they pass.
 */
class ScreenSixListener extends ChangeListener
{
	final CuadrokiGame screen;
	ScreenSixListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		screen.resetBoard(6);
	}
}

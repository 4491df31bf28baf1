package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that ends the application through Gdx.app.exit whenever the actor it is attached
 * to reports a change.
 */
class ExitListener extends ChangeListener
{
	final CuadrokiGame screen;
	ExitListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		Gdx.app.exit();
	}
}

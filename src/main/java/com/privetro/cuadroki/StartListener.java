package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that does nothing while shuffleSteps is nonzero. Otherwise it starts a shuffle
 * if boardUntouched is set, or calls showDialog with 1 and an empty string.
 */
class StartListener extends ChangeListener
{
	final CuadrokiGame screen;
	StartListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		if(screen.shuffleSteps != 0) return;
		if(screen.boardUntouched)
			screen.startShuffle();
		else
			screen.showDialog(1, "");
	}
}

package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that replaces pauseMenuTable on the stage with leaderboardPanel, showing the
 * leaderboard of the board that is being played.
 */
class LevelSelectListener extends ChangeListener
{
	final CuadrokiGame screen;
	LevelSelectListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		// Leaderboard follows playedBoard and is refreshed before its panel is added.
		screen.boardIndex = screen.playedBoard;
		screen.refreshLeaderboard();
		screen.stage.addActor(screen.leaderboardPanel);
		screen.pauseMenuTable.remove();
	}
}

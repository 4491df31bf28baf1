package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that refreshes the leaderboard buttons, passing screen.isWorld and whether the
 * selected boardList index is below the size of the local leaderboard for boardIndex.
 */
class LevelCountListener extends ChangeListener
{
	final CuadrokiGame screen;
	LevelCountListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		screen.updateLeaderboardButtons(screen.isWorld,
			screen.boardList.getSelectedIndex()
				< CuadrokiGame.localLeaderboards[screen.boardIndex]
					.size());
	}
}

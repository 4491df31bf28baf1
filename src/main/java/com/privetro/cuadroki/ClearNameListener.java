package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ClearNameListener extends ChangeListener {

    final CuadrokiGame game;

	ClearNameListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
    	// Sets the shown board's leaderboardStates to 1 and blanks statusLabel. No name is edited
    	// here.
    	CuadrokiGame.leaderboardStates[game.boardIndex] = 1;
		game.refreshLeaderboard();
	    game.statusLabel.setText("");
	}
}

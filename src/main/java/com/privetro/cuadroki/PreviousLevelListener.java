/*
 * Moves the leaderboard view to the previous board, plays click sound 1, sets selectedRank to -1
 * and refreshes the leaderboard.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class PreviousLevelListener extends ChangeListener {
    final CuadrokiGame game;

	PreviousLevelListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
    	// From index 0 this gives -1, which the next line wraps to boardTypeCount - 1, for example
    	// 3 with four boards.
    	game.boardIndex--;
    	// Wraps to the last board. NextLevelListener wraps after it.
    	if (game.boardIndex < 0) game.boardIndex = CuadrokiGame.boardTypeCount - 1;
    	game.clickSounds[1].play(game.masterVolume * game.volumeLevel);
    	CuadrokiGame.selectedRank = -1;
		game.refreshLeaderboard();
	}
}

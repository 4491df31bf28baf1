package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Renames the entry at index slot of the local table of board. Both fields must be set before the
 * prompt opens.
 */
class RenameListener implements Input.TextInputListener {
    public int board, slot;
    final CuadrokiGame game;

	RenameListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void input(String name) {
		// A name of the wrong length reprompts through renameListener with the text kept.
		if (name.length() <= 1 || name.length() > 14) {
			Gdx.input.getTextInput(game.renameListener, "2 - 14 CHARACTERS!", name, "");
		} else {
		    // Reject a name already on this board
		    int candidateRank = game.indexOfName(board, name);
            // If indexOfName finds the name on this board, the user is reprompted and nothing
            // changes.
            if (candidateRank != -1) {
                Gdx.input.getTextInput(game.renameListener, "Name exists already!", name, "");
            } else {
            	CuadrokiGame.localLeaderboards[board].get(slot).Name = name;
                game.pendingSelectName = name;
            	game.refreshLeaderboard();
                game.savePreferences(true);
            }
        }
	}
	@Override
	public void canceled() {
	}
}

package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Renames the entry at index slot of local board rank. Both fields must be set before the prompt
 * opens.
 */
class RenameListener implements Input.TextInputListener {
    public int rank, slot;
    final CuadrokiGame game;

	RenameListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void input(String newich) {
		// A name of the wrong length reprompts through dialogListener with the text kept.
		if (newich.length() <= 1 || newich.length() > 14) {
			Gdx.input.getTextInput(game.dialogListener, "2 - 14 CHARACTERS!", newich, "");
		} else {
		    // Reject a name already on this board
		    int candidateRank = game.indexOfName(rank, newich);
            // If indexOfName finds the name on this board, the user is reprompted and nothing
            // changes.
            if (candidateRank != -1) {
                Gdx.input.getTextInput(game.dialogListener, "Name exists already!", newich, "");
            } else {
            	CuadrokiGame.localLeaderboards[rank].get(slot).Name = newich;
                game.pendingSelectName = newich;
            	game.refreshLeaderboard();
                game.savePreferences(true);
            }
        }
	}
	@Override
	public void canceled() {
	}
}

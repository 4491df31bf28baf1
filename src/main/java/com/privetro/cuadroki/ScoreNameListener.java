package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

class ScoreNameListener implements Input.TextInputListener {
    public int rank;
    final CuadrokiGame game;

	ScoreNameListener(CuadrokiGame game) {
        this.game = game;
    }
	@Override
	public void input(String newich) {
	    // Only names of 2 to 14 characters are submitted. Anything else reopens the prompt for
	    // setupListener, prefilled with the rejected text.
	    if (newich.length() > 1 && newich.length() <= 14) {
	        game.submitScore(rank, newich);
	    } else {
			Gdx.input.getTextInput(game.setupListener, "2 - 14 CHARACTERS!", newich, "");
		}
	}
	@Override
	public void canceled() {
	}
}

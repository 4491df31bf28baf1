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
	public void input(String name) {
	    // Only names of 2 to 14 characters are submitted. Anything else reopens the prompt for
	    // scoreNameListener, prefilled with the rejected text.
	    if (name.length() > 1 && name.length() <= 14) {
	        game.submitScore(rank, name);
	    } else {
			Gdx.input.getTextInput(game.scoreNameListener, "2 - 14 CHARACTERS!", name, "");
		}
	}
	@Override
	public void canceled() {
	}
}

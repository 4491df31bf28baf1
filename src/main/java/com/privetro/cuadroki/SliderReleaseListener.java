package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

class SliderReleaseListener extends InputListener {
    final CuadrokiGame game;
	final Slider slider;
	
	SliderReleaseListener(CuadrokiGame game, Slider slider) {
        this.game = game;
		this.slider = slider;
	}
    
    // Override touchDown to return true so this Listener gets all
    // the following call to touchUp, even outside the widget's area
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The volume is applied only when the slider is released, not during the drag.
		game.masterVolume = slider.getValue();
		// Feedback
		if (game.soundIndex < game.soundCount) {
			game.clickSounds[game.soundIndex].play(game.masterVolume * game.volumeLevel);
		} else if (game.soundIndex == game.soundCount) {
			// Per-direction mode has no move here, so it plays clickSounds[1] at the new volume as
			// feedback.
			game.clickSounds[1].play(game.masterVolume * game.volumeLevel);
		}
    }
}

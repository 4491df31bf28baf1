package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Change listener that moves soundIndex through 0 to soundCount+1 and back to 0. Indexes up to
 * soundCount show the icon sound-<index> and set volume 1, and those below soundCount also play
 * that click sound. The last index shows sound-mute and sets volume 0. For example, with
 * soundCount 3, indexes 0 to 2 play a sound, 3 only changes the icon, and 4 mutes.
 */
class SoundToggleListener extends ChangeListener
{
	final CuadrokiGame screen;
	SoundToggleListener(CuadrokiGame game) { screen = game; }

	@Override
	public void changed(ChangeEvent event, Actor actor)
	{
		++screen.soundIndex;
		if(screen.soundIndex > screen.soundCount + 1)
			screen.soundIndex = 0;

		if(screen.soundIndex <= screen.soundCount)
		{
			CuadrokiGame.soundStyle.up
				= screen.atlasSkin.getDrawable("sound-"
				+ screen.soundIndex);
			screen.volumeLevel = 1;
			if(screen.soundIndex < screen.soundCount)
				screen.clickSounds[screen.soundIndex]
					.play(screen.masterVolume * screen.volumeLevel);
		}
		else
		{
			screen.volumeLevel = 0;
			CuadrokiGame.soundStyle.up
				= screen.atlasSkin.getDrawable("sound-mute");
		}
	}
}

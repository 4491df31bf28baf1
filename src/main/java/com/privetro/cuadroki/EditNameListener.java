/*
 * When the edit control changes, it records the selected list row and the current board in the
 * game's shared rename listener, then opens a text prompt prefilled with that entry's name.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class EditNameListener extends ChangeListener {
	final CuadrokiGame screen;
	
	EditNameListener(CuadrokiGame screen) {
		this.screen = screen;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Stored first; the next line reads both back to find the local entry whose Name prefills
		// the prompt.
		screen.renameListener.slot = screen.boardList.getSelectedIndex();
		screen.renameListener.board = screen.boardIndex;
		Gdx.input.getTextInput(screen.renameListener, "Edit name:", CuadrokiGame.localLeaderboards[screen.renameListener.board].get(screen.renameListener.slot).Name, "");
	}
	
}

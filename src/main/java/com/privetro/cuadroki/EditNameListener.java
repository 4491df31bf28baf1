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
		// The selected row and board are copied into the dialog listener before the prompt opens,
		// so the text callback edits that same local entry.
		screen.dialogListener.slot = screen.boardList.getSelectedIndex();
		screen.dialogListener.rank = screen.boardIndex;
		Gdx.input.getTextInput(screen.dialogListener, "Edit name:", CuadrokiGame.localLeaderboards[screen.dialogListener.rank].get(screen.dialogListener.slot).Name, "");
	}
	
}

/*
 * Reads connectivity from the platform handler into online. When online it opens dialog type 2,
 * which DialogChoiceListener handles by selecting the chosen entry and switching to the world tab.
 * When offline it shows the confirm panel with an offline message.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class OnlineCheckListener extends ChangeListener {

    final CuadrokiGame game;

	OnlineCheckListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
        game.online = CuadrokiGame.getPlatform().isOnline();
        if (game.online) {
            game.showDialog(2, "");
        } else {
            game.confirmLabel.setText("You are offline");
            game.stage.addActor(game.confirmPanel);
        }
	}
}

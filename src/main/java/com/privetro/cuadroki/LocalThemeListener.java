/*
 * Switches the leaderboard panel to its local look: highlights the local tab, neutralises the
 * world tab, sets the local backgrounds, clears isWorld and refreshes. WorldThemeListener makes
 * the mirror changes.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class LocalThemeListener extends ChangeListener {
    final CuadrokiGame game;

	LocalThemeListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
        game.btnLocalTab.setStyle(game.localTabStyle);
        game.btnWorldTab.setStyle(game.neutralTabStyle);
        game.leaderboardPanel.setBackground(game.localBackground);
        // getStyle returns the label's own style object, so this changes the header background in
        // place rather than on a copy.
        game.leaderboardHeaderLabel.getStyle().background = game.atlasSkin.getDrawable("background_local");
        game.isWorld = false;
		game.refreshLeaderboard();
	}
}

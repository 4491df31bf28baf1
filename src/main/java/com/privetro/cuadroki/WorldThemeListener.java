/*
 * Switches the leaderboard panel to its world look: highlights the world tab, neutralises the
 * local tab, sets the world backgrounds, sets isWorld and refreshes. LocalThemeListener makes the
 * mirror changes.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class WorldThemeListener extends ChangeListener {
    final CuadrokiGame game;

	WorldThemeListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
        game.btnLocalTab.setStyle(game.neutralTabStyle);
        game.btnWorldTab.setStyle(game.worldTabStyle);
        game.leaderboardPanel.setBackground(game.worldBackground);
        // getStyle returns the label's own style object, so this changes the header background in
        // place rather than on a copy.
        game.leaderboardHeaderLabel.getStyle().background = game.atlasSkin.getDrawable("background_world");
        game.isWorld = true;
		game.refreshLeaderboard();
	}
}

/*
 * Leaves the leaderboard for the game screen. It resumes, clears the spin angle and dimming,
 * reapplies state and input and shows the HUD. It then puts the leaderboard back on its local tab.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class ReturnToMenuListener extends ChangeListener {
    final CuadrokiGame game;

	ReturnToMenuListener(CuadrokiGame game) {
		this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
		game.leaderboardPanel.remove();
        game.resumeGame();
        game.spinAngle = 0;
        game.dimmed = false;
        // Only state 3 is sent back to 0. Any other state is applied as resumeGame left it.
        if (game.gameState == 3) game.gameState = 0;
		game.applyGameState();
        game.updateInputProcessor();
		game.stage.addActor(game.hudTable);
		
		
		// Restore original state of leaderboard for next game start
        game.btnLocalTab.setStyle(game.localTabStyle);
        game.btnWorldTab.setStyle(game.neutralTabStyle);
        game.leaderboardPanel.setBackground(game.localBackground);
        game.leaderboardHeaderLabel.getStyle().background = game.atlasSkin.getDrawable("background_local");
        // These are the same changes LocalThemeListener makes, without its refreshLeaderboard
        // call.
        game.isWorld = false;
	}
}

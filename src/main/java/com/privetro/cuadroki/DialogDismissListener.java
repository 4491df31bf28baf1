/*
 * Closes the current dialog and restores what it covered. If the leaderboard panel is on the
 * stage, its buttons and scroll list come back. Otherwise the HUD, the timer when timing is on,
 * and board input return.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class DialogDismissListener extends ChangeListener {
    final CuadrokiGame game;

	DialogDismissListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    game.dialogTable.remove();
        // An actor's stage is null once it is removed, so a non-null stage means the dialog was
        // opened over the leaderboard.
        if (game.leaderboardPanel.getStage() != null) {
            // Called from leaderboard
            game.leaderboardButtons.setVisible(true);
            game.boardScroll.setVisible(true);
            if (game.isWorld) {
                CuadrokiGame.pendingRank = -1;
                // On the world tab the pending rank is dropped, and the list is refreshed for
                // every dialog type except 4, the rename dialog.
                if (game.dialogType != 4) game.refreshLeaderboard();
            }
	    } else {
            // Return to game
            game.stage.addActor(game.hudTable);
            if (game.timing) game.stage.addActor(game.timerTable);
            game.dimmed = false;
            game.updateInputProcessor();
	    }
	}
}

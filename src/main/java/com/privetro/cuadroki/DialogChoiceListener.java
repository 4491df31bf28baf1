package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Confirm button of the shared dialog. dialogType picks the action, and the dialog is removed
 * afterwards for every type, including unknown ones.
 */
class DialogChoiceListener extends ChangeListener {
    final CuadrokiGame game;

	DialogChoiceListener(CuadrokiGame game) {
        this.game = game;
	}
	@Override
	public void changed (ChangeEvent event, Actor actor) {
	    switch (game.dialogType) {
    		case 1: // Shuffle
    		    game.startShuffle();
    		    game.stage.addActor(game.hudTable);
    		    game.dimmed = false;
    	        game.updateInputProcessor();
    		    break;
    		case 2: // Select entry and switch to the world tab
			    // pendingRank is the row index selected in boardList.
			    CuadrokiGame.pendingRank = game.boardList.getSelectedIndex();
    		    CuadrokiGame.leaderboardStates[game.boardIndex] = 1;
                game.btnWorldTab.toggle();
			    game.leaderboardButtons.setVisible(true);
			    game.boardScroll.setVisible(true);
    			break;
    		case 3: // Entering player's name to submit score
    			Gdx.input.getTextInput(game.nameInputListener, "Enter name:", game.playerName, ""); 
    			game.leaderboardButtons.setVisible(true);
    			game.boardScroll.setVisible(true);
                break;
    		case 4: // Rename
                // rank is set before the prompt opens. The prefill is the name of row pendingRank of
                // the shown board, the row being sent.
                game.scoreNameListener.rank = CuadrokiGame.pendingRank;
                Gdx.input.getTextInput(game.scoreNameListener, "Enter new name:",
                	CuadrokiGame.localLeaderboards[game.boardIndex].get(CuadrokiGame.pendingRank).Name,"");
                game.leaderboardButtons.setVisible(true);
                game.boardScroll.setVisible(true);
    			break;
    		case 5: // Quit game
    			// The quit case needs no restore, since the app exits.
    			Gdx.app.exit();
    			break;
	    }
	    game.dialogTable.remove();
	}
}

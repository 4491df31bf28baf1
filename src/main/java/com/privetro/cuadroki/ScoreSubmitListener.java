/*
 * Takes the name typed after a finished game and records finalTime for playedBoard. The time is
 * kept only if that name has no equal or better time on that board. A kept time is sorted in,
 * repeated names are removed, and the table is cut to ten before saving. A time that is not kept
 * opens dialog 3 to ask for another name. Either way that board's leaderboard is then shown.
 */
package com.privetro.cuadroki;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import java.util.Collections;

/**
 * Adds finalTime under the entered name to the local top ten for playedBoard, then shows that
 * leaderboard.
 */
class ScoreSubmitListener implements Input.TextInputListener {
    final CuadrokiGame game;

    ScoreSubmitListener(CuadrokiGame game) {
        this.game = game;
    }

	@Override
	public void input(String name) {
	    // A name of 1 character or more than 14 reopens the prompt through nameInputListener,
	    // prefilled with the rejected text.
	    if (name.length() <= 1 || name.length() > 14) {
            Gdx.input.getTextInput(game.nameInputListener, "2 - 14 CHARACTERS!", name, "");
	        
	    } else {
    	    boolean madeIt = true, toWorld = false;
    	    for (ScoreEntry item : CuadrokiGame.localLeaderboards[game.playedBoard]) {
    	        // Equal times also block: a stored 50000 ms for the name against a finalTime of
    	        // 50000 sets madeIt false.
    	        if (item.Name.equals(name) && (item.time_ms <= game.finalTime)) madeIt = false;
    	    }
            game.pendingSelectName = name;
            game.playerName = name;
    	    if (madeIt) {
            	CuadrokiGame.localLeaderboards[game.playedBoard].add(new ScoreEntry(name, game.finalTime, System.currentTimeMillis()));
            	if (CuadrokiGame.localLeaderboards[game.playedBoard].size() > 1) {
            		Collections.sort(CuadrokiGame.localLeaderboards[game.playedBoard], new ScoreTimeComparator(game));
            	}
        	    
        	    // Drop repeated names, keeping the best-ranked entry
        	    int bestRemoved = 0;
        	    long formerTime = 0;
        	    // After the sort, later indexes hold slower or equal times. So for each repeated
        	    // name, every later copy is marked and the first, fastest one stays; formerTime
        	    // keeps the time of the last copy marked.
        	    for (int i = 0; i < CuadrokiGame.localLeaderboards[game.playedBoard].size(); i++) {
            		for (int j = i+1; j < CuadrokiGame.localLeaderboards[game.playedBoard].size(); j++) {
            		    if (CuadrokiGame.localLeaderboards[game.playedBoard].get(i).Name.equals(CuadrokiGame.localLeaderboards[game.playedBoard].get(j).Name)) {
            		        formerTime = CuadrokiGame.localLeaderboards[game.playedBoard].get(j).time_ms;
            		        CuadrokiGame.localLeaderboards[game.playedBoard].get(j).date_ms = -1; // Mark for removal
            		    } 
            		}
        	    }
        	    // Walking down keeps removals from shifting the indexes still to be checked.
        	    // bestRemoved ends as the lowest removed index, and index 0 is never marked.
        	    for (int i = CuadrokiGame.localLeaderboards[game.playedBoard].size()-1; i > 0; i--) {
        	        if (CuadrokiGame.localLeaderboards[game.playedBoard].get(i).date_ms == -1) {
        	            CuadrokiGame.localLeaderboards[game.playedBoard].remove(i);
        	            bestRemoved = i;
        	        }
        	    }
        	    // At most one entry is added per call, so once repeated names are gone removing
        	    // index 10 is enough to keep the list at ten.
        	    if (CuadrokiGame.localLeaderboards[game.playedBoard].size() > 10) CuadrokiGame.localLeaderboards[game.playedBoard].remove(10);
        	    
        	    // Example: the name held rank 4 at index 3, and the new time sorts to index 1.
        	    // That pushes the old copy to index 4, where it is removed, so bestRemoved is 4
        	    // and newRank is 2, giving "moves up from rank 4 to 2". If the new time sorts to
        	    // index 3 instead, newRank 4 is not below bestRemoved and the improved-time text
        	    // is used.
        	    if (bestRemoved > 0) {
        	        int newRank = game.indexOfName(game.playedBoard, name) + 1;
        	        if (newRank > 0) {
            	        if (newRank < bestRemoved) {
                	        game.confirmLabel.setText(name + "\nmoves up from rank\n" + bestRemoved + " to " + newRank + "!");
                	    } else {
                    	    game.confirmLabel.setText(name + "\nimproves her/his\ntime from\n" + game.formatTime(formerTime, true) + " to " + game.formatTime(game.finalTime, true));
                	    }
                	    
                	    toWorld = true;
        	        }
        	    }
    	    }
    	    // The board just played becomes the shown board before the refresh.
    	    game.boardIndex = game.playedBoard;
        	game.refreshLeaderboard();
    	    game.stage.addActor(game.leaderboardPanel);
    	    game.newRecordPanel.remove();
    	    if (toWorld) {
        	    game.stage.addActor(game.confirmPanel);
    	    }
    	    if (madeIt) {
        	    game.savePreferences(true);
    	    } else game.showDialog(3, name + "\nalready has a better\ntime than " + game.formatTime(game.finalTime, true) + "\nDo you want to\nenter a new name?");
	    }
	}

	@Override
	public void canceled() {
        game.gameState = 0;
	    // gameState becomes 0 in both cases, but the state is applied only while the leaderboard
	    // panel is off the stage.
	    if (game.leaderboardPanel.getStage() == null) game.applyGameState();
	}
}

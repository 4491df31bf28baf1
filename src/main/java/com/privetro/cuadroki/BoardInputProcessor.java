package com.privetro.cuadroki;

import com.badlogic.gdx.InputProcessor;

/**
 * Touch handler for the board. Every method returns false, so no event is marked handled and other
 * input processors still receive it.
 */
public class BoardInputProcessor implements InputProcessor {
    final CuadrokiGame game;
    public BoardInputProcessor(CuadrokiGame game) {
        this.game = game;
    }
 
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Shift the touch by the top margin before testing it against the board
        screenY = game.topMargin + screenY;
		// The start point keeps raw x but shifted y; touchDragged shifts y the same way, so drag
		// distances are measured in matching coordinates.
		game.touchStart.set(screenX, screenY, 0);
		// Remember whether the drag started on the board square
		if (screenY - game.letterboxOffset > 0 && screenY - game.letterboxOffset < game.viewSize && screenX > (game.viewportWidth-game.viewSize)/2 && screenX < (game.viewportWidth+game.viewSize)/2) {
		    // Only drags that begin strictly inside the centred board square can move cells;
		    // touches on the edge pixels count as outside.
		    game.dragOnBoard = true;
            
		} else game.dragOnBoard = false;
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
	    game.axisLocked = false;
	    int soundSelector = -1;
	    // Commit each cell's drag by rounding it, then clear it. For example, xdrag 1.4 moves one
	    // cell, and 0.4 snaps back with no sound.
	    for (DragPoint cell : game.cells) {
	        cell.x += Math.round(cell.xdrag);
	        cell.y += Math.round(cell.ydrag);
		    // Horizontal is tested first. If several cells moved, the last one in the list decides
		    // the sound.
		    if (Math.abs(cell.xdrag) >= 0.5f) {
		        soundSelector = 1; // Horizontal move
			} else if (cell.ydrag >= 0.5f) {
			    soundSelector = 2; // Vertical move
			} else if (cell.ydrag <= -0.5f) {
			    soundSelector = 0;
			}
	        cell.xdrag = 0;
	        cell.ydrag = 0;
	    }
	    
    	// Play the chosen click sound, or the one for the move direction
    	if (soundSelector != -1) {
    		// A soundIndex below soundCount plays that fixed click, an index equal to soundCount
    		// plays the click for the move direction, and a higher index stays silent.
    		if (game.soundIndex < game.soundCount) {
    			game.clickSounds[game.soundIndex].play(game.masterVolume * game.volumeLevel);
    		} else if (game.soundIndex == game.soundCount) {
    			game.clickSounds[soundSelector].play(game.masterVolume * game.volumeLevel);
    		}
    	if (game.boardUntouched) game.boardUntouched = false;
	        // The solve check runs only after a real move and only while gameState is 1.
	        if (game.gameState == 1) game.checkSolved();
	    }
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
	    y = y + game.topMargin;
	    // Map screen coordinates relative to actual board size on screen
	    int boardX = x;
	    // A narrower view centres the board horizontally, so the side gap is subtracted before
	    // scaling.
	    if (game.viewAspect < game.aspectRatio) {
	        boardX = x - (game.viewportWidth - game.viewSize) / 2;
	    }
	    // Converts to screenWidth units. yTap also flips y so that it counts up from the bottom.
	    int xTap = (int) ((float) boardX * game.screenWidth / game.viewSize);
	    int yTap = (int) ((float) (game.viewportHeight - y - game.letterboxOffset) * game.screenWidth / game.viewSize);
	        
        if (game.dragOnBoard) {
    	    // Until the drag passes 10% of viewportWidth (x plus y distance, e.g. 108 px of 1080),
    	    // the grabbed row or column and the axis follow the finger. After that they are
    	    // locked.
    	    if (!game.axisLocked) {
                game.grabX = (xTap / game.screenWidth) * game.sideLength;
                game.grabY = (yTap / game.screenWidth) * game.sideLength;
                game.axisLocked = Math.abs(game.touchStart.y - y) + Math.abs(game.touchStart.x - x) > game.viewportWidth * .1f;
    	        // Vertical only when the y distance exceeds the x distance; a tie counts as
    	        // horizontal.
    	        game.verticalDrag = Math.abs(game.touchStart.y - y) > Math.abs(game.touchStart.x - x);
    	    }    	            
    	    // All drags are reset on every event, so only cells in the grabbed column or row get
    	    // an offset. grabX and grabY are in cell units.
    	    for (DragPoint cell: game.cells) {
    			cell.xdrag = 0;
    			cell.ydrag = 0;
                if (game.verticalDrag) {
        	        // Drag on one line only
        	        if (game.grabX > cell.x && game.grabX < (cell.x + 1)) {
           	    		// Dragging up the screen (smaller y) gives a positive ydrag.
           	    		cell.ydrag = (game.touchStart.y - y) / game.screenWidth * game.sideLength;
        	        }
        		} else {
        			if (game.grabY > cell.y && game.grabY < (cell.y + 1)) {
        				cell.xdrag = (x - game.touchStart.x) / game.screenWidth * game.sideLength;
        			}
                }
    	    }
        }
		return false;
	}
}

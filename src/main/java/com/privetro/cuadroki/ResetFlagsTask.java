package com.privetro.cuadroki;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that sets each of the first boardTypeCount entries of CuadrokiGame.leaderboardStates
 * to 1.
 */
class ResetFlagsTask extends Timer.Task
{
	final CuadrokiGame screen;
	ResetFlagsTask(CuadrokiGame game) { screen = game; }

	@Override
	public void run()
	{
		for(int i = 0; i < CuadrokiGame.boardTypeCount; ++i)
			CuadrokiGame.leaderboardStates[i] = 1;
	}
}

/*
 * Runnable that sets screen.finalTime to elapsedBase plus the time since startTime and, when
 * shuffleSteps is 0, shows on timerLabel either elapsedBase while paused or finalTime.
 */
package com.privetro.cuadroki;

class ClockUpdater implements Runnable
{
	final CuadrokiGame screen;
	ClockUpdater(CuadrokiGame game) { screen = game; }

	@Override
	public void run()
	{
		screen.finalTime = System.currentTimeMillis()
			- screen.startTime + screen.elapsedBase;
		if(screen.shuffleSteps == 0)
			screen.timerLabel.setText(screen.formatTime(
				screen.paused ? screen.elapsedBase
					: screen.finalTime,
				false));
	}
}

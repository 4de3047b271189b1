/*
 * Waits splashDelay milliseconds on its own monitor, then sets the splash's timerDone flag, even
 * if interrupted early.
 */
package dorvinia.bo.prod.dt;

class SplashTimerThread extends Thread {
	final SplashScreen splash;

	SplashTimerThread(SplashScreen splash) {
		this.splash = splash;
	}
	@Override
	public void run() {
		try {
			synchronized (this) {
				wait(splash.splashDelay);
			}
		} catch (InterruptedException e) {
		}

		splash.timerDone = true;
	}

}

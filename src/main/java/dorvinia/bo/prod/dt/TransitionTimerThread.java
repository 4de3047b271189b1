/*
 * Waits transitionDelay milliseconds on its own monitor, then calls goToNextScreen on the
 * transition activity from this background thread.
 */
package dorvinia.bo.prod.dt;

class TransitionTimerThread extends Thread {
	final FulecoTransicion transition;

	TransitionTimerThread(FulecoTransicion transition) {
		this.transition = transition;
	}

	public void run() {
		try {
			synchronized (this) { wait(transition.transitionDelay);}
		} catch (InterruptedException e) {}
		
		transition.goToNextScreen();
	}

}

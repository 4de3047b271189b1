package dorvinia.bo.prod.dt.equipo;

/**
 * Starts plantel.entryAnimator if it is set; any exception from start is ignored.
 */
public class PlantelStartRunnable implements Runnable {
    final Plantel plantel;

    public PlantelStartRunnable(Plantel plantel) {
        this.plantel = plantel;
    }

    @Override
    public void run() {
        if (this.plantel.entryAnimator != null) {
            try {
                this.plantel.entryAnimator.start();
            }
            catch (Exception ex) {
            }
        }
    }
}

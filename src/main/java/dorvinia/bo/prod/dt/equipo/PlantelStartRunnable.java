package dorvinia.bo.prod.dt.equipo;

/**
 * Starts plantel.flagAnimation if it is set; any exception from start is ignored.
 */
public class PlantelStartRunnable implements Runnable {
    final Plantel plantel;

    public PlantelStartRunnable(Plantel plantel) {
        this.plantel = plantel;
    }

    @Override
    public void run() {
        if (this.plantel.flagAnimation != null) {
            try {
                this.plantel.flagAnimation.start();
            }
            catch (Exception ex) {
            }
        }
    }
}

package dorvinia.bo.prod.dt.equipo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears plantel.expandAnimator on end or cancel, so a null field means no zoom is running.
 */
class PlantelAnimatorListener extends AnimatorListenerAdapter {
    final Plantel plantel;

    PlantelAnimatorListener(Plantel plantel) {
        this.plantel = plantel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.plantel.expandAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.plantel.expandAnimator = null;
    }
}

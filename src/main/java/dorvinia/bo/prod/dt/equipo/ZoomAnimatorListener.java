/*
 * PlantelZoomClickListener attaches this listener to each zoom AnimatorSet. Ending and cancelling
 * run the same steps, so a zoom interrupted by a new click still leaves the caption fully opaque
 * and the image hidden. It reaches Plantel through the owning click listener rather than holding a
 * reference to Plantel itself.
 */
package dorvinia.bo.prod.dt.equipo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Finishes the zoom-out: restores the caption's alpha, hides the enlarged image and clears
 * expandAnimator.
 */
class ZoomAnimatorListener extends AnimatorListenerAdapter {
    final PlantelZoomClickListener owner;
    private final View caption;
    private final ImageView image;

    ZoomAnimatorListener(PlantelZoomClickListener owner, View caption, ImageView image) {
        this.owner = owner;
        this.caption = caption;
        this.image = image;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.caption.setAlpha(1.0f);
        this.image.setVisibility(View.GONE);
        this.owner.plantel.expandAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.caption.setAlpha(1.0f);
        this.image.setVisibility(View.GONE);
        this.owner.plantel.expandAnimator = null;
    }
}

/*
 * Moves and scales an ImageView toward a target rectangle and scale when clicked. The X, Y,
 * SCALE_X and SCALE_Y animators run together in one AnimatorSet, with plantel.animDuration as the
 * duration and a decelerating interpolator. The set is recorded in plantel.expandAnimator so a
 * later click can cancel it, and ZoomAnimatorListener hides the image and restores the caption
 * once the set stops.
 */
package dorvinia.bo.prod.dt.equipo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

class PlantelZoomClickListener implements View.OnClickListener {
    final Plantel plantel;
    /**
     * Only left and top are used as the image's target position; the size comes from scale, not
     * from the rectangle's width or height.
     */
    private final Rect bounds;
    private final ImageView image;
    /**
     * Applied to both axes; for example, 0.25 shrinks the image to a quarter of its width and
     * height.
     */
    private final float scale;
    private final View caption;

    PlantelZoomClickListener(Plantel plantel, ImageView image, Rect bounds, float scale, View caption) {
        this.plantel = plantel;
        this.image = image;
        this.bounds = bounds;
        this.scale = scale;
        this.caption = caption;
    }

    @Override
    public void onClick(View view) {
        // A running zoom is cancelled first so that two sets never drive the same image. Its
        // listener clears expandAnimator before the field is set again below.
        if (this.plantel.expandAnimator != null) {
            this.plantel.expandAnimator.cancel();
        }
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this.image, View.X, this.bounds.left);
        ObjectAnimator yAnimator = ObjectAnimator
                .ofFloat(this.image, View.Y, this.bounds.top);
        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(this.image, View.SCALE_X, this.scale);
        AnimatorSet set = new AnimatorSet();
        set.play(xAnimator).with(yAnimator).with(scaleXAnimator).with(ObjectAnimator.ofFloat(this.image, View.SCALE_Y, this.scale));
        set.setDuration(this.plantel.animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ZoomAnimatorListener(this, this.caption, this.image));
        set.start();
        this.plantel.expandAnimator = set;
    }
}

/*
 * Passes the clicked thumbnail view and the player's photo to Plantel.expandImage, then sets
 * Plantel.animDuration to the platform's short animation time, which PlantelZoomClickListener uses
 * as the duration of its zoom set.
 */
package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.data.model.Notice;

class PlantelAnimateClickListener implements View.OnClickListener {
    final Plantel plantel;
    private final View thumbView;
    private final Notice player;

    PlantelAnimateClickListener(Plantel plantel, View thumb, Notice item) {
        this.plantel = plantel;
        this.thumbView = thumb;
        this.player = item;
    }

    @Override
    public void onClick(View v) {
        this.plantel.expandImage(this.thumbView, this.player.getPhoto());
        this.plantel.animDuration = this.plantel.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}

/*
 * Opens the Jugador screen for one squad member. On click it passes the player's Notice to
 * ActivityHelper.setPlayer and then starts Jugador with a fresh explicit Intent kept in
 * Plantel.intent, so the player is stored before the activity launches.
 */
package dorvinia.bo.prod.dt.equipo;

import android.content.Intent;
import android.view.View;

import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.util.ActivityHelper;

class PlantelPlayerClickListener implements View.OnClickListener {
    final Plantel plantel;
    private final Notice player;

    PlantelPlayerClickListener(Plantel plantel, Notice item) {
        this.plantel = plantel;
        this.player = item;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.setPlayer(this.plantel.getActivity(), this.player);
        this.plantel.intent = new Intent();
        this.plantel.intent.setClass(this.plantel, Jugador.class);
        this.plantel.startActivity(this.plantel.intent);
    }
}

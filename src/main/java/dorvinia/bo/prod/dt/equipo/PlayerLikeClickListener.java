/*
 * Handles the like button on one pager page. On click it searches the page's view tree for the
 * TextView with id txt_megusta_jugador, then passes it to PlayerPagerAdapter.sendPlayer together
 * with the page position and the button's context.
 */
package dorvinia.bo.prod.dt.equipo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;

import java.util.ArrayList;

class PlayerLikeClickListener implements View.OnClickListener {
    final PlayerPagerAdapter adapter;
    private final View itemView;
    private final int position;
    private final LinearLayout layout;

    PlayerLikeClickListener(PlayerPagerAdapter adapter, View v, int pos, LinearLayout btn) {
        this.adapter = adapter;
        this.itemView = v;
        this.position = pos;
        this.layout = btn;
    }

    @Override
    public void onClick(View v) {
        // Stays null if no view has that id. collectViews repeats only group views, never leaf
        // TextViews, and if several views match, the last one found is kept.
        TextView megusta = null;
        for (View vw : (ArrayList<View>) this.adapter.collectViews(itemView)) {
            if (vw instanceof TextView && vw.getId() == R.id.txt_megusta_jugador) {
                megusta = (TextView) vw;
            }
        }
        this.adapter.sendPlayer(this.position, megusta, this.layout.getContext());
    }
}

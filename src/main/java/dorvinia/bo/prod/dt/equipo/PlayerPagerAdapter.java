/*
 * Builds one player page per position for a ViewPager, from the Notice objects in players. Each
 * page is inflated from a layout and filled by walking its view tree with collectViews. The like
 * button is wired to PlayerLikeClickListener only for logged-in users, and it leads to sendPlayer.
 * sendPlayer records the current player, shows a progress dialog with a mascot image, locks the
 * orientation and starts SendPlayerTask. That task reads player, writes response, and later
 * dismisses progressDialog and recycles loadingBitmap through these package-private fields.
 */
package dorvinia.bo.prod.dt.equipo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayerPagerAdapter extends PagerAdapter {
    Bitmap loadingBitmap;
    private Activity activity;
    /**
     * getCount returns this value unchanged, and instantiateItem indexes players by position, so
     * count must not exceed players.size().
     */
    private final int count;
    private final Context context;
    private Notice player;
    private List players;
    ProgressDialog progressDialog = null;
    ServiceResponse response;
    private ImageView fulecoImage;
    private TextView fulecoText;

    public PlayerPagerAdapter(Context context, int count, Activity activity, List players) {
        this.count = count;
        this.context = context;
        this.activity = activity;
        this.players = players;
    }

    /**
     * A depth-first walk. For a group, each child contributes the group itself followed by that
     * child's views. For example, a group G with leaves A and B gives [G, A, G, B]; an empty group
     * gives an empty list; a leaf gives just itself.
     */
    public ArrayList collectViews(View v) {
        ArrayList listViews;
        if (v instanceof ViewGroup) {
            listViews = new ArrayList();
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                // the group itself is added again in front of each child's views
                ArrayList childViews = new ArrayList();
                childViews.add(v);
                childViews.addAll(collectViews(child));
                listViews.addAll(childViews);
            }
            return listViews;
        }
        listViews = new ArrayList();
        listViews.add(v);
        return listViews;
    }

    public void sendPlayer(int pos, TextView megusta, Context ctx) {
        setPlayer(null);
        // This is the player that SendPlayerTask reads on its worker thread to build the vote
        // code.
        setPlayer((Notice) this.players.get(pos));
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.show();
        this.progressDialog.setContentView(R.layout.ntl_progress_dialog);
        this.progressDialog.setCancelable(true);
        this.fulecoImage = (ImageView) this.progressDialog.findViewById(R.id.img_fuleco);
        // Kept in loadingBitmap so that SendPlayerTask.showResult can recycle it after the dialog
        // closes.
        this.loadingBitmap = ActivityHelper.showRandomMascot(getActivity().getResources(), this.fulecoImage);
        this.fulecoText = (TextView) this.progressDialog.findViewById(R.id.txt_fuleco);
        this.fulecoText.setText("Enviando datos...");
        // Unlocked again in SendPlayerTask.showResult.
        ActivityHelper.lockOrientation(getActivity());
        // doInBackground casts its parameters to String[], so a String array must be passed; its
        // values are unused.
        new SendPlayerTask(this, ctx).execute(new String[]{null, null});
    }

    public void setPlayer(Notice player) {
        this.player = player;
    }

    public Notice getPlayer() {
        return this.player;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * The inflated view itself is returned as the page key. isViewFromObject and destroyItem cast
     * that key to FrameLayout, so the layout's root must be a FrameLayout.
     */
    public Object instantiateItem(View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.ntl_plantilla_modal_jugador, null);
        for (View v : (ArrayList<View>) collectViews(view)) {
            if (v instanceof TextView) {
                TextView txt = (TextView) v;
                if (txt.getId() == R.id.txt_jugador_nombre) {
                    // Every value comes from the Notice at this position and is shown as one
                    // labelled line per field.
                    txt.setText("Nombre: " + ((Notice) this.players.get(position)).getName() + "\nEdad: " + ((Notice) this.players.get(position)).getAge() + " a\u00f1os (" + ((Notice) this.players.get(position)).getBirthDate() + ")\nEstatura: " + ((Notice) this.players.get(position)).getHeight() + "\nPuesto: " + ((Notice) this.players.get(position)).getPosition() + "\nNumero de casaca: " + ((Notice) this.players.get(position)).getShirtNumber() + "\nClub actual: " + ((Notice) this.players.get(position)).getClub() + "\nPartidos jugados con su selecci\u00f3n: " + ((Notice) this.players.get(position)).getMatchesPlayed() + "\nGoles marcados con su selecci\u00f3n: " + ((Notice) this.players.get(position)).getGoals());
                } else if (txt.getId() == R.id.txt_jugador_resumen) {
                    // A null or empty summary shows a fixed placeholder; otherwise the summary is
                    // rendered as HTML.
                    if (((Notice) this.players.get(position)).getSummary() == null || ((Notice) this.players.get(position)).getSummary().length() <= 0) {
                        txt.setText("No tiene resumen ");
                    } else {
                        txt.setText(Html.fromHtml(((Notice) this.players.get(position)).getSummary()));
                    }
                }
            } else if (v instanceof LinearLayout) {
                LinearLayout btn = (LinearLayout) v;
                if (btn.getId() == R.id.ly_btn_player_like) {
                    // For users who are not logged in, the button is hidden rather than left
                    // without a listener.
                    if (LoginHelper.isLoggedIn(getActivity())) {
                        btn.setOnClickListener(new PlayerLikeClickListener(this, v, position, btn));
                    } else {
                        btn.setVisibility(View.GONE);
                    }
                }
            }
        }
        ((ViewPager) collection).addView(view, 0);
        return view;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Matches a page to its key by identity, since instantiateItem returns the page view as its
     * own key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == ((FrameLayout) object);
    }

    public void startUpdate(View container) {
    }

    public void finishUpdate(View container) {
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means the pager saves no state for this adapter.
     */
    public Parcelable saveState() {
        return null;
    }

    public int getItemPosition(Object object) {
        // Every page is treated as changed, so notifyDataSetChanged destroys and rebuilds all
        // pages that currently exist.
        return POSITION_NONE;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((FrameLayout) object);
    }
}

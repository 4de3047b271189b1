/*
 * Dismisses both the footer and the message modal on click, sets ModalHelper.footerShown, and
 * blanks the five message texts plus the share comment field. Unlike CloseListener, it leaves the
 * message views' visibility and the orientation lock as they were.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;

class ResetListener implements View.OnClickListener {

    private final Activity activity;

    ResetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((FrameLayout) activity.findViewById(R.id.modal_footer)).setVisibility(View.GONE);
        // Sets the static flag on ModalHelper to true; the flag is shared by every screen.
        ModalHelper.footerShown = true;
        ((FrameLayout) activity.findViewById(R.id.modal_mensajes)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_info)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_warning)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_error)).setText(null);
        ((EditText) activity.findViewById(R.id.modal_compartir_comentario)).setText(null);
    }
}

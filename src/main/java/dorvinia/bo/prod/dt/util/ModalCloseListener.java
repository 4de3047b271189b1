/*
 * Close-button handler for the modal footer. It hides the footer and resets the shared flag, then
 * hides the keyboard and empties the comment field. Last, it releases the orientation lock taken
 * by the share and info handlers.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import dorvinia.bo.prod.dt.R;

class ModalCloseListener implements View.OnClickListener {
    private final Activity activity;

    ModalCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((FrameLayout) activity.findViewById(R.id.modal_footer))
                .setVisibility(View.GONE);
        // True makes the next share or info click show the footer again.
        ModalHelper.footerShown = true;
        ActivityHelper
                .hideKeyboard(
                        activity,
                        (EditText) activity
                                .findViewById(R.id.modal_compartir_comentario));
        ((EditText) activity.findViewById(R.id.modal_compartir_comentario))
                .setText(null);
        ActivityHelper.unlockOrientation(activity);
    }
}

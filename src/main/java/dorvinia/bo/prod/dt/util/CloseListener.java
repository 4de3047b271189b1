/*
 * Closes the message modal on click: it blanks and hides the message texts, hides the modal frame
 * and releases the orientation lock set by lockOrientation.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import dorvinia.bo.prod.dt.R;

class CloseListener implements View.OnClickListener {

    private final Activity activity;

    CloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModalMessages.clearMessages(activity);
        ((FrameLayout) activity.findViewById(R.id.modal_mensajes)).setVisibility(View.GONE);
        ActivityHelper.unlockOrientation(activity);
    }
}

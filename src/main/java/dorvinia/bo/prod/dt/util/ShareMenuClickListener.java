/*
 * Share-item click handler. It toggles the footer, shows the share panel in place of the
 * information panel, binds the Facebook item and locks orientation.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class ShareMenuClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Context context;

    ShareMenuClickListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The flag is read before the flip: starting from true, the first click shows the footer
        // and leaves it false, and the second hides the footer and leaves it true.
        ModalHelper.applyFooterShown(activity);

        ModalHelper.footerShown = !ModalHelper.footerShown;

        ModalHelper.showModalView(activity, 1, context);

        ModalHelper.setupFacebookClick(activity, context);

        ActivityHelper.lockOrientation(activity);

    }
}

/*
 * Information-item click handler. It toggles the footer from the shared flag and swaps the share
 * panel for the information panel. It then locks orientation until ModalCloseListener unlocks it.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class InfoMenuClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Context context;

    InfoMenuClickListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }


    @Override
    public void onClick(View v) {

        ModalHelper.applyFooterShown(activity);

        ModalHelper.footerShown = !ModalHelper.footerShown;

        ModalHelper.showModalView(activity, 3, context);

        ActivityHelper.lockOrientation(activity);
    }
}

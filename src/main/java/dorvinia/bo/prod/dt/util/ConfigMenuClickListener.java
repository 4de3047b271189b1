/*
 * Settings-item click handler. It flips the shared footer flag, then asks ModalHelper for screen
 * 2, which hides the modal and opens the settings screen.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
* open 'configurar' screen
*/
class ConfigMenuClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Context context;

    ConfigMenuClickListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // showModalView case 2 sets footerShown back to true, so this flip is overwritten.
        ModalHelper.footerShown = !ModalHelper.footerShown;
        ModalHelper.showModalView(activity, 2, context);
    }
}

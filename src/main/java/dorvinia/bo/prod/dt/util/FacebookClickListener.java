/*
 * Facebook-item click handler in the share panel. It publishes the typed comment through
 * ModalHelper.publishComment in mode 1, the only mode PublishCommentTask acts on, and discards any
 * exception.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Context context;

    FacebookClickListener(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            ModalHelper.publishComment(activity, context, 1);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}

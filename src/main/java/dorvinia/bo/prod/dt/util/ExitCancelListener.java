/*
 * Cancel-button handler for the exit dialog. It does nothing, so the dialog's automatic dismissal
 * is the whole effect.
 */
package dorvinia.bo.prod.dt.util;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final ExitConfirmListener parent;

    ExitCancelListener(ExitConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

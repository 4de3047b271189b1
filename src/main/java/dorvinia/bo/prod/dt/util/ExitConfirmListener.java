/*
 * Exit-item click handler. Each click builds and shows a fresh confirmation dialog. Its accept
 * button runs ExitConfirmOkListener, which closes tracked screens and ends the process, and its
 * cancel button only dismisses the dialog.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    private final Context context;
    private final Activity activity;

    ExitConfirmListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs a context that can host a dialog window, such as an activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("Confirmas");

        alertDialog.setIcon(android.R.drawable.ic_dialog_info);

        alertDialog.setMessage("Salir de la aplicación Liga Demo?");

        alertDialog.setPositiveButton("Aceptar",
                new ExitConfirmOkListener(ExitConfirmListener.this, activity));

        alertDialog.setNegativeButton("Cancelar",
                new ExitCancelListener(ExitConfirmListener.this));

        alertDialog.show();
    }
}

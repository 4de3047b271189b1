/*
 * Negative-button handler for the exit dialog in ContenedorPrincipal; clicking it does nothing, so
 * the dialog just closes.
 */
package dorvinia.bo.prod.dt;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ContenedorPrincipal principal;

	CancelDialogListener(ContenedorPrincipal principal) {
		this.principal = principal;
	}

	public void onClick(DialogInterface dialog, int which) {
		// don't need to do anything here
	}

}

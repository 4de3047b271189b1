/*
 * Dialog key listener that consumes the back key's release, unless the event was canceled, so the
 * dialog never handles that release itself. Every other key passes through untouched.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	
	final PronosticoConfirmTask task;
	
	BackKeyListener(PronosticoConfirmTask task){
		super();
		this.task = task;
	}

	@Override
    public boolean onKey(
            DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP &&
                !event.isCanceled()) {

            return true;
        }
        return false;
    }
}

/*
 * Click handler for the Yes button. It sends "SI" through loadSmsDetail, using the user and match
 * codes that PronosticoConfirmTask copied onto firstResponse.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.content.DialogInterface;

class ConfirmYesListener implements DialogInterface.OnClickListener {

	final PronosticoConfirmTask task;
	
	ConfirmYesListener(PronosticoConfirmTask task){		
		this.task = task;
	}	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		task.pronostico.loadSmsDetail(task.pronostico.firstResponse.getUserCode(), task.pronostico.firstResponse.getMatchCode(), "SI");
		
	}
}

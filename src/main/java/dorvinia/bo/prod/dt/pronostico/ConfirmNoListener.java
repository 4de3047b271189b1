/*
 * Click handler for the No button. It sends "NO" through loadSmsDetail, using the user and match
 * codes that PronosticoConfirmTask copied onto firstResponse.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.content.DialogInterface;

class ConfirmNoListener implements DialogInterface.OnClickListener {

	final PronosticoConfirmTask task;
	
	ConfirmNoListener(PronosticoConfirmTask task){		
		this.task = task;
	}	
	@Override
	public void onClick(DialogInterface dialog, int which) {
				
		task.pronostico.loadSmsDetail(task.pronostico.firstResponse.getUserCode(), task.pronostico.firstResponse.getMatchCode(), "NO");
		
	}
}

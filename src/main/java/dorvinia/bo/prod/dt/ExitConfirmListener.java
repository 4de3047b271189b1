/*
 * Positive-button handler for the exit dialog. It finishes every activity in ActivityHelper's
 * items list and activity stack, clears both lists, the user state and the seven cached responses,
 * then ends the process with System.exit(0).
 */
package dorvinia.bo.prod.dt;

import android.app.Activity;
import android.content.DialogInterface;

import dorvinia.bo.prod.dt.util.ActivityHelper;

import java.util.List;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ContenedorPrincipal principal;

	ExitConfirmListener(ContenedorPrincipal principal) {
		this.principal = principal;
	}

	public void onClick(DialogInterface dialog, int which) {
	// Each finish loop has its own try with an empty catch, so if the first list fails, for
	// example because it is null, the second list is still finished and the state below is still
	// reset.
	try {
	List<Activity> list = (List<Activity>) ActivityHelper
			.getItemsList(principal.getActivity());
	for (Activity a : list) {
		a.finish();
	}
} catch (Exception e) {
}
try {
	List<Activity> list = (List<Activity>) ActivityHelper
			.getActivityStack(principal.getActivity());
	for (Activity a : list) {
		a.finish();
	}

} catch (Exception e) {

}
ActivityHelper.clearActivityStack(principal.getActivity());
ActivityHelper.resetItemsList(principal.getActivity());
ActivityHelper.resetUserState(principal.getActivity());
ActivityHelper.setForecastResponse(principal.getActivity(), null);
ActivityHelper.setRefereesResponse(principal.getActivity(), null);
ActivityHelper.setMatch(principal.getActivity(), null);
ActivityHelper.setServiceResponse(principal.getActivity(), null);
ActivityHelper.setWorldCupsResponse(principal.getActivity(), null);
ActivityHelper.setStadiumResponse(principal.getActivity(), null);
ActivityHelper.setPendingTicket(principal.getActivity(), null);
System.exit(0);
	}

}

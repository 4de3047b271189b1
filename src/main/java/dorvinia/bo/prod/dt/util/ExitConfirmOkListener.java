/*
 * Accept handler for the exit dialog. It finishes every activity in the items list and the
 * activity stack, then clears the shared lists and cached responses through ActivityHelper.
 * Finally it finishes the hosting activity and terminates the process.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.Iterator;
import java.util.List;

class ExitConfirmOkListener implements DialogInterface.OnClickListener {
    final ExitConfirmListener parent;
    private final Activity activity;

    ExitConfirmOkListener(ExitConfirmListener parent,
                          Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each list is walked in its own try, so a failure on the items list still lets the
        // activity stack be finished.
        try {
            List itemsList = ActivityHelper.getItemsList(activity);

            for (Iterator iterator = itemsList.iterator(); iterator.hasNext(); ) {
                Activity act = (Activity) iterator.next();
                if (act != null) {
                    act.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List actStack = ActivityHelper
                    .getActivityStack(activity);

            for (Iterator iterator = actStack.iterator(); iterator.hasNext(); ) {
                Activity act = (Activity) iterator.next();
                act.finish();
            }

        } catch (Exception e) {
        }

        ActivityHelper.clearActivityStack(activity);
        ActivityHelper.resetItemsList(activity);
        ActivityHelper.setForecastResponse(activity, null);
        ActivityHelper.setRefereesResponse(activity, null);
        ActivityHelper.setMatch(activity, null);
        ActivityHelper.setServiceResponse(activity, null);
        ActivityHelper.setWorldCupsResponse(activity, null);
        ActivityHelper.setStadiumResponse(activity, null);
        ActivityHelper.setPendingTicket(activity, null);

        activity.finish();

        // Ends the process right after the finish() requests, so lifecycle callbacks of those
        // activities may not get to run.
        System.exit(0);
    }
}

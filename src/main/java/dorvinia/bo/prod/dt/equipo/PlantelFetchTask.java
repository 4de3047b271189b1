/*
 * The work is split across AsyncTask's two threads. doInBackground hands the call to
 * fetchInBackground on a worker thread, which stores the fetched squad response in ActivityHelper
 * and records the outcome in success. onPostExecute then calls showFetchResult on the UI thread.
 * That method first releases the orientation lock, the static progress dialog and the mascot
 * bitmap, and then either marks the squad loaded and shows the players or puts a message into
 * plantel.messageContainer. success and the stored response are the only results carried from the
 * first phase to the second.
 */
package dorvinia.bo.prod.dt.equipo;

import android.os.AsyncTask;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.XmlFetcher;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

/**
 * Fetches the team's squad through XmlFetcher and stores it via ActivityHelper. It shows
 * the players only when the stored response has status OK.
 */
public class PlantelFetchTask extends AsyncTask {
    /**
     * Written on the worker thread and read in showFetchResult after the task ends; AsyncTask
     * orders these two steps, so no locking is used.
     */
    final Plantel plantel;
    protected boolean success = false;

    public PlantelFetchTask(Plantel plantel) {
        super();
        this.plantel = plantel;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * The paths argument is never read. Success here means only that a response was stored;
     * whether the server accepted the request is decided later by its status in showFetchResult.
     */
    protected Void fetchInBackground(String... paths) {
        // getSelectedTeam must return non-null here; unlike PlantelVoteTask, there is no check
        // before getCode.
        String code = ActivityHelper.getSelectedTeam(this.plantel.getActivity()).getCode();
        this.success = false;

        // The response from fetchSquad is stored even when its status is not OK, and success is
        // still set to true.
        if(LoginHelper.isNetworkAvailable(this.plantel.getActivity())) {
            if (code != null && code.length() > 0) {
                ActivityHelper.setServiceResponse(this.plantel.getActivity(), XmlFetcher.fetchSquad(this.plantel.getActivity(), code));
                this.success = true;
            }
            else {
                // With an empty or null team code, the 1500 ms sleep keeps the progress dialog
                // visible before the no-connection message appears.
                try {
                    Thread.sleep(1500);
                }
                catch (Exception e) {
                }
            }
        } else {
            try {
                Thread.sleep(1500);
            }
            catch (Exception e) {
            }
        }

        // The real result travels through success and the response stored in ActivityHelper, not
        // through this return value.
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        updateProgress((Integer[]) progress);
    }

    /**
     * Cleanup runs before any branch so the dialog and bitmap are released whatever the outcome.
     * If an exception occurs, the remaining steps are skipped and the exception is ignored.
     */
    protected void showFetchResult(Void result) {
        try {

            ActivityHelper.unlockOrientation(this.plantel.getActivity());

            // This task dismisses the static Plantel.progressDialog and recycles fulecoBitmap, not
            // the loadingDialog and loadingFulecoBitmap used by PlantelVoteTask.
            if(Plantel.progressDialog != null) {
                Plantel.progressDialog.dismiss();
            }

            // Nulling the field after recycle keeps a later cleanup from recycling the same bitmap
            // twice.
            if(this.plantel.fulecoBitmap != null) {
                this.plantel.fulecoBitmap.recycle();
                this.plantel.fulecoBitmap = null;
            }

            if(this.success) {
                if (ActivityHelper.getServiceResponse(this.plantel.getActivity()) != null && ActivityHelper.getServiceResponse(this.plantel.getActivity()) != null) {
                    // Only the exact status "OK" marks the squad as loaded and shows the players;
                    // any other status is displayed to the user instead.
                    if(ActivityHelper.getServiceResponse(this.plantel.getActivity()).getStatus().equals("OK")) {
                        ActivityHelper.setSquadLoaded(this.plantel.getActivity(), true);
                        this.plantel.showPlayers();
                    }
                    else {
                        ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(),ActivityHelper.getServiceResponse(this.plantel.getActivity()), plantel.messageContainer, null);
                    }
                }
                else {
                    ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(),ActivityHelper.getServiceResponse(this.plantel.getActivity()), plantel.messageContainer, null);
                }
            }
            else {
                // When no response was stored (no network or no team code), a local NOK response
                // of type 2 is built so that the same handler can display the connection message.
                ServiceResponse iRes = new ServiceResponse();
                iRes.setStatus("NOK");
                iRes.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
                iRes.setType(2);
                iRes.setTitle("Sin conexion a internet !!!");
                iRes.setData(null);
                ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(),iRes, plantel.messageContainer, null);
            }
        }
        catch(Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showFetchResult((Void) result);
    }

    @Override
    protected void onCancelled() {
    }

    protected void updateProgress(Integer... progress) {
    }

    @Override
    protected Object doInBackground(Object... paths) {
        // The cast to String[] requires execute to be given a String array; the array's values are
        // never used.
        return this.fetchInBackground((String[]) paths);
    }
}

/*
 * PlantelSendClickListener starts this task after showing loadingDialog and locking the
 * orientation. On the worker thread, doInBackground calls voteInBackground, which vibrates the
 * device, posts the vote and sets success. On the UI thread, onPostExecute calls showVoteResult.
 * That method undoes what the listener set up: it unlocks the orientation, dismisses the dialog
 * and recycles loadingFulecoBitmap. It then shows either the server's response or a locally built
 * connection error. The task shares loadingDialog, loadingFulecoBitmap, mensaje and
 * messageContainer with Plantel.
 */
package dorvinia.bo.prod.dt.equipo;

import android.os.AsyncTask;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.VoteClient;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

/**
 * Posts a vote for the team code held by ActivityHelper off the UI thread, then shows the
 * result through ServiceResponseHandler. It writes plantel.mensaje.
 */
public class PlantelVoteTask extends AsyncTask {
    final Plantel plantel;
    /**
     * Set on the worker thread and read in showVoteResult. AsyncTask guarantees that the
     * background step finishes before onPostExecute runs, so no locking is used.
     */
    protected boolean success = false;

    public PlantelVoteTask(Plantel plantel) {
        super();
        this.plantel = plantel;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * success is set only when postTeamVote returns. No network, no team code, or an exception
     * each leads to a 1500 ms sleep and a failure result. An empty code ends at once with success
     * false.
     */
    protected Void voteInBackground(String... paths) {
        if(LoginHelper.isNetworkAvailable(plantel.getActivity())) {
            // getSelectedTeam is called up to three times. The null checks only cover the later
            // read if every call returns the same info.
            if (ActivityHelper.getSelectedTeam(plantel.getActivity()) != null && ActivityHelper.getSelectedTeam(plantel.getActivity()).getCode() != null) {
                try {
                    // The vibration happens before the request is sent, so the device vibrates
                    // even when the post later fails.
                    ActivityHelper.vibrateDevice(plantel.getActivity());
                    String code = ActivityHelper.getSelectedTeam(plantel.getActivity()).getCode();
                    if (code != null && code.length() > 0) {
                        // A response with a non-OK status still counts as success; only an
                        // exception thrown by postTeamVote or by the vibration leaves success
                        // false.
                        plantel.mensaje = VoteClient.postTeamVote(code, plantel.getActivity());
                        this.success = true;
                    }
                }
                catch (Exception ex) {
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
        } else {
            try {
                Thread.sleep(1500);
            }
            catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        this.updateProgress((Integer[]) progress);
    }

    /**
     * Runs on the UI thread once voteInBackground finishes. The cleanup always comes first, so the
     * screen is unlocked and the dialog closed whatever the outcome.
     */
    protected void showVoteResult(Void result) {
        try {
            ActivityHelper.unlockOrientation(plantel.getActivity());

            if (plantel.loadingDialog != null) {
                plantel.loadingDialog.dismiss();
            }

            // The field is nulled after recycling so a repeated cleanup cannot recycle the same
            // bitmap twice.
            if (plantel.loadingFulecoBitmap != null) {
                plantel.loadingFulecoBitmap.recycle();
                plantel.loadingFulecoBitmap = null;
            }

            if (this.success) {
                // Under success, mensaje is passed unchanged to showServiceResponse in every
                // branch, whether its status is OK, something else, or absent.
                if (this.plantel.mensaje != null && this.plantel.mensaje.getStatus() != null) {
                    if (this.plantel.mensaje.getStatus().equals("OK")) {
                        ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(), this.plantel.mensaje, plantel.messageContainer, null);
                    } else {
                        ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(), this.plantel.mensaje, plantel.messageContainer, null);
                    }
                } else {
                    ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(), this.plantel.mensaje, plantel.messageContainer, null);
                }
            } else {
                // This local NOK response of type 2 covers no network, a missing or empty team
                // code, and an exception thrown during the post.
                ServiceResponse iRes = new ServiceResponse();
                iRes.setStatus("NOK");
                iRes.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
                iRes.setType(2);
                iRes.setTitle("Sin conexion a internet !!!");
                iRes.setData(null);
                ServiceResponseHandler.showServiceResponse(this.plantel.getActivity(), iRes, plantel.messageContainer, null);
            }
        } catch (Exception ex) {
            // An exception here skips the remaining display steps and is ignored.
            ex.getMessage();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showVoteResult((Void) result);
    }

    @Override
    protected void onCancelled() {
    }

    protected void updateProgress(Integer... progress) {
    }

    @Override
    protected Object doInBackground(Object... paths) {
        // The cast works because PlantelSendClickListener calls execute with a String array; its
        // two null entries are never read.
        return this.voteInBackground((String[]) paths);
    }
}

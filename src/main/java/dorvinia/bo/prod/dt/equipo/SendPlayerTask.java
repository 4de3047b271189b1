/*
 * Sends a like vote for the adapter's current player. PlayerPagerAdapter.sendPlayer starts this
 * task after setting the player, showing progressDialog and locking the orientation. On the worker
 * thread, sendData posts the player's id through VoteClient.postPlayerVote and stores the reply in
 * adapter.response. On the UI thread, showResult unlocks the orientation, dismisses the dialog,
 * recycles loadingBitmap and shows a toast with the outcome.
 */
package dorvinia.bo.prod.dt.equipo;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import dorvinia.bo.prod.dt.service.VoteClient;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;

public class SendPlayerTask extends AsyncTask{
    /**
     * The context of the clicked button, used only to show the toasts.
     */
    protected Context context;
    final PlayerPagerAdapter adapter;
    protected boolean success = false;

    public SendPlayerTask(PlayerPagerAdapter adapter, Context ctx) {
        super();
        this.adapter = adapter;
        this.context = ctx;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * success becomes true only when postPlayerVote returns without throwing. With no network, or after
     * an exception, the thread sleeps 1500 ms before finishing, which keeps the dialog up that
     * long.
     */
    protected Void sendData(String... paths) {
        // getPlayer must be non-null here; sendPlayer sets it before starting the task.
        if(LoginHelper.isNetworkAvailable(this.adapter.getActivity())) {
            ActivityHelper.vibrateDevice(this.adapter.getActivity());
            // String concatenation always yields a non-null string, so only the empty check can
            // fail; for example, id 17 gives "17".
            String code = this.adapter.getPlayer().getId() + "";
            if (code != null && code.length() > 0) {
                try {
                    // The reply's status is not checked here; a non-OK reply still counts as
                    // success.
                    adapter.response = VoteClient.postPlayerVote(code, adapter.getActivity());
                    this.success = true;
                }
                catch (Exception ex) {
                    try {
                        Thread.sleep(1500);
                    }
                    catch (Exception e) {
                    }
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
     * Cleanup comes first, so the dialog is closed and the bitmap released whatever the outcome.
     */
    protected void showResult(Void result) {
        try {
            ActivityHelper.unlockOrientation(this.adapter.getActivity());

            if(this.adapter.progressDialog != null) {
                this.adapter.progressDialog.dismiss();
            }

            if(this.adapter.loadingBitmap != null) {
                this.adapter.loadingBitmap.recycle();
                this.adapter.loadingBitmap = null;
            }

            if(this.success) {
                // Under success, every branch toasts the server's message, whatever its status.
                if (adapter.response != null && adapter.response.getStatus() != null) {
                    if(adapter.response.getStatus().equals("OK")) {
                        Toast.makeText(this.context, adapter.response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(this.context, adapter.response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(this.context, adapter.response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // This message covers both no network and an exception from postPlayerVote.
                Toast.makeText(this.context, "Verifique su conexion a internet y vuelva a intentarlo mas tarde", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception ex) {
            // An exception skips the remaining steps and is ignored, so no toast appears.
            ex.getMessage();
        }

    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Void) result);
    }

    @Override
    protected void onCancelled() {
    }

    protected void updateProgress(Integer... progress) {
    }

    @Override
    protected Object doInBackground(Object... paths) {
        // The cast requires execute to be given a String array, as sendPlayer does.
        return this.sendData((String[]) paths);
    }
}

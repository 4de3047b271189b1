/*
 * Loads the fan ranking in the background for ContenedorFan. doInBackground clears the shared
 * service response and, when the network is up, stores SecondaryListLoader's result there; offline
 * it waits 1.5 seconds instead. onPostExecute unlocks orientation, dismisses the dialog and
 * recycles the mascot. It then draws the ranking on an OK status, shows the reply and clears it
 * otherwise, or shows a no-connection notice when offline.
 */
package dorvinia.bo.prod.dt.fan;

import android.os.AsyncTask;
import android.view.View;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.SecondaryListLoader;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

public class RankingLoadTask extends AsyncTask<String, Integer, Void> {

	final ContenedorFan owner;
	/**
	 * True once a load ran with the network up, even when the loader's result is null or not OK.
	 */
	protected boolean loaded = false;
	
	public RankingLoadTask(ContenedorFan screen) {
		owner = screen;
	}

	@Override
	protected Void doInBackground(String... arg0) {
		// Cleared first so the shared slot never keeps an older ranking while this load runs.
		ActivityHelper.setServiceResponse(owner.getActivity(), null);
		loaded = false;
	
		if (LoginHelper.isNetworkAvailable(owner.getActivity())) {
			ActivityHelper.setServiceResponse(owner.getActivity(), SecondaryListLoader.loadFanRanking(owner.getActivity()));
			loaded = true;
		} else {
			try {
				// Keeps the progress dialog up for 1500 ms before the offline notice replaces it.
				Thread.sleep(1500);
			} catch (Exception e) {}
		}

		return null;
	}
	
    protected void onPreExecute() {}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		onLoadProgress(progress);
	}
	
    /**
     * Empty hook that receives the progress values; a subclass may override it.
     */
    protected void onLoadProgress(Integer... progress) {}

	protected void onPostExecute(Void result) {
		
		try {
			
			ActivityHelper.unlockOrientation(owner.getActivity());
			
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			
			if (owner.mascotBitmap != null) {
				owner.mascotBitmap.recycle();
				owner.mascotBitmap = null;
			}
			
			if (loaded) {
				
				// Only a non-null response with status OK reaches showRanking; a null or non-OK
				// reply goes to the handler instead.
				if ( ActivityHelper.getServiceResponse(owner.getActivity()) != null && ActivityHelper.getServiceResponse(owner.getActivity()) != null && ActivityHelper.getServiceResponse(owner.getActivity()).getStatus().equals("OK") ) {
					owner.showRanking();
				} else {
					ServiceResponseHandler.showServiceResponse(owner.getActivity(), ActivityHelper.getServiceResponse(owner.getActivity()), owner.mainLayout, null);	
					// Clears the shared slot so a failed reply is not kept as the ranking.
					ActivityHelper.setServiceResponse(owner.getActivity(), null);
				}
				
			} else {
				// The secondary title is hidden only on the offline path.
				owner.secondaryTitleA.setVisibility(View.GONE);
				
				  ServiceResponse notice = new ServiceResponse();
				  notice.setStatus("NOK");
				  notice.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
				  notice.setType(2);
				  notice.setTitle("Sin conexion a internet !!!");
				  notice.setData(null);					
				
				  ServiceResponseHandler.showServiceResponse(owner.getActivity(), notice, owner.mainLayout, null);
			}
			
		}  catch (Exception e) {
			// Any exception in the steps above ends the method without further output.
			e.getMessage();
		}
		
	}

	@Override
	protected void onCancelled() {}

}

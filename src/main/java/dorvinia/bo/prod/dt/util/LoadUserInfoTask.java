/*
 * Background fetch of the user's status for the header. doInBackground checks connectivity and
 * calls StatusFetcher. onPostExecute runs on the UI thread and stores the user name only when both
 * the service response and its StatusResult payload report OK.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.os.AsyncTask;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.service.StatusFetcher;

public class LoadUserInfoTask extends AsyncTask<String,Integer,Void> {

	private ServiceResponse response;

	private boolean networkAvailable = false;

	private Activity activity;

	public LoadUserInfoTask(Activity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		networkAvailable = false;
		if(LoginHelper.isNetworkAvailable(activity)){
			networkAvailable = true;
			response = StatusFetcher.fetchStatus(activity);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if(networkAvailable && response != null && response.getStatus() != null &&
					response.getStatus().equals("OK")){
				// The payload is cast to StatusResult; any other type throws ClassCastException,
				// which the catch below swallows.
				StatusResult status = (StatusResult)response.getData();

				if(status != null && status.getStatus() != null &&
						status.getStatus().equals("OK")){

					// The name comes from the payload's message; an outer OK with any inner status
					// other than OK leaves it unchanged.
					ActivityHelper.setUserName(activity, status.getMessage());
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}


	}

	@Override
	protected void onPreExecute(){

	}

	@Override
	protected void onCancelled(){

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}
}

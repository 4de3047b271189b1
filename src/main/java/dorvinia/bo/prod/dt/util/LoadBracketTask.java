/*
 * Background load of bracket data for the header. doInBackground checks connectivity and, if a
 * network is available, fetches through RecordLoader. onPostExecute then runs on the UI thread and
 * stores the response through ActivityHelper only when its status is exactly OK.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.os.AsyncTask;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.RecordLoader;

public class LoadBracketTask extends AsyncTask<String, Integer, Void> {

	private ServiceResponse response;

	private boolean networkAvailable = false;

	private Activity activity;

	public LoadBracketTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		networkAvailable = false;
		if (LoginHelper.isNetworkAvailable(activity)) {
			networkAvailable = true;
			response = RecordLoader.loadBracket(activity);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			// A missing network, a null response or any other status leaves the stored bracket
			// response unchanged.
			if (networkAvailable && response != null
					&& response.getStatus() != null
					&& response.getStatus().equals("OK")) {

				ActivityHelper.setBracketResponse(activity, response);

			}
		} catch (Exception e) {
			e.getMessage();
		}

	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onCancelled() {

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

}

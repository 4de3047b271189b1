/*
 * Loads the user's points total off the UI thread and writes it into the title views of
 * ContenedorMisPuntos. loadInBackground stores the StatusService reply in result and sets success
 * only when a network was available; handleResult then runs on the UI thread and reads both.
 * ContenedorMisPuntos.onCreate calls bindTitles before starting this task, so the title views are
 * bound when the result arrives.
 */
package dorvinia.bo.prod.dt.puntos;

import android.os.AsyncTask;
import android.text.Html;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.service.StatusService;
import dorvinia.bo.prod.dt.util.LoginHelper;

class PointsTotalLoadTask  extends AsyncTask<String, Integer, Void> {
	
	final ContenedorMisPuntos activity;
	
	protected boolean success = false;
	private ServiceResponse result;

	PointsTotalLoadTask(ContenedorMisPuntos activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}	

	@Override
	protected Void doInBackground(String... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}	

	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}

	@Override
	protected void onCancelled() {
		
	}	

	protected Void loadInBackground(String... params) {

		success = false;

		// Check for network availability
		if (LoginHelper.isNetworkAvailable(activity.getActivityRef())) {
				
			// Fetch user data account status record
			result = StatusService.fetchPointsTotal(activity.getActivityRef());
			success = true;
			
		} else {		
			
			// Do something to avoid unnecessary processor busy cycles
			try {			
				// Offline, the task waits 1.5 seconds and leaves success false.
				Thread.sleep(1500);
			} catch (Exception e) { }
			
		}

		// Return success (none)
		return null;

	}

	protected void handleProgress(Integer... values) {
	}
	
	protected void handleResult(Void result) {
		
		try {			
				
				if ( success ) {					
					// An OK status with a message shows that message, parsed as HTML, in the
					// subtitle; any other reply, or no network, shows zero points in the title
					// instead.
					StatusResult stResult = (StatusResult)this.result.getData();
										
					if ( (stResult != null) && (stResult.getStatus()  != null) && 
							(stResult.getStatus ().equals("OK")) && (stResult.getMessage()  != null) ) {
						
						// Show user points on the subtitle
						activity.subtitleText.setText(Html.fromHtml(stResult.getMessage()));
							
					} else {
						activity.titleText.setText("Puntos obtenidos " + " 0 pts.");
					}
				} else {
					activity.titleText.setText("Puntos obtenidos " + " 0 pts.");					
				}
		} catch (Exception e) { e.getMessage(); }
		
	}

}

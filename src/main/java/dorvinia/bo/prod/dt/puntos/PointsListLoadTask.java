package dorvinia.bo.prod.dt.puntos;

import android.os.AsyncTask;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.PointsFetcher;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

/**
 * Loads the points list for ContenedorMisPuntos. It is started only when no pending item is held
 * in the session.
 */
class PointsListLoadTask extends AsyncTask<String, Integer, Void> {

	final ContenedorMisPuntos activity;
	
	protected boolean success = false;

	PointsListLoadTask(ContenedorMisPuntos activity) {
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

	/**
	 * Background step. The stored points response is cleared first so a skipped fetch leaves
	 * nothing stale. Here success only means the request was made.
	 */
	protected Void loadInBackground(String... params) {

		// Initialize standby response
		ActivityHelper.setForecastResponse(activity.getActivityRef(), null); 
		success = false;

		// Check for network availability
		if (LoginHelper.isNetworkAvailable(activity.getActivityRef())) {
			
			ActivityHelper.setForecastResponse(activity.getActivityRef(), PointsFetcher.fetchForecasts(activity.getActivityRef())); 
			success = true;
		
		} else {		
			
			// Do something to avoid unnecessary processor busy cycles
			try {			
				// When offline it waits 1.5 s before the error is shown.
				Thread.sleep(1500);
			} catch (Exception e) { }
			
		}

		// Return success (none)
		return null;

	}

	protected void handleProgress(Integer... values) {
	}
	
	/**
	 * Runs on the UI thread. Orientation is unlocked and the dialog dismissed first, the mascot
	 * bitmap is recycled, and exceptions are swallowed.
	 */
	protected void handleResult(Void result) {
		try {			
				
			ActivityHelper.unlockOrientation(activity.getActivityRef());
			
			// Dismiss the progress dialog (if exists)
			if ( activity.progressDialog != null ) {
				activity.progressDialog.dismiss();
			}
			
			// Release current 'fuleco' image, if any
			if ( activity.fulecoBitmap != null ) {
				activity.fulecoBitmap.recycle();
				activity.fulecoBitmap = null;
			}
		
			
			// Handle server response for general dashboard request
			if ( success ) {

				// Check for successful dashboard actions results
				if ( (ActivityHelper.getForecastResponse(activity.getActivityRef()) != null) && (ActivityHelper.getForecastResponse(activity.getActivityRef()).getStatus() != null) && (ActivityHelper.getForecastResponse(activity.getActivityRef()).getStatus().equals("OK")) ) {
					
					// Show points list
					activity.showPointsList();
					
				} else {
				
					// Handle alternate service response messages
					ServiceResponse dashboardResponse = ActivityHelper.getForecastResponse(activity.getActivityRef());
					// Any non-OK response, including a null one, is passed to the handler
					// unchanged.
					ServiceResponseHandler.showServiceResponse(activity.getActivityRef(), dashboardResponse, activity.mainFrame, null);
						
					ActivityHelper.getForecastResponse(activity.getActivityRef());
				}
				
			} else {

				// Using a service response message instance, to facilitate presentation of error messages
				final ServiceResponse errorResp = new ServiceResponse();
				
				// Generate instance for service invocation error message
				errorResp.setStatus("NOK");
				errorResp.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
				
				errorResp.setType(2);
				errorResp.setTitle("Sin conexion a internet !!!");
				errorResp.setData(null);

				// Handle alternate service response messages
				ServiceResponseHandler.showServiceResponse(activity.getActivityRef(), errorResp, activity.mainFrame, null);
					
			}
		
		} catch (Exception e) { e.getMessage(); }
		
	}
	
}

package dorvinia.bo.prod.dt.pronostico;

import android.os.AsyncTask;
import android.widget.FrameLayout;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.service.FixtureClient;
import dorvinia.bo.prod.dt.service.PointsFetcher;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

import java.util.List;

/**
 * After fixture check request, will automatically request points value
 */

class PronosticoTicketTask extends AsyncTask<String, Integer, Void> {

	protected ServiceResponse result;
	protected boolean success = false;
	protected String fixtureId;
	final Pronostico owner;

	public PronosticoTicketTask(Pronostico owner, String fixtureId) {
		this.owner = owner;
		this.fixtureId = fixtureId;
	}

	@Override
	protected void onPreExecute() {
	}
	@Override
	protected Void doInBackground(String... params) {
		return requestTicket(params);
	}
	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}
	@Override
	protected void onPostExecute(Void result) {
		showTicketResult(result);
	}
	@Override
	protected void onCancelled() {
		
	}

	/**
	 * Background step. The stored points response is cleared before fetching, so a skipped fetch
	 * leaves nothing stale. Points are fetched after the fixture whatever the fixture result was.
	 */
	protected Void requestTicket(String... params) {
		
		// Initialize output message for future use
		ActivityHelper.setForecastResponse(owner.getActivity(), null); 
		success = false;

		if (LoginHelper.isNetworkAvailable(owner.getActivity())) {
			// Status is nulled before the fixture call. showTicketResult sets it again only for an
			// OK result with a body.
			ActivityHelper.setMatch(owner.getActivity(), null);
			result = FixtureClient.fetchFixture(owner.getActivity(), fixtureId);	 
			
			// Fetch points value
			ActivityHelper.setForecastResponse(owner.getActivity(), PointsFetcher.fetchForecasts(owner.getActivity())); 
			success = true;
		} else {		
			try{
				// When offline it waits 1.5 s before the error is shown.
				Thread.sleep(1500);
			} catch (Exception e)
			{}
		}
	    return null;
	}

	protected void updateProgress(Integer... progress) {
	}
	
	/**
	 * Runs on the UI thread. Orientation is unlocked and the dialog dismissed first, and
	 * exceptions are swallowed.
	 */
	protected void showTicketResult(Void result) {
		
		try {			
			
			ActivityHelper.unlockOrientation(owner.getActivity());
			
			// Dismiss the progress dialog (if exists)
			if ( owner.progressDialog != null ) {
				owner.progressDialog.dismiss();
			}
			
			// Release current 'fuleco' image, if any
			if ( owner.fulecoBitmap != null ) {
				owner.fulecoBitmap.recycle();
				owner.fulecoBitmap = null;
			}
	
			
			// Handle server response for general ticket request
			if ( success ) {
	
				// Check for successful fixture results
				if ( (this.result != null) && (this.result.getStatus() != null) && (this.result.getStatus().equals("OK")) && (this.result.getBody() != null) ) {
	
					UserSession session = new UserSession();
	    			// Only the first parsed entry is used. An empty list throws into the catch
	    			// below, so the status stays null and no refresh happens.
	    			List<UserSession> list = (List<UserSession>)ListParser.parseList(this.result.getBody());
	    		
	    			// Get user session list			
	    			session = list.get(0);

					// Store user session status
					ActivityHelper.setMatch(owner.getActivity(), session);
					
					// Request redraw
					owner.setupViews();

				} else {
				
					// Handle alternate service response messages
					if ( owner.mainLayout == null ) {
						owner.mainLayout = (FrameLayout)owner.findViewById(R.id.mitos_principal);
					}

					// The message shown is the fixture reply itself.
					ServiceResponseHandler.showServiceResponse(owner.getActivity(), this.result, owner.mainLayout, null);
				
	    			ActivityHelper.getForecastResponse(owner.getActivity());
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
				if ( owner.mainLayout == null ) {
					owner.mainLayout = (FrameLayout)owner.findViewById(R.id.mitos_principal);
				}
				ServiceResponseHandler.showServiceResponse(owner.getActivity(), errorResp, owner.mainLayout, null);
				
			}
			
		} catch (Exception e) {
			e.getMessage();
		}
		
		
	}
	
	
	
}

package dorvinia.bo.prod.dt.pronostico;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.ServiceClient;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

/**
 * Places the bet entered on Pronostico. On an OK reply it opens Premios with the prizes returned.
 */

public class PronosticoBetTask extends AsyncTask<String, Integer, Void> {

	protected boolean success = false;
	final Pronostico owner;
	protected String  betId;
	protected String  fixtureId;
	protected String  awayScore;
	protected String  homeScore;
	protected boolean shareOnFacebook;
	
	/**
	 * Parameters are captured here because doInBackground ignores its varargs; they are passed
	 * unchanged to ServiceClient.placeBet.
	 */
	public PronosticoBetTask(Pronostico owner, String betId, String fixtureId, String awayScore, String homeScore, boolean shareOnFacebook) {
		this.owner = owner;
		this.betId = betId;
		this.fixtureId = fixtureId;
		this.awayScore = awayScore;
		this.homeScore = homeScore;
		this.shareOnFacebook = shareOnFacebook;
	}
	
	/**
	 * Called at the end of showBetResult. A task instance runs only once, so the cleared
	 * values are never read again.
	 */
	public void clearParams() {
		this.betId = null;
		this.fixtureId = null;		
		this.awayScore = null;	
		this.homeScore = null;	
	}
	
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected Void doInBackground(String... params) {
		return sendBet(params);
	}
	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}
	@Override
	protected void onPostExecute(Void result) {
		showBetResult(result);
	}
	@Override
	protected void onCancelled() {
		
	}

	/**
	 * Runs on the background thread. It resets success and owner.returnToPoints first so values
	 * from an earlier run do not carry over. Here success only means the call was made, not that
	 * the server answered OK.
	 */
	protected Void sendBet(String... params) {
		
		success = false;
		owner.returnToPoints = false;
		
		if (LoginHelper.isNetworkAvailable(owner.getActivity())) {
			owner.response = ServiceClient.placeBet(owner.getActivity(), this.betId, this.fixtureId, this.awayScore, this.homeScore, this.shareOnFacebook);
			success = true;
			try{
				// The one-second pause runs on both branches, so the progress dialog stays up at
				// least that long.
				Thread.sleep(1000);
			} catch (Exception e)
			{}
		} else {		
			try{
				Thread.sleep(1000);
			} catch (Exception e)
			{}
		}
	    return null;
	}

	protected void updateProgress(Integer... progress) {
	}
	


	/**
	 * Runs on the UI thread. Orientation is unlocked and the dialog dismissed before anything
	 * else, so the screen is released on every path. Any exception here is swallowed.
	 */
	protected void showBetResult(Void result) {
		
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
	
			
			// Handle server response
			if ( success ) {
	
				// Check for successful bet results
				if ( (owner.response != null) && (owner.response.getStatus() != null) && (owner.response.getStatus().equals("OK")) ) {
										
					// The prize response is stored and Premios is started from the same owner
					// after finish() is called.
					owner.getActivity().finish();					
					ActivityHelper.setPrizesResponse(owner.getActivity(), owner.response);
					
					Intent intentOut1 = new Intent();
              	  	intentOut1.setClass(owner, Premios.class);
              	  	owner.startActivity(intentOut1);
					ActivityHelper.fadeTransition(owner.getActivity());
	
				} else {
				
					// Only a NOK code sets returnToPoints. Any other code leaves it false, as
					// reset in sendBet.
					if (owner.response.getStatus() != null && owner.response.getStatus().equals("NOK")) 
						{
							owner.returnToPoints = true;
						}
						// Handle alternate service response messages
					if ( owner.mainLayout == null ) {
						// The frame is looked up once and cached on the owner for later calls.
						owner.mainLayout = (FrameLayout)owner.findViewById(R.id.mitos_principal);
					}
	
					ServiceResponseHandler.showServiceResponse(owner.getActivity(), owner.response, owner.mainLayout, null);
					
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
		
		
		// This is outside the try block, so parameters are cleared even if showing the result
		// fails.
		this.clearParams();
		
	}
	
	
	
}

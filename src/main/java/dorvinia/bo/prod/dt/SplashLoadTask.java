package dorvinia.bo.prod.dt;

import android.os.AsyncTask;

import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.service.PostService;
import dorvinia.bo.prod.dt.util.LoginHelper;

/**
 * Fetches the login status off the UI thread; the result handling marks the load done and hands
 * control to waitForLoad.
 */
public class SplashLoadTask extends AsyncTask<String, Integer, Void> {
	final SplashScreen splash;
	protected boolean connected = false;
	public SplashLoadTask(SplashScreen splash){
		this.splash = splash;
	}
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected Void doInBackground(String... params) {
		this.fetchData(params);
		
		return null;
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		this.reportProgress(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.handleResult(result);
	}

	@Override
	protected void onCancelled() {
		
	}
	/* custom methods */
	/* fetch the data from the rest service */
	protected Void fetchData(String... params){
		this.connected = false;
		
		//checking for netwok
		
		if(LoginHelper.isNetworkAvailable(splash.getActivity())){
			//if network is available do the call to the proxy
			splash.serviceResponse =PostService.registerDevice(splash.getActivity());
			// connected means only that the call was made; the response may still be null.
			this.connected = true;
		}else{
			 // si no hay conectividad esperamos al mismo tiempo q el timer de la splash screen
	        try{
	        	// Offline, it sleeps splashDelay, so the load ends about when the splash timer
	        	// does.
	        	Thread.sleep(splash.splashDelay);
	        }catch(Exception e){
	        	
	        }/* try-catch */
		}/* else */
		
	
		return null;
	}/* fetchData */
	
	protected void handleResult(Void result){
		// Set before parsing, so waitForLoad still runs if parsing throws; the exception is caught
		// below.
		splash.loadDone = true;
		try{
			if(this.connected){
				if(splash.serviceResponse!=null && splash.serviceResponse.getData()!=null){
					// A response of another type throws ClassCastException, which is caught and
					// leaves status unchanged.
					splash.statusResult = (StatusResult) splash.serviceResponse.getData();
					LoginHelper.handleLoginResponse(splash.getActivity(),
							splash.statusResult.getStatus(), splash.statusResult.getMessage());
					// status is overwritten only when the server returned a non-null status.
					if(splash.statusResult!=null && splash.statusResult.getStatus()!=null){
						splash.status = splash.statusResult.getStatus();
					}
					
				}else{
					LoginHelper.handleLoginResponse(splash.getActivity(),
							"NOK", null);
					splash.status = "NOK";
					
					
				}/* if-else  */
			}else{
				// Offline, login is handled as "NOK", but splash.status keeps "NOK2".
				LoginHelper.handleLoginResponse(splash.getActivity(),
						"NOK", null);
				
			}/* if-else  */
			
		}catch(Exception e){e.getMessage();}
    	/* verifamo que la splash ya no tenga nada x esperar */
    	splash.waitForLoad();
    	
	}
	protected void reportProgress(Integer... values){
		
	}
}

/*
 * Loads the forecast list on a background thread and then shows either the list or an error.
 * fetchPronostico first clears the stored forecast response and, when the network is available,
 * stores the getPalpitos reply through ActivityHelper. handleResult unlocks orientation, dismisses
 * loadingDialog and recycles logoBitmap. It then calls showList for an OK status, or shows the
 * reply or a no-connection message.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.os.AsyncTask;
import android.view.View;

import dorvinia.bo.prod.dt.service.ServiceClient;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

class PronosticoLoadTask extends AsyncTask {

	final ContendedorPronostico pronostico;
	
    protected boolean 
    success = false;    
    
	PronosticoLoadTask(ContendedorPronostico pronostico){
		super();
		this.pronostico = pronostico;

	}
	
	protected Void fetchPronostico(String... params) {
		
		// Cleared first, so a failed or skipped request never leaves an older list in place for
		// showList to display.
		ActivityHelper.setForecastResponse(pronostico.getActivity(), null);
		
        this.success = false;
        
        if (LoginHelper.isNetworkAvailable(pronostico.getActivity())) { 

        	ActivityHelper.setForecastResponse(pronostico.getActivity(), ServiceClient.getPalpitos(pronostico.getActivity(), null, null));

			// success only records that the call was made. The reply's status is checked
			// afterwards in handleResult.
			this.success = true;
      
        } else {
        	
           try {
				// Only the offline path waits, for 1.5 seconds, before handleResult reports that
				// there is no connection.
				Thread.sleep(1500);
			} catch (Exception e) {
			}
		}
		
        return null;
	}

	protected void handleResult(Void result) {
		try {
			
			ActivityHelper.unlockOrientation(pronostico.getActivity());
			
			if (pronostico.loadingDialog != null)
			{
				pronostico.loadingDialog.dismiss();
			}
			if (pronostico.logoBitmap != null)
			{
				pronostico.logoBitmap.recycle();
				pronostico.logoBitmap = null;
			}
			
	        if ( this.success ) { 
	        	
	        	if (ActivityHelper.getForecastResponse(pronostico.getActivity())!=null && ActivityHelper.getForecastResponse(pronostico.getActivity()).getStatus()!=null && ActivityHelper.getForecastResponse(pronostico.getActivity()).getStatus().equals("OK")) {
					
					pronostico.showList();
					
				} else {				
					
					// A null or non-OK response is passed to the handler as it is.
					ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), ActivityHelper.getForecastResponse(pronostico.getActivity()), pronostico.mainFrame, null);

					ActivityHelper.getForecastResponse(pronostico.getActivity());	      
				}
	        	
	        } else {

		    	// The subtitle is hidden only on the no-network path.
		    	pronostico.subtitleView.setVisibility(View.GONE);
	        	
				ServiceResponse response = new ServiceResponse();
				
			    response.setStatus("NOK");
			    response.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
			    response.setType(2);
			    
			    response.setTitle("Sin conexion a internet !!!");
			    response.setData(null);

			    ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), response, pronostico.mainFrame, null);
	        	
	        }
			

		} catch (Exception ex) {
			// Any exception ends handling silently.
			ex.getMessage();
		}
	}
	
	protected void handleProgress(Integer... values) {
		
		
	}
	
	
	@Override
    protected Object doInBackground(Object... params){

		// execute must be given a String[], because the cast fails for a plain Object[] array.
		return this.fetchPronostico((String[]) params);
    }
    
    @Override
    protected void onCancelled(){
    	
    }

    @Override
    protected void onPostExecute(Object r) {
    	
    	this.handleResult((Void)r);
    }
    
    @Override
    protected void onPreExecute(){

        
    }
    @Override
    protected void onProgressUpdate(Object... values){
    	
    	this.handleProgress((Integer[]) values);
    }
	
}

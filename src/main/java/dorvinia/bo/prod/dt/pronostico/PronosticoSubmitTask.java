/*
 * Sends the SI or NO answer in the background and reports the outcome on the UI thread.
 * submitInBackground calls updateDt only when the network is available and stores the reply in
 * pronostico.answerResponse. handleResult shows that reply, or a locally built no-connection
 * message, through ServiceResponseHandler. After every result it clears the parameters and sets
 * pronostico.finished back to false, undoing the flag that PronosticoConfirmTask set.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.os.AsyncTask;

import dorvinia.bo.prod.dt.service.ServiceClient;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

/**
 * Sends the Si or No answer through ServiceClient.updateDt and shows the service's reply.
 */
public class PronosticoSubmitTask extends AsyncTask {

	final ContendedorPronostico pronostico;
	
    /**
     * True once the request has been sent, and false when there was no network.
     */
    protected boolean 
    success = false;
    
    protected String userCode;
    protected String matchCode;
    protected String answer;
    
    /**
     * Arguments are user code, match code and the "SI" or "NO" answer. updateDt receives the
     * match code before the user code.
     */
    public PronosticoSubmitTask(ContendedorPronostico pronostico, String user, String match, String answer){  
		super();
		this.pronostico = pronostico;
		this.userCode = user;
		this.matchCode = match;
		this.answer = answer;
    }
    
	protected Void submitInBackground(String... params) {

		
        this.success = false;
        
        if (LoginHelper.isNetworkAvailable(pronostico.getActivity())) { 

        	// success only records that the call was made. answerResponse may still be null or
        	// carry a non-OK status.
        	pronostico.answerResponse = ServiceClient.updateDt(pronostico.getActivity(), matchCode, userCode, answer);
        	
			this.success = true;
			
			try {
				// Both branches wait one second before returning, so the dialog stays up at least
				// that long.
				Thread.sleep(1000);
			} catch (Exception e) {
			}
      
        } else {
        	
        	try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
		
        return null;
	}
	
	public void clearParams(){
		
		userCode = null;
		matchCode = null;
		answer = null;				
	}

	/**
	 * Unlocks orientation, dismisses smsDialog and recycles logoBitmap before showing the reply.
	 */
	protected void handleResult(Void result) {
		
		try {
			
			ActivityHelper.unlockOrientation(pronostico.getActivity());
			
			if (pronostico.smsDialog != null)
			{
				pronostico.smsDialog.dismiss();
			}
			if (pronostico.logoBitmap != null)
			{
				pronostico.logoBitmap.recycle();
				pronostico.logoBitmap = null;
			}
			
	        if ( this.success ) { 
	        	
	        	// Both an OK and a non-OK status lead to the same call with answerResponse.
	        	if(pronostico.answerResponse != null && pronostico.answerResponse.getStatus() !=null && pronostico.answerResponse.getStatus().equals("OK") ){
	        		
		    		ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), pronostico.answerResponse, pronostico.mainFrame, null);	        		

		    		
		    	} else {
		    		
					
		    		ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), pronostico.answerResponse, pronostico.mainFrame, null);
	    	        	

	        	}				
	      
	        } else {
	        	
				// Built locally because no reply exists when the request was never sent.
				ServiceResponse response = new ServiceResponse();
				
			    response.setStatus("NOK");
			    response.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
			    response.setType(2);
			    
			    response.setTitle("Sin conexion a internet !!!");
			    response.setData(null);

			    ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), response, pronostico.mainFrame, null);
	        	
	        }
			

		} catch (Exception ex) {
			// Any exception is swallowed, and the cleanup below still runs.
			ex.getMessage();
		}
		
		clearParams();
		// finished is reset even when the request failed or threw.
		pronostico.finished = false;
	}
	
	protected void handleProgress(Integer... values) {
		
		
	}
	
	
	@Override
    protected Object doInBackground(Object... params){

		// execute must be given a String[], because the cast fails for a plain Object[] array.
		return this.submitInBackground((String[]) params);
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

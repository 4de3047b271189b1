/*
 * Fetches the minute-by-minute reply for one user and match on a background thread and then asks
 * the user to answer Si or No. The reply is stored in pronostico.firstResponse. When its status is
 * OK, handleResult copies the codes from its MinuteResponse data onto it, sets pronostico.finished
 * and shows a dialog whose buttons call loadSmsDetail with those codes. A non-OK reply, or no
 * network, is reported through ServiceResponseHandler instead. The user and match parameters are
 * cleared after every result.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import dorvinia.bo.prod.dt.service.ServiceClient;
import dorvinia.bo.prod.dt.data.model.MinuteResponse;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

public class PronosticoConfirmTask extends AsyncTask {

	final ContendedorPronostico pronostico;
	
    /**
     * True only when the network was available and the request was made, whatever the reply holds.
     */
    protected boolean 
    success = false;
    
    protected String userCode;
    protected String matchCode;
    protected Context context;
    
    public PronosticoConfirmTask(ContendedorPronostico pronostico, String user, String match, Context context){  
		super();
		this.pronostico = pronostico;
		this.userCode = user;
		this.matchCode = match;
		this.context = context;
		
    }
    
	protected Void submitInBackground(String... params) {

		
        this.success = false;
        
        // Without a network no request is made and success stays false.
        if (LoginHelper.isNetworkAvailable(pronostico.getActivity())) { 

        	pronostico.firstResponse = ServiceClient.sendMinuteByMinute(pronostico.getActivity(), userCode, matchCode, null, null, false);
			
        	this.success = true;
			
			
			try {
				// Both branches wait one second, so the background step always lasts at least that
				// long.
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
	}

	protected void handleResult(Void result) {
		
		try {
			
			ActivityHelper.unlockOrientation(pronostico.getActivity());
			
			if (pronostico.sendDialog != null)
			{
				pronostico.sendDialog.dismiss();
			}
			if (pronostico.logoBitmap != null)
			{
				pronostico.logoBitmap.recycle();
				pronostico.logoBitmap = null;
			}
			
	        if ( this.success ) { 
	        	
	        	if(pronostico.firstResponse != null && pronostico.firstResponse.getStatus() !=null && pronostico.firstResponse.getStatus().equals("OK") ){
		    		
	        		
	        		if(pronostico.firstResponse != null && pronostico.firstResponse.getData() != null){
		        			
		        			// The data must be a MinuteResponse. Any other type throws, and the
		        			// catch below then ends handling with no dialog shown.
		        			MinuteResponse minuteResponse = (MinuteResponse) pronostico.firstResponse.getData();
		        			
				    		if(minuteResponse != null){
				    			
				    			// Only non-null codes overwrite the response's own, and the Yes
				    			// and No listeners read these copied values.
				    			if(minuteResponse.getUserCode() != null){
				    				
				    				pronostico.firstResponse.setUserCode(minuteResponse.getUserCode());
				    				
				    			}
				    			if(minuteResponse.getMatchCode() != null){
				    				
				    				pronostico.firstResponse.setMatchCode(minuteResponse.getMatchCode());
				    				
				    			}
				    		}
	        		}
		    		

		            pronostico.finished = true;
		    			            	
		    		// BackKeyListener consumes the back key, so pressing back does not close this
		    		// dialog.
		    		AlertDialog.Builder builder = new AlertDialog.Builder(context).setOnKeyListener(new BackKeyListener(this));
		    		builder.setTitle("Futbol Demo");
		    		builder.setIcon(android.R.drawable.ic_dialog_info);
		    		
		    		builder.setMessage(pronostico.firstResponse.getMessage());
		    		
		    		builder.setPositiveButton("Si", new ConfirmYesListener(this));
		    		builder.setNegativeButton("No", new ConfirmNoListener(this));
		    		
		    		builder.show();
		    		
		    	} else {
		    		
					
		    		// firstResponse may be null or carry a non-OK status, and it is passed to the
		    		// handler as it is.
		    		ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), pronostico.firstResponse, pronostico.mainFrame, null);
	    	        	

	        	}				
	      
	        } else {
	        	
				ServiceResponse response = new ServiceResponse();
				
			    response.setStatus("NOK");
			    response.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
			    response.setType(2);
			    
			    response.setTitle("Sin conexion a internet !!!");
			    response.setData(null);

			    ServiceResponseHandler.showServiceResponse(pronostico.getActivity(), response, pronostico.mainFrame, null);
	        	
	        }
			

		} catch (Exception ex) {
			// Any exception is swallowed, and clearParams still runs afterwards.
			ex.getMessage();
		}
		
		clearParams();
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
    	
    	// The result is always null. handleResult works only from the fields set in the background
    	// step.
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

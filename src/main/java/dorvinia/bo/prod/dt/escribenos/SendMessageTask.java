/*
 * Posts one message off the UI thread and reports the outcome on it. doInBackground clears the
 * shared service response, checks the network and, only when it is available, stores
 * MessagePublisher's reply in the owner's response field. onPostExecute then unlocks orientation,
 * dismisses the dialog, recycles the mascot bitmap and shows either that reply or a no-connection
 * notice in the owner's main layout.
 */
package dorvinia.bo.prod.dt.escribenos;

import android.os.AsyncTask;
import android.widget.FrameLayout;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.MessagePublisher;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

class SendMessageTask extends AsyncTask<String, Integer, Void> {

	final ContenedorEscribenos owner;
	private String message;
	private boolean shareOnFacebook;
	/**
	 * Set on the background thread and read in onPostExecute to choose between the server reply
	 * and the offline notice.
	 */
	private boolean connected = false;
	
	public SendMessageTask(ContenedorEscribenos screen, String message, boolean shareOnFacebook) {
		owner = screen;
		this.message = message;
		this.shareOnFacebook = shareOnFacebook;
	}
	
	@Override
    protected void onPreExecute() {}
	
	@Override
	protected Void doInBackground(String... arg0) {
		
		ActivityHelper.setServiceResponse(owner.getActivity(), null);		
		connected = false;
		
		if (LoginHelper.isNetworkAvailable(owner.getActivity())) {
			connected = true;
			// The share flag taken from the check box at send time is passed through unchanged.
			owner.response = MessagePublisher.publishMessage(message, owner.getActivity(), shareOnFacebook);
		}
		
		return null;
	}
	
	@Override
    protected void onProgressUpdate(Integer... progress) {}

	@Override
	protected void onPostExecute(Void result) {
		
		try {
			ActivityHelper.unlockOrientation(owner.getActivity());
			
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			
			if (owner.mascotBitmap != null) {
				// Recycled and nulled here, so the later releaseResources finds no bitmap left to
				// recycle.
				owner.mascotBitmap.recycle();
				owner.mascotBitmap = null;
			}
			
			if (connected) {
				// Only an OK status clears the text and the share box; any other status keeps the
				// text for another attempt, and the reply is shown in both cases.
				if ( owner.response.getStatus().equals("OK") ) {					
					owner.messageField.setText(null);
					owner.shareCheck.setChecked(false);
				}			
				
				// The layout is looked up again if it has been nulled, as sendMessage also does.
				if (owner.mainLayout == null) {
					owner.mainLayout = (FrameLayout) owner.findViewById(R.id.mitos_principal);				 
				}
				
				ServiceResponseHandler.showServiceResponse(owner.getActivity(), owner.response, owner.mainLayout, null);			
				
			} else {
								
				  ServiceResponse notice = new ServiceResponse();
				  notice.setStatus("NOK");
				  notice.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
				  notice.setType(2);
				  notice.setTitle("Sin conexion a internet !!!");
				  notice.setData(null);
	
				  if (owner.mainLayout == null) {
					  owner.mainLayout = (FrameLayout) owner.findViewById(R.id.mitos_principal);				 
				  }
				  ServiceResponseHandler.showServiceResponse(owner.getActivity(), notice, owner.mainLayout, null);
			}
			
		} catch (Exception e) {			
			e.getMessage();
		}
		
	}	

	@Override
	protected void onCancelled() {}

}

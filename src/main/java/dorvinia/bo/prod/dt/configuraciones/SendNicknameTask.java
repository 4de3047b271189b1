/*
 * Sends the validated nickname to the update service off the UI thread and reports the outcome on
 * the settings screen. doInBackground reads the activity's nickname, which validateNickname sets
 * before sendNickname starts the task, and stores the reply in the activity's mensaje field. The
 * connected flag tells the UI thread whether a request was made at all. handleResult then undoes
 * what sendNickname set up: it unlocks orientation, dismisses the progress dialog and recycles the
 * mascot bitmap. It then shows either the service reply or a local no-connection message.
 */
package dorvinia.bo.prod.dt.configuraciones;

import android.os.AsyncTask;
import android.widget.FrameLayout;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.UpdateRequester;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

class SendNicknameTask extends AsyncTask<String, Integer, Void>
{
	final ContenedorConfiguraciones activity;
	/**
	 * Set only in doInBackground and read in handleResult. False means no network was available,
	 * so no request was sent and mensaje was not updated.
	 */
	private boolean connected = false;
	
	
	SendNicknameTask(ContenedorConfiguraciones activity)
	{
		this.activity = activity;
	}


	@Override
	protected Void doInBackground(String... params)
	{
		ActivityHelper.setServiceResponse(activity.getActivity(), null);
		connected = false;
	
		if(LoginHelper.isNetworkAvailable(activity.getActivity()))
		{
			connected = true;
			activity.mensaje = UpdateRequester.updateNickname(activity.getActivity(), activity.nickname);
		}
		return null;
	}



	@Override
	protected void onPostExecute(Void result)
	{
		handleResult(result);
	}
	


	protected void onPreExecute()
	{
	
	}


	@Override
	protected void onProgressUpdate(Integer... values)
	{
		handleProgress(values);
	}

   protected void handleResult(Void result)
   {
	   try
	   {
			ActivityHelper.unlockOrientation(activity.getActivity());
			
			if(activity.progressDialog != null)
			{
				activity.progressDialog.dismiss();
			}
			
			if(activity.fulecoBitmap != null)
			{
				activity.fulecoBitmap.recycle();
				activity.fulecoBitmap = null;
			}
			
			if(connected)
			{
				if(activity.mensaje != null)
				{
					if(activity.mensaje.getStatus() != null)
					{
						// Only an "OK" status saves the new nickname as the stored user name. Any
						// other reply is still shown but leaves the saved name unchanged.
						if(activity.mensaje.getStatus().equals("OK"))
						{
								//CASO CUANDO LA CONEXION AL SERVICIOS ES EXITOSQ
							ActivityHelper.setUserName(activity.getActivity(), activity.nickname);
						}
					}
				}
				
				if(activity.messageContainer == null)
				{
					activity.messageContainer = (FrameLayout) activity.findViewById(R.id.mitos_principal);
				}
				ServiceResponseHandler.showServiceResponse(activity.getActivity(), activity.mensaje, activity.messageContainer, null);
			}
			else
			{
				ServiceResponse errorResponse = new ServiceResponse();
				errorResponse.setStatus("NOK");
				errorResponse.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
				errorResponse.setType(2);
				errorResponse.setTitle("Sin conexion a internet !!!");
				errorResponse.setData(null);
				ServiceResponseHandler.showServiceResponse(activity.getActivity(), errorResponse, activity.messageContainer, null);
			}
	   }
	   catch(Exception e)
	   {
		   e.getMessage();
	   }
 	}



   protected void handleProgress(Integer... values)
	{

	}



@Override
protected void onCancelled()
{
	
}
	
}

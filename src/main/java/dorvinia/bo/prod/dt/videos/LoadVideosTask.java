/*
 * Loads the video list in the background. doInBackground runs fetchVideos off the UI thread and
 * stores the service result in ActivityHelper's shared response. onPostExecute then runs
 * handleResult on the UI thread, which tears down the loading UI and shows either the list or an
 * error notice, working directly on the package-private fields of ContenedorVideos.
 */
package dorvinia.bo.prod.dt.videos;

import android.os.AsyncTask;
import android.view.View;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.service.ItemService;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

class LoadVideosTask extends AsyncTask<String, Integer, Void> 
{  
	/**
	 * True only when the network was available and the fetch ran; it does not mean the response
	 * status is OK, which handleResult checks separately.
	 */
	protected boolean success=false;
	final ContenedorVideos videosScreen;
	
	LoadVideosTask(ContenedorVideos videosScreen)
	{
		this.videosScreen=videosScreen;
	}
	
	protected Void fetchVideos(String... params)
	{
		// Cleared first so that a skipped or failed fetch never leaves an older response in place.
		ActivityHelper.setServiceResponse(videosScreen.getActivity(),null);
		success=false;
		if(LoginHelper.isNetworkAvailable(videosScreen.getActivity()))
		{
			ActivityHelper.setServiceResponse(videosScreen.getActivity(), ItemService.fetchVideos(videosScreen.getActivity()));
			success=true;
		}
		else
		{
			// Offline, the task waits 1500 ms here plus 1500 ms below, 3 s in total; online, it
			// waits 1.5 s after the fetch returns.
			try{Thread.sleep(1500);}catch(Exception e){}
		}
		
		try{Thread.sleep(1500);}catch(Exception e){}
        return null;
	}			    

	protected void handleResult(Void result)
	{
		try
		{
			// Pairs with the lockOrientation call in loadVideos.
			ActivityHelper.unlockOrientation(videosScreen.getActivity());
			if(videosScreen.progressDialog!=null)
			{
				videosScreen.progressDialog.dismiss();
			}
	
			if(videosScreen.loadingBitmap!=null)
			{
				// Recycled and nulled here, so releaseResources later receives null for
				// loadingBitmap.
				videosScreen.loadingBitmap.recycle();
				videosScreen.loadingBitmap=null;
			}
	
			if(success)
			{
				if(ActivityHelper.getServiceResponse(videosScreen.getActivity())!=null && ActivityHelper.getServiceResponse(videosScreen.getActivity()).getStatus()!=null && ActivityHelper.getServiceResponse(videosScreen.getActivity()).getStatus().equals("OK"))
				{
					videosScreen.showVideoList();
				}
				else//error al traer la info del servicio
				{
					ServiceResponseHandler.showServiceResponse(videosScreen.getActivity(), ActivityHelper.getServiceResponse(videosScreen.getActivity()),videosScreen.mainLayout,null);
					// Cleared so the error response does not stay behind as the shared response.
					ActivityHelper.setServiceResponse(videosScreen.getActivity(),null);
				}
			}
			else//sin conexion
			{
				videosScreen.subtitleView.setVisibility(View.GONE);
				ServiceResponse notice=new ServiceResponse();
				notice.setStatus("NOK");
				notice.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
				notice.setType(2);
				notice.setTitle("Sin conexion a internet !!!");
				notice.setData(null);
				ServiceResponseHandler.showServiceResponse(videosScreen.getActivity(), notice,videosScreen.mainLayout,null);
			}
		}
		catch (Exception e) 
		{
			// Any exception ends handling with nothing shown, and the remaining steps are not run.
			e.getMessage();
		}						
	}
  
  /**
   * No-op; nothing in this task calls publishProgress.
   */
  protected void updateProgress(Integer ... progress){}
  
  @Override
  protected Void doInBackground(String... params){return this.fetchVideos(params);}
  

  @Override
  protected void onCancelled(){}
  

  @Override
  protected void onPostExecute(Void result){this.handleResult(result);}
  

  @Override
  protected void onPreExecute(){}
  

  @Override
  protected void onProgressUpdate(Integer... values){this.updateProgress(values);}
}

/*
 * Loads the news for a ContenedorNoticias screen off the UI thread and then updates that screen.
 * doInBackground hands off to loadData, which empties and then refills the activity's stored
 * service response through ActivityHelper when a network is available, recording that in success.
 * onPostExecute hands off to showResult, which dismisses any loading dialog, recycles any mascot
 * bitmap, and then shows the news, the service's own reply, or a built no-connection message.
 */
package dorvinia.bo.prod.dt.noticias;

import android.os.AsyncTask;
import android.view.View;

import dorvinia.bo.prod.dt.service.ProductFetcher;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

class NoticiasLoadTask extends AsyncTask {

	final ContenedorNoticias contenedor;
	protected boolean success = false;

	NoticiasLoadTask(ContenedorNoticias contenedor) {
		this.contenedor = contenedor;
	}

	// Do the long-running work in here
	protected Void loadData(String... params) {
		// Emptying the stored response first means showResult never reads a response left over
		// from an earlier load.
		ActivityHelper.setServiceResponse(
				contenedor.getActivity(), null);
		success = false;
		if (LoginHelper.isNetworkAvailable(contenedor
				.getActivity())) {
			ActivityHelper.setServiceResponse(contenedor.getActivity(),
					ProductFetcher.fetchNews(contenedor.getActivity()));
			success = true;
		} else {
			try {
				// Offline, the task waits 1500 ms before returning, so the no-connection message
				// appears after a short pause; success stays false.
				Thread.sleep(1500);
			} catch (Exception e) {
			}
		}

		return null;
	}

	// This is called each time you call publishProgress()
	protected void updateProgress(Integer... progress) {

	}

	@Override
	protected void onCancelled() {
	}

	// This is called when the background thread is finished
	protected void showResult(Void result) {
		try {
			ActivityHelper.unlockOrientation(contenedor.getActivity());
			if (contenedor.progressDialog != null) {
				contenedor.progressDialog.dismiss();
			}
			if (contenedor.logoBitmap != null) {
				contenedor.logoBitmap.recycle();
				contenedor.logoBitmap = null;
			}

			// success only means a request was made; the status must still be "OK" for the news to
			// show, otherwise the reply goes to ServiceResponseHandler and is then cleared from
			// storage.
			if (success) {

				   if (ActivityHelper.getServiceResponse(contenedor.getActivity()) != null && ActivityHelper.getServiceResponse(contenedor.getActivity()).getStatus() != null && ActivityHelper.getServiceResponse(contenedor.getActivity()).getStatus().equals("OK")) {
		                    
		                    contenedor.showNews();
		                  } else {
		                    ServiceResponseHandler.showServiceResponse(contenedor.getActivity(), ActivityHelper.getServiceResponse(contenedor.getActivity()), contenedor.container, null);
		                    ActivityHelper.setServiceResponse(contenedor.getActivity(), null);
		                  }
			} else {
				// NO HAY CONEXION
				contenedor.subtitleView.setVisibility(View.GONE);
				ServiceResponse error = new ServiceResponse();
				error.setStatus("NOK");
				error.setMessage("Verifique su conexion a internet y vuelva a intentarlo mas tarde");
				error.setType(2);
				error.setTitle("Sin conexion a internet !!!");
				error.setData(null);
				ServiceResponseHandler.showServiceResponse(
						contenedor.getActivity(), error,
						contenedor.container, null);
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only when execute was given a String[]; calling execute with no arguments
		// passes an Object[] and throws ClassCastException.
		return loadData((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Void) result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		updateProgress((Integer[]) progress);
	}
}

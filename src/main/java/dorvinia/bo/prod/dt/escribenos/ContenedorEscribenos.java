/*
 * A message form screen: the user types text, may tick a share box, and taps send, whose
 * SendClickListener calls sendMessage. A non-empty message opens a progress dialog with a random
 * mascot image, locks orientation and starts SendMessageTask. That task posts the message in the
 * background and reports back through the package-visible fields response, progressDialog,
 * mascotBitmap, messageField, shareCheck and mainLayout. An empty field shows a local notice
 * instead. Back navigation finishes the screens held in the helper's lists, clears the cached
 * responses kept by ActivityHelper and returns to ContenedorPrincipal.
 */
package dorvinia.bo.prod.dt.escribenos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

import java.util.List;

public class ContenedorEscribenos extends Activity {
	
	
	
	/**
	 * Package-visible, like shareCheck, so SendMessageTask can clear both after a send whose
	 * status is OK.
	 */
	EditText messageField;
	private Button sendButton;
	CheckBox shareCheck;
	/**
	 * Written by SendMessageTask on its background thread and read in its onPostExecute, which
	 * AsyncTask runs after doInBackground has finished.
	 */
	ServiceResponse response;
	private SendMessageTask sendTask;
	
	private ImageView loadingImage;
	private TextView loadingText;
	/**
	 * Created anew on each send; SendMessageTask dismisses it when the task ends, and
	 * releaseResources dismisses it if it is still set.
	 */
	ProgressDialog progressDialog = null;	
	Bitmap mascotBitmap;
	FrameLayout mainLayout;
	
	/**
	 * Returns this instance so helper calls and the task can pass the screen as a plain Activity.
	 */
	public Activity getActivity() {
		return this;
	}	
	

	public void sendMessage() {
		ActivityHelper.hideKeyboard(this, messageField);
		String message = null;
		
		// Only a non-empty string counts as a message, so text of three spaces has length 3 and is
		// still sent.
		if (messageField != null && messageField.getText() != null && messageField.getText().toString().length() > 0 ) {
			
			message = messageField.getText().toString();
		}
				 
		if (message != null) {

			progressDialog = new ProgressDialog(ContenedorEscribenos.this);
			// show() runs before setContentView because a progress dialog builds its default
			// layout when first shown; setting the custom layout afterwards replaces it, so the
			// lookups below find the custom views.
			progressDialog.show();
			progressDialog.setContentView(R.layout.ntl_progress_dialog);
			progressDialog.setCancelable(true);
			// Stays locked until SendMessageTask.onPostExecute unlocks it.
			ActivityHelper.lockOrientation(getActivity());
			
			loadingImage = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
			mascotBitmap = ActivityHelper.showRandomMascot(this.getResources(), loadingImage);

			loadingText = (TextView) progressDialog.findViewById(R.id.txt_fuleco);		
			loadingText.setText("Enviando datos...");
			
			// A new task is built for every send because an AsyncTask instance can be executed
			// only once; the share box state is read now, at send time.
			sendTask = new SendMessageTask(this, message, shareCheck.isChecked());
			// The two null parameters are ignored; the task takes its input from its constructor.
			sendTask.execute(new String[]{null, null});

		} else {
			
			  // A locally built NOK notice with type 2, shown through the same handler the task
			  // uses for server replies.
			  ServiceResponse notice = new ServiceResponse();
			  notice.setStatus("NOK");
			  notice.setMessage("Escriba  en el  campo de mensaje !!!");
			  notice.setType(2);
			  notice.setTitle("Campo vacio");
			  notice.setData(null);

			  // releaseResources may have nulled mainLayout, so it is looked up again.
			  if (mainLayout == null) {
				  mainLayout = (FrameLayout) this.findViewById(R.id.mitos_principal);				 
			  }
			  
			  ServiceResponseHandler.showServiceResponse(getActivity(), notice, mainLayout, null);
		}

	}	
	
	public void setupHeader() {
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, getActivity(), ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}	
	
	
	public void setupFooter() {
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}
	
	/**
	 * This runs on destroy, so afterwards all these fields are null.
	 */
	public void releaseResources() {

		DeviceUtil.recycleImageView(loadingImage);
		DeviceUtil.recycleBitmap(mascotBitmap);
		
		loadingImage = null;
		mascotBitmap = null;
		messageField = null;
		sendButton = null;
		shareCheck = null;
		if (progressDialog != null) progressDialog.dismiss();
		progressDialog = null; 
		response = null;
		sendTask = null;
		loadingImage = null;
		loadingText = null;
		mainLayout = null;
		System.gc();
	}
	
		/**
		 * Replaces the default back behaviour: finishes every activity in both helper lists,
		 * empties them and the shared cached responses, then opens ContenedorPrincipal and
		 * finishes this screen.
		 */
		public void onBackPressed() {
    	
	    	try {		    	
	    		// The cast is unchecked; any exception while casting or finishing is swallowed, so
	    		// the clearing steps below still run.
	    		@SuppressWarnings("unchecked")
	    		List<Activity> acts = (List<Activity>) ActivityHelper.getActivityStack(getActivity());
	    		for (Activity item : acts) {
	    			item.finish();
	    		}
	    	} catch (Exception e) {}
	    	 
	    	
	    	try {
	    		@SuppressWarnings("unchecked")
				List<Activity> acts = (List<Activity>) ActivityHelper.getItemsList(this);
	    		for (Activity item : acts) {
	    			item.finish();
	    		}	    		
	    	} catch (Exception e) {}
	
	    	ActivityHelper.clearActivityStack(this);
	    	ActivityHelper.resetItemsList(this);
	    	ActivityHelper.setForecastResponse(this, null);
	    	ActivityHelper.setRefereesResponse(this, null);
	        ActivityHelper.setMatch(this, null);
	    	ActivityHelper.setServiceResponse(this, null);
	    	ActivityHelper.setWorldCupsResponse(this, null);
	    	ActivityHelper.setStadiumResponse(this, null);
	    	ActivityHelper.setPendingTicket(this, null);

	    	
	        Intent intent = new Intent();
	        intent.setClass(this, ContenedorPrincipal.class);
	        startActivity(intent);
	        
	        // The fade-slide transition is applied only on API level 14 and above.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	        	 ActivityHelper.fadeSlideTransition(this);
	        }
	        
	        finish();
	    }
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_escribenos_contenedor);
		
		 mainLayout = (FrameLayout) this.findViewById(R.id.mitos_principal);
		 // Adds this screen to the items list that onBackPressed reads back with getItemsList.
		 ActivityHelper.addToItemsList(this);
         messageField = (EditText) findViewById(R.id.edt_escribenos_campo);
		 sendButton = (Button) findViewById(R.id.btn_escribenos_enviar);
		 shareCheck = (CheckBox) findViewById(R.id.chk_escribenos_check);
		 sendButton.setOnClickListener(new SendClickListener(this));		 
		 setupHeader();		 
		 setupFooter();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; releaseResources also dismisses a progress dialog that is
		// still open.
		releaseResources();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}	

}

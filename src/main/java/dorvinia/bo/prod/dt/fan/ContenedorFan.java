/*
 * Shows a top-ten ranking screen. onCreate looks up ten parallel sets of views, a count text, a
 * name text and a weighted box per row, then calls startLoading. That either draws at once from
 * the service response cached in ActivityHelper, or opens a progress dialog, locks orientation and
 * starts RankingLoadTask. The task stores the fetched response in that same shared slot and calls
 * showRanking, which parses it into RankingEntry items and writes entry n into row n, sizing each
 * box by parseMultiplier of the entry's level. Back navigation finishes the screens held in the
 * helper's lists, clears the shared caches and returns to ContenedorPrincipal.
 */
package dorvinia.bo.prod.dt.fan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.RankingEntry;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.ModalHelper;

import java.util.List;

/**
 * Turns off lint's InlinedApi warning for the whole class.
 */
@SuppressLint("InlinedApi")
public class ContenedorFan extends Activity {
	
	/**
	 * Both containers are made visible only when showRanking runs.
	 */
	private LinearLayout teamContainer;
	private LinearLayout playerContainer;
	
	private TextView welcomeTitleA;
	private TextView welcomeTitleB;
	
	/**
	 * Ten row containers, looked up in onCreate and released in releaseResources.
	 */
	private LinearLayout subContainer1;
	private LinearLayout subContainer2;
	private LinearLayout subContainer3;
	private LinearLayout subContainer4;
	private LinearLayout subContainer5;
	private LinearLayout subContainer6;
	private LinearLayout subContainer7;
	private LinearLayout subContainer8;
	private LinearLayout subContainer9;
	private LinearLayout subContainer10;
	
	/**
	 * Row n's box gets its layout weight from entry n's level in showRanking.
	 */
	private LinearLayout box1;
	private LinearLayout box2;
	private LinearLayout box3;
	private LinearLayout box4;
	private LinearLayout box5;
	private LinearLayout box6;
	private LinearLayout box7;
	private LinearLayout box8;
	private LinearLayout box9;
	private LinearLayout box10;
	
	/**
	 * Row n shows the count of parsed entry n, taken from index n minus one.
	 */
	private TextView count1;
	private TextView count2;
	private TextView count3;
	private TextView count4;
	private TextView count5;
	private TextView count6;
	private TextView count7;
	private TextView count8;
	private TextView count9;
	private TextView count10;
	
	/**
	 * Package-visible so RankingLoadTask can hide it when the device is offline.
	 */
	TextView secondaryTitleA;
	private TextView secondaryTitleB;
	
	/**
	 * Row n shows the name of parsed entry n, taken from index n minus one.
	 */
	private TextView name1;
	private TextView name2;
	private TextView name3;
	private TextView name4;
	private TextView name5;
	private TextView name6;
	private TextView name7;
	private TextView name8;
	private TextView name9;
	private TextView name10;
	
	/**
	 * Package-visible, like mascotBitmap and mainLayout, so RankingLoadTask can dismiss, recycle
	 * and show notices in them.
	 */
	ProgressDialog progressDialog = null;
	Bitmap mascotBitmap;
	FrameLayout mainLayout;
	private ImageView loadingImage;
	
	/**
	 * Holds the most recent load; a new one is made on every uncached startLoading.
	 */
	private RankingLoadTask rankingTask;

	// Maps a ranking level to a layout weight; other values fall back to 6
	public float parseMultiplier(String level) {
		
		float multiplier = 6.0f;
		
		try {
			// A null or non-numeric level throws here and the catch keeps the 6.0 default; "1" or
			// "9" parse but match no case, so they also give 6.0.
			int levelNumber = Integer.parseInt(level);
			
			// Levels 2 to 5 map to weights 7 to 10, one step per level, so "4" gives 9.0.
			switch (levelNumber) {
				case 2:
					multiplier = 7.0f;
					break;
				case 3:
					multiplier = 8.0f;
					break;
				case 4:
					multiplier = 9.0f;
					break;
				case 5:
					multiplier = 10.0f;
					break;
			}

		} catch (Exception e) {}
		
		
		return multiplier;
	}


	
	/**
	 * Returns this instance so helper calls and the task can pass the screen as a plain Activity.
	 */
	public Activity getActivity() {
		return this;
	}	
	
	/**
	 * A cached service response is shown at once, without the dialog or a network call. Otherwise
	 * RankingLoadTask fetches the data and calls back into showRanking.
	 */
	public void startLoading() {
		
		// The cached path also skips the orientation lock, since no task runs to unlock it.
		if (!ActivityHelper.hasServiceResponse(this)) {

	    	progressDialog = new ProgressDialog(ContenedorFan.this);
			progressDialog.show();
			progressDialog.setContentView(R.layout.ntl_progress_dialog);
			progressDialog.setCancelable(true);
			
			loadingImage = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
			// Kept in a field so RankingLoadTask or releaseResources can recycle it.
			mascotBitmap = ActivityHelper.showRandomMascot(this.getResources(), loadingImage);
			ActivityHelper.lockOrientation(getActivity());		
			
			// A new task per load, because an AsyncTask instance can be executed only once; its
			// parameters are ignored.
			rankingTask = new RankingLoadTask(this);
			rankingTask.execute(new String[]{null, null});
			
		} else {
			showRanking();			
		}
			
	}	

	/**
	 * Called directly by startLoading or by RankingLoadTask.onPostExecute, both on the UI thread.
	 * The containers and titles are shown even when no OK response exists, in which case the rows
	 * keep their layout text.
	 */
	public void showRanking() {
		
		// A dialog the task has already dismissed is dismissed again; a second dismiss on a dialog
		// that is no longer showing has no effect.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		try {
			teamContainer.setVisibility(View.VISIBLE);
			playerContainer.setVisibility(View.VISIBLE);
			welcomeTitleB.setVisibility(View.VISIBLE);
			secondaryTitleB.setVisibility(View.GONE);
			
			welcomeTitleA.setText("Ranking de Paises");
			secondaryTitleA.setText(" ");
			
			ServiceResponse selectedResponse = ActivityHelper.getServiceResponse(getActivity());
			
			if ( selectedResponse != null) {
				
				// Rows are filled only for an OK status; a null response or any other status
				// leaves them untouched.
				if ( selectedResponse.getStatus().equals("OK") ) {
					
					List<RankingEntry> responseItems = null;
					// Rows read indices 0 to 9 without a size check: with 7 entries, counts 1 to 7
					// are set, then get(7) throws and the catch prints it, so no name or box
					// weight is set.
					responseItems = ListParser.parseRankingList(selectedResponse.getData());
					
					count1.setText(responseItems.get(0).getCount());
					count2.setText(responseItems.get(1).getCount());
					count3.setText(responseItems.get(2).getCount());
					count4.setText(responseItems.get(3).getCount());
					count5.setText(responseItems.get(4).getCount());
					count6.setText(responseItems.get(5).getCount());
					count7.setText(responseItems.get(6).getCount());
					count8.setText(responseItems.get(7).getCount());
					count9.setText(responseItems.get(8).getCount());
					count10.setText(responseItems.get(9).getCount());						
				
					name1.setText(responseItems.get(0).getName());
					name2.setText(responseItems.get(1).getName());
					name3.setText(responseItems.get(2).getName());
					name4.setText(responseItems.get(3).getName());
					name5.setText(responseItems.get(4).getName());
					name6.setText(responseItems.get(5).getName());
					name7.setText(responseItems.get(6).getName());
					name8.setText(responseItems.get(7).getName());
					name9.setText(responseItems.get(8).getName());
					name10.setText(responseItems.get(9).getName());

					
					
					// Width 0 with MATCH_PARENT height means the box's width comes only from its
					// weight against siblings in the same parent; level "5" gives weight 10 and
					// level "1" gives 6.
					LinearLayout.LayoutParams parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(0).getLevel()));						
					box1.setLayoutParams(parameters);
					
					// The same step repeats for entries 1 to 9, each with a fresh LayoutParams
					// object.
					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(1).getLevel()));						
					box2.setLayoutParams(parameters);
					
					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(2).getLevel()));						
					box3.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(3).getLevel()));						
					box4.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(4).getLevel()));						
					box5.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(5).getLevel()));						
					box6.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(6).getLevel()));						
					box7.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(7).getLevel()));						
					box8.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(8).getLevel()));						
					box9.setLayoutParams(parameters);

					parameters = 	new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,parseMultiplier(responseItems.get(9).getLevel()));						
					box10.setLayoutParams(parameters);
															
				}
			}
			
		} catch (Exception e) {
			// Any failure while filling the rows is printed and the screen keeps whatever was
			// already set.
			e.printStackTrace();
		}		 
												
	}
		
		
	/**
	 * Hides the header menu, points the home control at ContenedorPrincipal and applies the fade
	 * transition.
	 */
	public void setupHeader() {
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, getActivity(), ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);				
	}	
	

	/**
	 * Passes false for all four footer visibility flags.
	 */
	public void setupFooter() {
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}	
	

	/**
	 * This runs on destroy, so afterwards every view field here is null.
	 */
	public void releaseResources() {
		
		// Recycles the mascot image and bitmap first; RankingLoadTask may already have recycled
		// mascotBitmap and set it to null.
		DeviceUtil.recycleImageView(loadingImage);
		DeviceUtil.recycleBitmap(mascotBitmap);		
		
		loadingImage = null;
		mascotBitmap = null;
		
		teamContainer = null;
		playerContainer = null;
		subContainer1 = null;
		subContainer2 = null;
		subContainer3 = null;
		subContainer4 = null;
		subContainer5 = null;
		subContainer6 = null;
		subContainer7 = null;
		subContainer8 = null;
		subContainer9 = null;
		subContainer10 = null;
		
		box1 = null;
		box2 = null;
		box3 = null;
		box4 = null;
		box5 = null;
		box6 = null;
		box7 = null;
		box8 = null;
		box9 = null;
		box10 = null;
		
		count1 = null;
		count2 = null;
		count3 = null;
		count4 = null;
		count5 = null;
		count6 = null;
		count7 = null;
		count8 = null;
		count9 = null;
		count10 = null;
		
		welcomeTitleA = null;
		welcomeTitleB = null;
		secondaryTitleA = null;
		secondaryTitleB = null;
		
		name1 = null;
		name2 = null;
		name3 = null;
		name4 = null;
		name5 = null;
		name6 = null;
		name7 = null;
		name8 = null;
		name9 = null;
		name10 = null;
		rankingTask = null;
		progressDialog = null;
		mainLayout = null;
		System.gc();
	}
	
	
	/**
	 * Replaces the default back behaviour: finishes every activity in both helper lists, empties
	 * them and the shared cached responses, then opens ContenedorPrincipal and finishes this
	 * screen.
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
	    	 
	     	// Clears both lists and each shared cached response, including the service response
	     	// slot that startLoading and showRanking read.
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
		setContentView(R.layout.ntl_fan_contenedor);
		// Adds this screen to the items list that onBackPressed reads back with getItemsList.
		ActivityHelper.addToItemsList(this);
		 
		 // The main layout is where RankingLoadTask shows its notices.
		 mainLayout = (FrameLayout) this.findViewById(R.id.mitos_principal);
		 
		 teamContainer = (LinearLayout) findViewById(R.id.lin_rank_contenedor_equipo);
		 playerContainer = (LinearLayout) findViewById(R.id.lin_rank_contenedor_jugador);
		 
		 welcomeTitleA = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_a);
		 welcomeTitleB = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_b);
		 
		 secondaryTitleA = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_secundario_a);
		 secondaryTitleB = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_secundario_b);
		 
		 subContainer1 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_1);
		 subContainer2 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_2);
		 subContainer3 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_3);
		 subContainer4 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_4);
		 subContainer5 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_5);
		 subContainer6 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_6);
		 subContainer7 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_7);
		 subContainer8 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_8);
		 subContainer9 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_9);
		 subContainer10 = (LinearLayout) findViewById(R.id.lin_rank_sub_cont_10);

		 count1 = (TextView) findViewById(R.id.txt_rank_cant_1);
		 count2 = (TextView) findViewById(R.id.txt_rank_cant_2);
		 count3 = (TextView) findViewById(R.id.txt_rank_cant_3);
		 count4 = (TextView) findViewById(R.id.txt_rank_cant_4);
		 count5 = (TextView) findViewById(R.id.txt_rank_cant_5);
		 count6 = (TextView) findViewById(R.id.txt_rank_cant_6);
		 count7 = (TextView) findViewById(R.id.txt_rank_cant_7);
		 count8 = (TextView) findViewById(R.id.txt_rank_cant_8);
		 count9 = (TextView) findViewById(R.id.txt_rank_cant_9);
		 count10 = (TextView) findViewById(R.id.txt_rank_cant_10);
		 
		 name1 = (TextView) findViewById(R.id.txt_rank_nom_1);
		 name2 = (TextView) findViewById(R.id.txt_rank_nom_2);
		 name3 = (TextView) findViewById(R.id.txt_rank_nom_3);
		 name4 = (TextView) findViewById(R.id.txt_rank_nom_4);
		 name5 = (TextView) findViewById(R.id.txt_rank_nom_5);
		 name6 = (TextView) findViewById(R.id.txt_rank_nom_6);
		 name7 = (TextView) findViewById(R.id.txt_rank_nom_7);
		 name8 = (TextView) findViewById(R.id.txt_rank_nom_8);
		 name9 = (TextView) findViewById(R.id.txt_rank_nom_9);
		 name10 = (TextView) findViewById(R.id.txt_rank_nom_10);

		 // Boxes are looked up here; showRanking replaces their layout params with weighted ones.
		 box1 = (LinearLayout) findViewById(R.id.lin_rank_caja_1);
		 box2 = (LinearLayout) findViewById(R.id.lin_rank_caja_2);
		 box3 = (LinearLayout) findViewById(R.id.lin_rank_caja_3);
		 box4 = (LinearLayout) findViewById(R.id.lin_rank_caja_4);
		 box5 = (LinearLayout) findViewById(R.id.lin_rank_caja_5);
		 box6 = (LinearLayout) findViewById(R.id.lin_rank_caja_6);
		 box7 = (LinearLayout) findViewById(R.id.lin_rank_caja_7);
		 box8 = (LinearLayout) findViewById(R.id.lin_rank_caja_8);
		 box9 = (LinearLayout) findViewById(R.id.lin_rank_caja_9);
		 box10 = (LinearLayout) findViewById(R.id.lin_rank_caja_10);

		 setupHeader();
		 setupFooter();
		 // Called last because its cached path runs showRanking at once, which needs every view
		 // looked up above.
		 startLoading();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and nulls every view field, so later code in this class must
		// not rely on them.
		releaseResources();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

}

package dorvinia.bo.prod.dt.puntos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Forecast;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.SessionData;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import dorvinia.bo.prod.dt.pronostico.Pronostico;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.activity.PauseOnScrollActivity;

import java.util.List;

/**
 * Top level activity for the points detail 
 */

public class ContenedorMisPuntos extends PauseOnScrollActivity {

	private ImageView generalImage1;
	private ImageView generalImage2;
	private ImageView generalImage3;
	private ImageView generalImage4;
	
	TextView titleText;
	TextView subtitleText;
	
	ProgressDialog progressDialog = null;

	Bitmap fulecoBitmap;
	private Button pointsButton;
	private Button listButton;
	private Button prizesButton;
	private Button generalButton;
	
	private ImageView fulecoImage;
	private DisplayImageOptions listOptions;
	List points = null;
	
	//Contenedores
	LinearLayout pointsLayout;
	LinearLayout listLayout;
	LinearLayout prizesLayout;
	FrameLayout mainFrame;
	
	
	/**
	 * Wires the three tab buttons. Each one shows one of the points, list or prizes layouts and
	 * hides the other two.
	 */
	public void attachTabListeners() {
		
		pointsButton.setOnClickListener(new ShowPointsClickListener(this));
		listButton.setOnClickListener(new ShowListClickListener(this));
		prizesButton.setOnClickListener(new ShowPrizesClickListener(this));		
	}

	/**
	 * Only items with a non-null id and status "P" open the detail. The item is stored and the
	 * session status cleared before Pronostico opens.
	 */
	public void openPointDetail(Forecast item) {
		
		// Only pending items open the ticket detail
		if (item != null && item.getId() != null && item.getStatus().equals("P")) {
			
			// Show pending ticket detail
			SessionData selectedItem = new SessionData();
			selectedItem.setForecastId(item.getId());
			selectedItem.setFixtureId(item.getDetail());
			
			// Store pending ticket & status in activity
			ActivityHelper.setPendingTicket(this.getActivityRef(), selectedItem);
			ActivityHelper.setMatch(this, null);

			// Show ticket detail
			ActivityHelper.openScreen
			(this.getActivityRef(), this, Pronostico.class); 
			
		}
	
	}	

	/**
	 * Hides the header menu and binds its home click to ContenedorPrincipal. It does not navigate
	 * by itself.
	 */
	public void setupHeader() {
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);		
	}
	
	/**
	 * Hides all four footer items.
	 */
	public void setupFooter() {	
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}

	/**
	 * The subtitle is only a placeholder. PointsTotalLoadTask later writes the points message into
	 * it, or a zero total into the title.
	 */
	public void bindTitles() {
		
		// Reference titles
		titleText = (TextView)findViewById(R.id.txt_titulo_de_bienvenida);
		subtitleText = (TextView)findViewById(R.id.txt_titulo_de_bienvenida_secundario);
	
		// Enabled visibility (disabled in XML)
		subtitleText.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		
		// Set name and level
		subtitleText.setText(" ");
		titleText.setText("Puntos obtenidos ");
		
	}

	/**
	 * The two null parameters exist only to satisfy execute. The task never reads them.
	 */
	public void loadPointsTotal() {
		final PointsTotalLoadTask task = new PointsTotalLoadTask(this);
		task.execute(null, null);
	}

	/**
	 * If a pending item is already held in the session, the network load is skipped and the list
	 * is drawn straight from it.
	 */
	public void loadPointsList() {
		
		String dashboardAvailable = null;
		
		// Validate if dashboard already exists in session memory (pending bet, success bet, etc...)
		dashboardAvailable = null; 
		if ( ActivityHelper.hasForecastResponse(this) ) {
			dashboardAvailable = "fetchedDashboard"; 
		}

		// If no dashboard is available, try loading a number of them
		if ( dashboardAvailable == null ) {
			
			// Show progress dialog (busy, scaled drawable)
			progressDialog = new ProgressDialog(this);		
			// show() must come first. The dialog builds its default content on first show, which
			// would replace a layout set earlier.
			progressDialog.show();
			progressDialog.setContentView(R.layout.ntl_progress_dialog);
			progressDialog.setCancelable(true);
			// Orientation stays locked until PointsListLoadTask unlocks it, so a rotation cannot
			// recreate the activity mid-load.
			ActivityHelper.lockOrientation(this);
			fulecoImage = (ImageView)progressDialog.findViewById(R.id.img_fuleco);
			// The returned bitmap is kept so the task's result handler can recycle it.
			fulecoBitmap = ActivityHelper.showRandomMascot(getResources(), fulecoImage);
		
			// Load game dashboard records
			final PointsListLoadTask task = new PointsListLoadTask(this);
			task.execute(null, null);
		} else {
			// Invoke list processing delegate
			this.showPointsList();
		}
	}
	
	/**
	 * Called from loadPointsList or from PointsListLoadTask. The stored response is parsed here
	 * for the click listener, and the adapter parses it again into points.
	 */
	public void showPointsList() {
		
		// Reference alternate activity layout
		ServiceResponse response;
				
		// Close progress dialog (if exists)
		if ( progressDialog != null ) {
			progressDialog.dismiss();
		}
		
		// Handle service response
		response = ActivityHelper.getForecastResponse(this);
		if ( (response != null) && (response.getStatus().equals("OK"))) {

			// Populate player's bet list			
			List list = ListParser.parseList(response.getBody());
			
            // Define display options for stub, empty and fail imagery
			listOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_stub)
			.showImageOnFail(R.drawable.ic_empty)
			.showImageForEmptyUri(R.drawable.icon_list_empty)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.resetViewBeforeLoading(true)
			.displayer(new RoundedBitmapDisplayer(20))			
			.build();	

			// Initialize list layout
			listView = (ListView)findViewById(R.id.listV_main);
						
			// Create list with points item adapter
			listView.setAdapter(new PointsAdapter(this));
			// The click listener gets its own list, parsed from the same response as the adapter's
			// rows, so positions line up.
			listView.setOnItemClickListener(new PointItemClickListener(this, list));
			
		}
		
		
	}
	

	@Override
	protected void onPause() {

		super.onPause();
		
	}
	
	/**
	 * Called from onDestroy. Images are recycled first, then the references are dropped so the
	 * views and bitmaps can be collected.
	 */
	public void releaseResources() {

		// Clear images from image views to free memory
		DeviceUtil.recycleImageView(fulecoImage);
		DeviceUtil.recycleBitmap(fulecoBitmap);
		
		DeviceUtil.recycleImageView(generalImage1);
		DeviceUtil.recycleImageView(generalImage2);
		DeviceUtil.recycleImageView(generalImage3);
		DeviceUtil.recycleImageView(generalImage4);

		
		fulecoImage = null;
		fulecoBitmap = null;
		// A load still running at destroy would leave its dialog showing.
		if ( progressDialog != null ) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		listOptions = null;
		titleText = null;
		subtitleText = null;
		points = null;
		pointsLayout = null;
		listLayout = null;
		pointsButton = null;
		listButton = null;
		mainFrame = null;
		
		generalImage1 = null;
		generalImage2 = null;
		generalImage3 = null;
		generalImage4 = null;

		generalButton = null;
		mainFrame = null;
		
		// This is only a request; the runtime may ignore it.
		System.gc();
			
	}

	
	/**
	 * Rather than returning to the previous screen, this finishes every tracked activity, clears
	 * all session values and restarts at ContenedorPrincipal.
	 */
	@Override
	public void onBackPressed() {
			
		// Reset the list of images already faded in
		FadeInImageListener.shownUrls.clear();

		// Each loop has its own catch, so a failure in the first still lets the second run.
		try {

			// Finish any activity from the activity stack
			for ( final Activity item  : (List<Activity>)ActivityHelper.getActivityStack(this.getActivityRef()) ) {
				item.finish();
			}
			
		} catch(Exception e) {
		}

		try {
			
			// Finish activities from the items list
			for ( final Activity item  : (List<Activity>)ActivityHelper.getItemsList(this.getActivityRef()) ) {
				item.finish();
			}

		} catch(Exception e) {
		}

		// Reset session data
		ActivityHelper.clearActivityStack(this.getActivityRef());
		ActivityHelper.resetItemsList(this.getActivityRef());
		ActivityHelper.setForecastResponse(this.getActivityRef(), null);
		ActivityHelper.setRefereesResponse(this.getActivityRef(), null);
			
		ActivityHelper.setMatch(this.getActivityRef(), null);
		ActivityHelper.setServiceResponse(this.getActivityRef(), null);
		ActivityHelper.setWorldCupsResponse(this.getActivityRef(), null);
		ActivityHelper.setStadiumResponse(this.getActivityRef(), null);
		ActivityHelper.setPendingTicket(this.getActivityRef(), null);
		
		// Set intent for returning to main screen
	    Intent intentOut1 = new Intent();
	    intentOut1.setClass(this, ContenedorPrincipal.class);
		startActivity(intentOut1);
		
		// Custom transition for android 14
		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
			ActivityHelper.fadeSlideTransition(this);
		}			

		// Close current activity
		this.finish();		

	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_mis_puntos);
		
		// registrar en la lista de pantallas
		ActivityHelper.addToItemsList(this);		
		
		mainFrame = (FrameLayout)findViewById(R.id.mitos_principal);
		
		pointsLayout = (LinearLayout)findViewById(R.id.id_puntos_obtenidos);
		listLayout = (LinearLayout)findViewById(R.id.id_puntos_lista);
		prizesLayout = (LinearLayout)findViewById(R.id.id_puntos_premios);	

		pointsButton = (Button) findViewById(R.id.btn_pron_1);
		listButton = (Button) findViewById(R.id.btn_pron_2);
		prizesButton = (Button) findViewById(R.id.btn_pron_3);
		generalButton = (Button) findViewById(R.id.btn_gral);
		
        generalImage1 = (ImageView)findViewById(R.id.img_gral_1);
        generalImage2 = (ImageView)findViewById(R.id.img_gral_2);
        generalImage3 = (ImageView)findViewById(R.id.img_gral_3);
        generalImage4 = (ImageView)findViewById(R.id.img_gral_4);

		mainFrame = (FrameLayout)findViewById(R.id.mitos_principal);
        
        DeviceUtil.recycleImageView(generalImage1);
        DeviceUtil.recycleImageView(generalImage2);
        DeviceUtil.recycleImageView(generalImage3);
        DeviceUtil.recycleImageView(generalImage4);
                
        generalButton.setOnClickListener(new OpenLinkClickListener(this));
        
		attachTabListeners();
		bindTitles(); 
		loadPointsList();
		loadPointsTotal();
		setupHeader();
		setupFooter();	
		
        }

	@Override
	public void onDestroy() {

		super.onDestroy();
		releaseResources();		
		
	}
	
	/**
	 * Returns this activity for helpers and tasks that need an Activity reference.
	 */
	public Activity getActivityRef() {

		return ContenedorMisPuntos.this;
	}
}

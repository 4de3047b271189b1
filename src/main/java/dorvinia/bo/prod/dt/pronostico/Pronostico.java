/*
 * Runs the prediction screen for one match, from loading it through to sending the bet. onCreate
 * reads the pending ticket's bet and fixture ids, and then loadData either fills the views through
 * setupViews or starts PronosticoTicketTask behind a progress dialog. Tapping the bet button calls
 * validateInput, which copies both scores into fields. Only when it succeeds does submitBet start
 * PronosticoBetTask with the ids, scores and share flag. releaseViews runs on destroy and drops
 * every view, bitmap and id, so the methods that run later look their views up again.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.SessionData;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.puntos.ContenedorMisPuntos;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.ServiceResponseHandler;

import java.util.List;

/**
 * Screen for entering a score prediction for one match. The match comes from
 * ActivityHelper.getMatch. When nothing is stored there, loadData starts a fetch before the views
 * are filled.
 */
public class Pronostico extends Activity implements View.OnClickListener {
	
	/**
	 * The bet and fixture ids are read from the secondary session item in onCreate. releaseViews
	 * clears them, and submitBet reads them again when both are null.
	 */
	private String fixtureId;
	

    	/**
    	 * Made visible by setupViews once match data is available.
    	 */
    	private LinearLayout pointsContainer;
    
    
	/**
	 * A new dialog is created for each request by loadData or submitBet. releaseViews dismisses
	 * whichever one is current.
	 */
	ProgressDialog progressDialog = null;
    	ServiceResponse response;
    	

    /**
     * Parent frame for error messages. It is looked up again whenever releaseViews has cleared it.
     */
    FrameLayout mainLayout;
	
	private TextView titleText;
	private TextView dateText;
	private TextView locationText;
    	private TextView homeNameText;
    	private TextView awayNameText;
	
	private TextView costText;
	
	
    private EditText homeScoreInput;
    private EditText awayScoreInput;

	/**
	 * Bet button, whose clicks go to this activity's onClick.
	 */
	private LinearLayout betButton;
	
    /**
     * The match shown on screen, taken from ActivityHelper.getMatch in setupViews.
     */
    private UserSession bet;
    
    /**
     * Set by validateInput and read by submitBet, so validateInput must have returned true before
     * a bet is sent.
     */
    private String homeScore;
    private String awayScore;
    
    /**
     * Read by submitBet to give the bet request its share flag.
     */
    private CheckBox shareCheck;
    
    /**
     * Filled from the match's image resources in setupViews and recycled by releaseViews.
     */
    private ImageView homeFlag;
    private ImageView awayFlag;
    private ImageView homeAlpha;
    private ImageView awayAlpha;
    
    private ImageView fulecoImage;
	
	/**
	 * Mascot shown inside the progress dialog. releaseViews recycles it.
	 */
	Bitmap fulecoBitmap;
	
	private Bitmap homeAlphaBitmap;
	private Bitmap awayAlphaBitmap;
	
	private Bitmap homeFlagBitmap;
	private Bitmap awayFlagBitmap;
	
	/**
	 * The pending ticket's forecast id, loaded and cleared together with fixtureId.
	 */
	private String betId;

	
	/**
	 * Starts false. When it is true, onBackPressed leads to ContenedorMisPuntos instead of the
	 * default back action.
	 */
	boolean returnToPoints = false;
	
	
	/**
	 * Returns this activity, so helpers and tasks can take it as a plain Activity.
	 */
	public Activity getActivity(){	
		return this;	
	}
	
	/**
	 * Requires ActivityHelper.getMatch to be non-null, because every field read goes through bet.
	 */
	public void setupViews(){		
		pointsContainer.setVisibility(View.VISIBLE);
		bet = ActivityHelper.getMatch(this);
		
		titleText = (TextView) findViewById(R.id.txt_apuesta_titulo);
		dateText = (TextView) findViewById(R.id.txt_apuesta_fecha_hora);
		locationText = (TextView) findViewById(R.id.txt_apuesta_lugar);
		costText = (TextView) findViewById(R.id.txt_apuesta_costo);
		
	    
	    homeNameText = (TextView) findViewById(R.id.txt_apuesta_nombre_iz);
	    awayNameText = (TextView) findViewById(R.id.txt_apuesta_nombre_de);
	    
	    homeFlag = (ImageView) findViewById(R.id.img_apuesta_bandera_iz);
	    awayFlag = (ImageView) findViewById(R.id.img_apuesta_bandera_de);
		   
	    homeAlpha = (ImageView) findViewById(R.id.img_apuesta_alpha_iz);
	    awayAlpha = (ImageView) findViewById(R.id.img_apuesta_alpha_de);
	    
		homeScoreInput = (EditText) findViewById(R.id.edit_apuesta_marcador_iz);
		awayScoreInput = (EditText) findViewById(R.id.edit_apuesta_marcador_de);

		betButton = (LinearLayout) findViewById(R.id.lin_apuesta_apostar);
		
		shareCheck = (CheckBox) findViewById(R.id.check_redes_apuesta_compartir_check);
		
	    
		// Only the first phase adds its group. For phase PRIMERA FASE and group A the title reads
		// PRIMERA FASE "A " with a space before the closing quote.
		if("PRIMERA FASE".equals(bet.getPhase())){				
			
			titleText.setText(bet.getPhase() + " \"" + bet.getGroup() + " \"");		
			
		} else {

			titleText.setText(bet.getPhase());	
		}

		dateText.setText(bet.getDateTime());
		// For stadium S and city C the line reads Lugar: S - C.
		locationText.setText("Lugar: " + bet.getStadium() + " - " + bet.getCity());
		
		// Each decode may return null, and a null bitmap leaves that image view as it was.
		homeAlphaBitmap = DeviceUtil.decodeResource(getResources(), bet.getHomeAlphaImage());
		
		if(homeAlphaBitmap != null){			
			homeAlpha.setImageBitmap(homeAlphaBitmap);			
		}

		awayAlphaBitmap = DeviceUtil.decodeResource(getResources(), bet.getAwayAlphaImage());
		
		if(awayAlphaBitmap != null){	
			awayAlpha.setImageBitmap(awayAlphaBitmap);			
		}


		homeFlagBitmap = DeviceUtil.decodeResource(getResources(), bet.getHomeFlagImage());
		
		if(homeFlagBitmap != null){	
			homeFlag.setImageBitmap(homeFlagBitmap);			
		}
		awayFlagBitmap = DeviceUtil.decodeResource(getResources(), bet.getAwayFlagImage());
		
		if(awayFlagBitmap != null){	
			awayFlag.setImageBitmap(awayFlagBitmap);			
		}
		costText.setText(bet.getCost());
		
			
		DeviceUtil.recycleBitmap(homeAlphaBitmap);
		DeviceUtil.recycleBitmap(awayAlphaBitmap);
		
		
		DeviceUtil.recycleBitmap(homeFlagBitmap);
		DeviceUtil.recycleBitmap(awayFlagBitmap);
		

		homeNameText.setText(bet.getHomeName());
		awayNameText.setText(bet.getAwayName());
		
		betButton.setOnClickListener(this);
		
	}
	
	public void loadData() {
		
		//Sin datos del partido: se recuperan mediante el servicio
    		
		if(ActivityHelper.getMatch(getActivity())==null){
			
			// show comes before setContentView, so the dialog's window exists when the custom
			// progress layout is set on it.
			progressDialog = new ProgressDialog(this); 

	        progressDialog.show();

	        progressDialog.setContentView(R.layout.ntl_progress_dialog);

	        progressDialog.setCancelable(true);
	        

	        // Orientation stays locked while the request runs, which keeps the activity and its
	        // dialog in place.
	        ActivityHelper.lockOrientation(this);
			
			//Fuleco
	        fulecoImage = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
	        
	        
	        // The mascot bitmap is kept in fulecoBitmap so releaseViews can recycle it later.
	        fulecoBitmap = ActivityHelper.showRandomMascot(getResources(), fulecoImage);
				
			// fixtureId was set in onCreate before this call. The two null strings are the task's
			// parameters.
			new PronosticoTicketTask(this, fixtureId).execute(new String[]{null, null});
    		} else {
    			
    			// The match is already stored, so the views are filled at once without a request.
    			setupViews();
    		}
	}
	
	
	
public boolean validateInput() {
		
		// Both references are null after releaseViews, so the views are looked up again.
		if(homeScoreInput == null && awayScoreInput == null){
			
		    homeScoreInput = (EditText) findViewById(R.id.edit_apuesta_marcador_iz);
			awayScoreInput = (EditText) findViewById(R.id.edit_apuesta_marcador_de);
			
		}
		
		// Both fields need at least one character, and the text is not checked to be a number. For
		// example, 2 and 1 pass, while an empty away field fails.
		if(homeScoreInput != null && homeScoreInput.getText() != null && homeScoreInput.getText().toString().length() > 0 
		   && awayScoreInput != null && awayScoreInput.getText() != null
		   && awayScoreInput.getText().toString().length() > 0){
			
			
			// Scores are kept as the entered strings for submitBet to send.
			awayScore = awayScoreInput.getText().toString();
			homeScore = homeScoreInput.getText().toString();
			
			return true;
			
		} else {
						
			// Builds a local NOK response so the empty-field error is shown through the same
			// handler as service replies.
			ServiceResponse errorResponse = new ServiceResponse();
		    errorResponse.setStatus("NOK");
		    errorResponse.setMessage("Para poder apostar debe llenar las casillas respectivas de los países");
		    errorResponse.setType(2);
		    
		    errorResponse.setTitle("Campos vacíos");
		    errorResponse.setData(null);
		    
			// mainLayout is null after releaseViews, so it is found again before the message is
			// shown.
			if(mainLayout == null){
				
				mainLayout = (FrameLayout) findViewById(R.id.mitos_principal);
			}
			
			ServiceResponseHandler.showServiceResponse(this, errorResponse, mainLayout, null);
	    
			return false;
		}
		
		
	}
	
	
	public void submitBet(){
		

		// shareCheck is null after releaseViews, so it is found again before isChecked is read.
		if(shareCheck == null){
			
			shareCheck = (CheckBox) findViewById(R.id.check_redes_apuesta_compartir_check);
		}
		

		// The ids are reloaded only when both are null; if just one is null, it is passed on
		// as null.
		if(betId == null && fixtureId == null ) {
			
  		  // getPendingTicket must return non-null here, or the reads below throw.
  		  SessionData data = ActivityHelper.getPendingTicket(getActivity());
  		  
  		  betId = data.getForecastId();
  		  fixtureId = data.getFixtureId();
  		}
		
	    boolean sharePronostico = shareCheck.isChecked();

        // Same dialog, orientation lock and mascot setup as loadData uses before its fetch.
        progressDialog = new ProgressDialog(this); 

        progressDialog.show();

        progressDialog.setContentView(R.layout.ntl_progress_dialog);

        progressDialog.setCancelable(true);
        

        ActivityHelper.lockOrientation(this);
		
		//Fuleco
        fulecoImage = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
        
        
        fulecoBitmap = ActivityHelper.showRandomMascot(getResources(), fulecoImage);
		
		// PronosticoBetTask receives the away score before the home score.
		new PronosticoBetTask(this, betId, fixtureId, awayScore, homeScore, sharePronostico).execute(new String[]{null, null});
		
	}
	
	/**
	 * Hides the header menu, points the home button at ContenedorPrincipal and applies the fade
	 * transition.
	 */
	public void setupHeader() {		
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);		
		ActivityHelper.fadeTransition(this);
	}
	
	/**
	 * Passes false for each of the four footer flags.
	 */
	public void setupFooter(){
		ModalHelper.setFooterVisibility(this, false, false, false, false);		
	}
	
	
	/**
	 * Recycles the images, dismisses the dialog and nulls every field, including the ids
	 * and mainLayout. onDestroy calls this.
	 */
	public void releaseViews(){	
		
		DeviceUtil.recycleImageView(homeFlag);
		DeviceUtil.recycleImageView(awayFlag);
		DeviceUtil.recycleImageView(homeAlpha);
		DeviceUtil.recycleImageView(awayAlpha);
		DeviceUtil.recycleImageView(fulecoImage);
		
		DeviceUtil.recycleBitmap(fulecoBitmap);
		DeviceUtil.recycleBitmap(homeAlphaBitmap);
		DeviceUtil.recycleBitmap(awayAlphaBitmap);
		
		DeviceUtil.recycleBitmap(homeFlagBitmap);
		DeviceUtil.recycleBitmap(awayFlagBitmap);
		
		
		fulecoBitmap = null;
		homeAlphaBitmap = null;
		awayAlphaBitmap = null;
		
		homeFlagBitmap = null;
		awayFlagBitmap = null;
		
	    homeFlag = null;
	    awayFlag = null;
	    homeAlpha = null;
	    awayAlpha = null;
	    
	    fulecoImage = null;

		titleText = null;
	    dateText = null;
	    locationText = null;
	    homeNameText = null;
	    awayNameText = null;
	    costText = null;
	     homeScoreInput = null;
	    awayScoreInput = null;
		betButton = null;
		bet = null;
	    homeScore = null;
	    awayScore = null;
	    shareCheck = null;
		// The dialog is dismissed before its reference is dropped, so it is not left attached to
		// the window being destroyed.
		if(progressDialog != null) progressDialog.dismiss();
		progressDialog = null;
	    
		response = null;
		
		betId = null;
		fixtureId = null;
		pointsContainer = null;

	    mainLayout = null;
		
		// Requests a collection once the references are dropped. The runtime may ignore the
		// request.
		System.gc();
		
	}
	
	@Override
	public void onBackPressed(){
		
		if(returnToPoints){
			
			try {
				
				// Any failure while finishing the stacked activities, including a failed cast, is
				// ignored, and the flow still goes on to the points screen.
				List<Activity> activities = (List<Activity>) ActivityHelper.getActivityStack(getActivity());
				
				for(Activity activity : activities) {
					
					activity.finish();
					
				}
				
			} catch (Exception exception){
				
			}
			
			// Clears every stored response, the match and the pending ticket, so the points screen
			// and later screens start without them.
			ActivityHelper.setForecastResponse(getActivity(), null);
			ActivityHelper.setRefereesResponse(getActivity(), null);
			
			ActivityHelper.setMatch(getActivity(), null);
			ActivityHelper.setServiceResponse(getActivity(), null);
			
			ActivityHelper.setWorldCupsResponse(getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			
			ActivityHelper.setPendingTicket(getActivity(), null);
			
			Intent intent = new Intent(); //Para ir a mis puntos
        	
			intent.setClass(this, ContenedorMisPuntos.class);
			
			startActivity(intent);

	        // The transition helper is only called on Android 4.0 (API 14) and later.
	        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        {
	        	ActivityHelper.fadeSlideTransition(this);
	        }
			
			// Finished explicitly after the points screen has been started.
			this.finish();			
			
		} else {
			
			super.onBackPressed();

		}
		
	}
		
	@Override
	public void onClick(View view) {
		// Only the bet button is handled. submitBet runs only when validateInput returns true,
		// which also stores the scores that submitBet sends.
		switch(view.getId()) {
        case R.id.lin_apuesta_apostar:
        	
        	boolean validate = validateInput();
        	
        	if(validate){
        		
        		submitBet();
        		
        	}
        	
        	break;
        
		}
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.ntl_juego_apuesta);
		
        mainLayout = (FrameLayout) findViewById(R.id.mitos_principal);
	      
		// Registers this activity with the helper, including its activity stack, so a later
		// onBackPressed can finish it along with the others.
		ActivityHelper.addToItemsList(this);

		ActivityHelper.addToActivityStack(this);
		
	    SessionData data = ActivityHelper.getPendingTicket(getActivity());
	    pointsContainer = (LinearLayout) findViewById(R.id.lin_contenedor_caja);

    	// data must be non-null. The ids are read before loadData because
    	// PronosticoTicketTask receives fixtureId.
    	this.betId = data.getForecastId();
    	this.fixtureId = data.getFixtureId();

		// Runs after pointsContainer and the ids are set, because setupViews shows pointsContainer
		// and the fetch path passes fixtureId.
		loadData();
		setupHeader();
		setupFooter();
		
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
		// releaseViews dismisses any open dialog and recycles the images after the base class has
		// handled destruction.
		releaseViews();
		
		betId = null;
		fixtureId = null;
		pointsContainer = null;
		
	}
	
	@Override
	protected void onPause(){
		
		super.onPause();
		
	}
}

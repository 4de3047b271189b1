/*
 * Main menu activity: onCreate greets the user, fills the marquee, wires each menu tile to
 * onClick, hides some tiles for logged-out users and animates them all. onClick first clears
 * cached responses held through ActivityHelper. It then either opens the chosen screen directly
 * or, for equipos, fixture, escribenos and promos, stores the screen as the class target and opens
 * FulecoTransicion, which reads that target later. The back key shows an exit dialog whose buttons
 * are ExitConfirmListener and CancelDialogListener. onPause and onDestroy drop the view references
 * through releaseViews.
 */
package dorvinia.bo.prod.dt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.equipo.ContenedorEquipo;
import dorvinia.bo.prod.dt.escribenos.ContenedorEscribenos;
import dorvinia.bo.prod.dt.fan.ContenedorFan;
import dorvinia.bo.prod.dt.fixture.ContenedorFixture;
import dorvinia.bo.prod.dt.noticias.ContenedorNoticias;
import dorvinia.bo.prod.dt.promos.ContenedorPromos;
import dorvinia.bo.prod.dt.pronostico.ContendedorPronostico;
import dorvinia.bo.prod.dt.puntos.ContenedorMisPuntos;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.videos.ContenedorVideos;

/**
 * Acts as its own click listener, so onClick dispatches on the clicked view's id; an id with no
 * case only allocates a fresh Intent.
 */
public class ContenedorPrincipal extends Activity implements View.OnClickListener {
	private LinearLayout menuFan;
	private LinearLayout menuNoticias;
	private LinearLayout menuFixture;
	private LinearLayout menuEquipos;
	private LinearLayout menuApuesta;
	private LinearLayout menuEscribenos;
	private LinearLayout menuPromos;
	private LinearLayout menuVideos;
	private LinearLayout menuMisPuntos;
	
	private TextView welcomeText;
	private TextView marquee;
	private FrameLayout mitosLayout;
	private Animation menuAnimation;
	
	private Intent intent;
	
	//getter
	public Activity getActivity(){
		// Returns the activity itself; ExitConfirmListener uses it as the context for its
		// ActivityHelper calls.
		return this;
	}
	/**
	 * Passes this activity to ModalHelper.setupModal as both arguments, then hands the
	 * mitos_principal frame to ModalHelper.disableChildren.
	 */
	public void setupMitos(){
		ModalHelper.setupModal(this,this);
		mitosLayout = (FrameLayout)findViewById(R.id.mitos_principal);
		ModalHelper.disableChildren(mitosLayout);
	}
	/**
	 * Nulls every view, animation and intent field and requests a garbage collection; because it
	 * runs from onPause as well as onDestroy, these fields are null after the first pause, and
	 * only onCreate assigns them again.
	 */
	public void releaseViews(){
		this.menuEquipos = null;
		this.menuFixture = null;
		this.menuNoticias = null;
		this.menuFan = null;
		this.menuPromos = null;
		this.menuEscribenos = null;
		this.menuApuesta = null;
		this.menuMisPuntos = null;
		this.menuVideos= null;
		this.marquee = null;
		this.welcomeText = null;
		this.menuAnimation = null;
		this.mitosLayout = null;
		this.intent = null;
		System.gc();
	}
	
	/* listener para los botones del menu principal */
	public void onClick(View v) {
		// A new Intent is made on each click; its target class is set inside the matching case.
		this.intent = new Intent(); 
		switch(v.getId()){
		
		// Every branch resets the fixture section to 1 and clears a branch-specific set of cached values
		// in ActivityHelper before starting the screen.
		case R.id.menu_principal_noticias:
			
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			ActivityHelper.setServiceResponse(this.getActivity(), null);
			ActivityHelper.setWorldCupsResponse(this.getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			
			// Noticias opens directly rather than through FulecoTransicion, so no class target is
			// set here.
			intent.setClass(this,ContenedorNoticias.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			break;
		// Clears the forecast, referees and match caches, not the service, world-cup and stadium
		// ones, before opening the forecast screen.
		case R.id.menu_principal_apuesta:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			ActivityHelper.setForecastResponse(this.getActivity(), null);
			
			ActivityHelper.setRefereesResponse(this.getActivity(), null);
			ActivityHelper.setMatch(getActivity(), null);
			intent.setClass(this,ContendedorPronostico.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			
			break;
		// Clears the same three caches as noticias, then opens ContenedorVideos directly.
		case R.id.menu_principal_videos:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			ActivityHelper.setServiceResponse(this.getActivity(), null);
			ActivityHelper.setWorldCupsResponse(this.getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			intent.setClass(this,ContenedorVideos.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			break;
		// Goes through FulecoTransicion: the real destination is stored as the class target, which
		// FulecoTransicion.goToNextScreen opens and then resets to null. The target has to be
		// stored before that screen's timer fires, and here it is stored before startActivity.
		case R.id.menu_principal_escribenos:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			intent.setClass(this,FulecoTransicion.class);
			ActivityHelper.setClassTarget(this, ContenedorEscribenos.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			
			break;
		case R.id.menu_principal_fan:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			
			ActivityHelper.setServiceResponse(this.getActivity(), null);
			ActivityHelper.setWorldCupsResponse(this.getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			intent.setClass(this,ContenedorFan.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			break;
		// Clears the forecast cache plus the service, world-cup and stadium caches, then goes
		// through the transition screen to ContenedorEquipo.
		case R.id.menu_principal_equipos:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			ActivityHelper.setForecastResponse(this.getActivity(), null);
			ActivityHelper.setServiceResponse(this.getActivity(), null);
			ActivityHelper.setWorldCupsResponse(this.getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			ActivityHelper.setClassTarget(this, ContenedorEquipo.class);
			intent.setClass(this,FulecoTransicion.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			break;
		// Clears forecast, match, service, world-cup and stadium, five of the seven caches,
		// leaving referees and the pending ticket; the real screen is reached through the
		// transition.
		case R.id.menu_principal_fixture:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			ActivityHelper.setForecastResponse(this.getActivity(), null);
			ActivityHelper.setMatch(getActivity(), null);
			
			ActivityHelper.setServiceResponse(this.getActivity(), null);
			ActivityHelper.setWorldCupsResponse(this.getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			ActivityHelper.setClassTarget(this, ContenedorFixture.class);
			intent.setClass(this,FulecoTransicion.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			
			break;
		case R.id.menu_principal_promos:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			intent.setClass(this,FulecoTransicion.class);
			ActivityHelper.setClassTarget(this, ContenedorPromos.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			break;
		// Clears all seven caches this menu touches, the same set ExitConfirmListener clears on
		// exit, then opens ContenedorMisPuntos directly.
		case R.id.menu_principal_mis_puntos:
			ActivityHelper.setFixtureSection(this, Integer.valueOf(1));
			ActivityHelper.setForecastResponse(this.getActivity(), null);
			ActivityHelper.setRefereesResponse(this.getActivity(), null);
			ActivityHelper.setMatch(getActivity(), null);
			
			ActivityHelper.setServiceResponse(this.getActivity(), null);
			ActivityHelper.setWorldCupsResponse(this.getActivity(), null);
			ActivityHelper.setStadiumResponse(getActivity(), null);
			ActivityHelper.setPendingTicket(getActivity(), null);
			
			intent.setClass(this,ContenedorMisPuntos.class);
			this.startActivity(intent);
			ActivityHelper.fadeTransition(this);
			
			
			break;
		
		}
		
		
	}/* onClick */
	
	/* ciclo de vida del activiti */
	/* Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById lookups below, or they return null.
		setContentView(R.layout.ntl_menu_principal);
		
		
		
		//seteo el target a un valor default
		ActivityHelper.setClassTarget(this,null);
		// Adds the menu to the items list; ExitConfirmListener and the screens' back and home
		// paths later finish whatever activities this list holds.
		ActivityHelper.addToItemsList(this);
		
		//seteando texto de bienvenida y nombre del usuario
		
		welcomeText =  (TextView)this.findViewById(R.id.txt_titulo_de_bienvenida_principal);
		// A null user name leaves the greeting as "Bienvenid@ " with no name.
		String userName = "";
		userName = ActivityHelper.getUserName(this) != null ? ActivityHelper.getUserName(this) : "";
		welcomeText.setText("Bienvenid@ "+userName);
		
		// Each tile uses the same id that onClick switches on, so a click on a tile lands in that
		// tile's case.
		menuEquipos = (LinearLayout)findViewById(R.id.menu_principal_equipos);
		menuFan = (LinearLayout)findViewById(R.id.menu_principal_fan);
		menuFixture = (LinearLayout)findViewById(R.id.menu_principal_fixture);
		menuPromos = (LinearLayout)findViewById(R.id.menu_principal_promos);
		menuNoticias = (LinearLayout)findViewById(R.id.menu_principal_noticias);
		menuEscribenos = (LinearLayout)findViewById(R.id.menu_principal_escribenos);
		menuApuesta = (LinearLayout)findViewById(R.id.menu_principal_apuesta);
		menuMisPuntos = (LinearLayout)findViewById(R.id.menu_principal_mis_puntos);
		menuVideos = (LinearLayout)findViewById(R.id.menu_principal_videos);
		
		marquee = (TextView)this.findViewById(R.id.marquesina_informacion);
		// Shows the getLoginMessage value only when it is non-null and non-empty; otherwise it shows the
		// fixed welcome text.
		if(ActivityHelper.getLoginMessage(this)!=null && ActivityHelper.getLoginMessage(this).length()>0){
			marquee.setText(ActivityHelper.getLoginMessage(this));
		}
		else{
			marquee.setText("Bienvenido a FUTBOL NOVA, en el aplicativo podrás encontrar información de las selecciones y mucho  mas!");
		}
		// A TextView with marquee ellipsizing scrolls only while it is selected, so this call
		// starts the text moving.
		marquee.setSelected(true);
		
		
		//implementando el on click listener
		menuEquipos.setOnClickListener(this);
		// menuFan is not registered in this group; it gets its listener after the login check
		// below.
		menuFixture.setOnClickListener(this);
		menuNoticias.setOnClickListener(this);
		menuPromos.setOnClickListener(this);
		menuEscribenos.setOnClickListener(this);
		menuApuesta.setOnClickListener(this);
		menuMisPuntos.setOnClickListener(this);
		menuVideos.setOnClickListener(this);
		
		// load the animation
		menuAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_mitos);
		
		// For logged-out users four tiles are set to GONE, but the next statement makes the fan
		// tile visible again whatever the login state, so only apuesta, escribenos and mis puntos
		// stay hidden.
		if(!LoginHelper.isLoggedIn(this)){
			menuFan.setVisibility(View.GONE);
			menuApuesta.setVisibility(View.GONE);
			menuEscribenos.setVisibility(View.GONE);
			menuMisPuntos.setVisibility(View.GONE);
		}
		menuFan.setVisibility(View.VISIBLE);
		
		menuFan.setOnClickListener(this);
		
		
		
		// One Animation instance is shared by all nine tiles, so they animate together; hidden
		// tiles are started too.
		menuFan.startAnimation(menuAnimation);
		menuEquipos.startAnimation(menuAnimation);
		menuFixture.startAnimation(menuAnimation);
		menuNoticias.startAnimation(menuAnimation);
		menuPromos.startAnimation(menuAnimation);
		menuEscribenos.startAnimation(menuAnimation);
		menuApuesta.startAnimation(menuAnimation);
		menuMisPuntos.startAnimation(menuAnimation);
		menuVideos.startAnimation(menuAnimation);
		
		this.setupMitos();
		
	}/* onCreate */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.releaseViews();
	}
	/* conecta el boton back con un dialogo de confirmacion para salir de la aplicacion */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   // Only the back key is consumed: the device vibrates, a confirm dialog appears, and returning
   // true stops the default back handling from finishing the menu; every other key goes to the
   // superclass.
   if (keyCode == KeyEvent.KEYCODE_BACK) {
     
	   ActivityHelper.vibrateDevice(ContenedorPrincipal.this);
      AlertDialog.Builder builder = new AlertDialog.Builder(ContenedorPrincipal.this);
      builder.setTitle("Confirmas");
      builder.setIcon(android.R.drawable.ic_dialog_info);
      builder.setMessage("Salir de la aplicación Futbol Nova?");
      // Aceptar finishes the tracked activities and ends the process through ExitConfirmListener;
      // Cancelar does nothing.
      builder.setPositiveButton("Aceptar", new ExitConfirmListener(ContenedorPrincipal.this));
      builder.setNegativeButton("Cancelar", new CancelDialogListener(ContenedorPrincipal.this));   
      builder.show();
     
     return true;
   }             
   return super.onKeyDown(keyCode, event);

}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the same references as onDestroy; onCreate is the only place that sets them
		// again.
		this.releaseViews();
	}
	
}

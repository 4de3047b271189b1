/*
 * Launch screen: onCreate resets ActivityHelper's activity stack and items list, plays the entry
 * animations, then runs two jobs side by side. A SplashTimerThread sets timerDone after
 * splashDelay milliseconds, and a SplashLoadTask registers the device and records the status. When
 * the task finishes it sets loadDone and calls waitForLoad, which loops until both flags are true;
 * goToMain then closes the splash and opens ContenedorPrincipal. serviceResponse, statusResult,
 * status and splashDelay are package-visible so the task and the timer can read and write them.
 */
package dorvinia.bo.prod.dt;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;

public class SplashScreen extends Activity {
	
	private SplashLoadTask loadTask;
	private LinearLayout contentLayout;
	private Animation animUp;
	private Animation animUpMit;
	private Animation animBelow;
	private Animation animLeft;
	private Animation animRight;
	private Animation animFade;
	private ImageView copaImage;
	private ImageView logoImage;
	private ImageView tituloImage;
	
	private ImageView cuadrosDerecha;
	private ImageView cuadrosIzquierda;
	
	private Activity activity;
	
	ServiceResponse serviceResponse;
	StatusResult statusResult;
	
	/**
	 * Stays "NOK2" unless SplashLoadTask.handleResult overwrites it, with the returned status or
	 * with "NOK" when the device was online but the response held no data.
	 */
	String status="NOK2";
	
	
	/**
	 * Milliseconds the timer thread waits; with no network the load task also sleeps this long, so
	 * both jobs take at least about 2500 ms.
	 */
	int splashDelay =2500;
	
	/**
	 * loadDone is set in handleResult, timerDone by SplashTimerThread. Volatile, since waitForLoad
	 * spins on the UI thread until the timer thread sets timerDone.
	 */
	volatile boolean loadDone=false;
	volatile boolean timerDone=false;
	
	/*getter and setter */
	public Activity getActivity() {
		return activity;
	}
	/*getter and setter */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/* metodos custom */
	
	/* espera activa hasta que terminen la carga y el timer */
	public void waitForLoad(){
		// The loop ends only through the branch that calls goToMain, so goToMain runs once per
		// call and only after both flags are true.
		boolean waitFlag =true;
		while(waitFlag){
			if(this.loadDone && this.timerDone){
				waitFlag = false;
				goToMain();
			}
		}
	}
	/* cierra la splash y redirecciona a la pantalla principal */
	public void goToMain(){
		finish();
		ActivityHelper.openScreen(this, this, ContenedorPrincipal.class);
		
		ActivityHelper.fadeTransition(this);
		
	}
	public void releaseViews(){
		DeviceUtil.recycleImageView(cuadrosDerecha);
		DeviceUtil.recycleImageView(copaImage);
		DeviceUtil.recycleImageView(cuadrosIzquierda);
		DeviceUtil.recycleImageView(tituloImage);
		DeviceUtil.recycleImageView(logoImage);
		this.cuadrosDerecha = null;
		this.copaImage = null;
		this.cuadrosIzquierda = null;
		this.tituloImage = null;
		this.logoImage = null;
		this.contentLayout = null;
		this.animUp = null;
		this.animUpMit = null;
		this.animBelow = null;
		this.animLeft = null;
		this.animRight = null;
		this.animFade = null;
		this.activity = null;
		this.loadTask = null;
		this.serviceResponse = null;
		this.statusResult = null;
		System.gc();
	}
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.ntl_splash_screen);
        // Clearing the stack and creating a fresh items list here, before ContenedorPrincipal adds
        // itself, makes the exit dialog's list start from this launch.
        ActivityHelper.clearActivityStack(this);
        ActivityHelper.newItemsList(this);
        
        this.setActivity(this);
        
        animUp = AnimationUtils.loadAnimation(this, R.anim.anim_mit_up);
		animUpMit = AnimationUtils.loadAnimation(this, R.anim.anim_mit_up_mit);
		animBelow = AnimationUtils.loadAnimation(this,
				R.anim.anim_mit_below);
		animLeft = AnimationUtils.loadAnimation(this,
				R.anim.anim_mit_left_rigth);
		animRight = AnimationUtils.loadAnimation(this,
				R.anim.anim_mit_right_left);
		
		animFade = AnimationUtils.loadAnimation(this, R.anim.anim_mit_fade);
		
		copaImage = (ImageView) findViewById(R.id.copa);
		logoImage = (ImageView) findViewById(R.id.logo);
		tituloImage = (ImageView) findViewById(R.id.titulo);
		contentLayout = (LinearLayout) findViewById(R.id.layout1);
		
		cuadrosDerecha = (ImageView)findViewById(R.id.cuadros_derecha);
		cuadrosIzquierda = (ImageView)findViewById(R.id.cuadros_izquierda);
		
		copaImage.startAnimation(animUp);
		logoImage.startAnimation(animBelow);
		cuadrosIzquierda.startAnimation(animRight);
		cuadrosDerecha.startAnimation(animLeft);
		tituloImage.startAnimation(animFade);
		contentLayout.startAnimation(animUpMit);
        
        /* iniciamos el thread que llevara el tiempo en la splash screen */
        new SplashTimerThread(this).start();
        /* cargamos los datos del header */
        HeaderNavigator.loadHeaderData(this);
        
        loadTask = new SplashLoadTask(this);
        // Runs with two null strings; fetchData does not read its parameters.
        loadTask.execute(new String[]{null,null});
    }/* onCreate */
	
	
	public void onDestroy() {
        super.onDestroy();
        this.releaseViews();
    }/* onDestroy */
	
	protected void onPause() {
		super.onPause();
	}/* onPause */
}/*splashScreen */

/*
 * Interstitial screen between the main menu and a destination. onCreate shows one of four images
 * picked at random and starts a TransitionTimerThread, which calls goToNextScreen after
 * transitionDelay milliseconds. That method finishes this activity, opens the class target
 * ContenedorPrincipal stored in ActivityHelper, and resets the target to null, so each stored
 * target is used once.
 */
package dorvinia.bo.prod.dt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.ModalHelper;

public class FulecoTransicion extends  Activity {
	private ImageView imageView;
	private Bitmap fulecoBitmap;
	private Thread transitionThread;
	/**
	 * Milliseconds TransitionTimerThread waits before leaving this screen, 1200 ms.
	 */
	int transitionDelay =1200;
	
	
	/* metodos custom */
	/* verifica cual es el target y redirecciona el usuario a la pantalla correspondiente */
	public void goToNextScreen(){
		finish();
		// The target is read here before the reset to null below, so these calls have to stay in
		// this order.
		ActivityHelper.openScreen(this, this, ActivityHelper.getClassTarget(this));
		this.overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
		ActivityHelper.setClassTarget(this, null);
		
	}/* goToNextScreen */
	public void releaseResources(){
		DeviceUtil.recycleImageView(imageView);
		imageView = null;
		DeviceUtil.recycleBitmap(this.fulecoBitmap);
		imageView = null;
		transitionThread = null;
		
		System.gc();
	}
	/* ciclo de vida del activity */
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ntl_fuleco_transicion);
        ModalHelper.setFooterVisibility(this, false, false, false, false);
        imageView = (ImageView)findViewById(R.id.img_fuleco);
        int fulecoId = 0;
        
        int randInt = DeviceUtil.randomInt(1, 5);
        // A value of 1 to 4 picks the matching image; any other value falls to the default and
        // shows fuleco_2.
        switch(randInt){
        case 1:
        	fulecoId = R.drawable.fuleco_1;
        	break;
        case 2:
        	fulecoId =R.drawable.fuleco_2;
        	break;
        case 3:
        	fulecoId = R.drawable.fuleco_3;
        	break;
        case 4:
        	fulecoId =R.drawable.fuleco_4;
        	break;
        default:
        	fulecoId = R.drawable.fuleco_2;
        	break;
        }/* switch */
        fulecoBitmap = DeviceUtil.decodeResource(getResources(), fulecoId);
        if (fulecoBitmap != null) { imageView.setImageBitmap(fulecoBitmap); }
        DeviceUtil.recycleBitmap(this.fulecoBitmap);
        
        this.transitionThread = new TransitionTimerThread(this);
        transitionThread.start();
    }
    /* ciclo de vida del activity */
  	public void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }
  	/* ciclo de vida del activity */
    protected void onPause() {
    	super.onPause();
    	this.releaseResources();
    }
    
    
}

package dorvinia.bo.prod.dt.puntos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import dorvinia.bo.prod.dt.imaging.loader.display.FadeInAnimator;
import dorvinia.bo.prod.dt.imaging.loader.listener.ImageLoadListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends ImageLoadListener {
	
	/**
	 * Shared by every instance and wrapped in a synchronized list. It is cleared when leaving
	 * through the back button.
	 */
	final static List shownUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadComplete(String uri, View v, Bitmap bmp) {
		
		// A failed load with a null bitmap is not recorded, so that URI still fades in once it
		// loads.
		if (bmp != null) {
			
			ImageView imageView = (ImageView)v;
			// Each URI fades in only once. Later loads of the same URI appear without animation.
			boolean isFirstTime = ( shownUrls.contains(uri) ) ? false : true; 
						
			if ( isFirstTime ) {
				// is first display
				FadeInAnimator.fadeIn(imageView, 500);
				shownUrls.add(uri);
			}
			
		}
		
	}
}

/*
 * Fades in list images the first time each URI finishes loading. The static synchronized shownUrls
 * list is shared by every instance and remembers URIs already animated;
 * ContenedorMisPuntos.onBackPressed clears it, so images fade again next visit.
 */
package dorvinia.bo.prod.dt.puntos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {
	
	final static List shownUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String uri, View v, Bitmap bmp) {
		
		if (bmp != null) {
			
			ImageView imageView = (ImageView)v;
			boolean isFirstTime = ( shownUrls.contains(uri) ) ? false : true; 
						
			if ( isFirstTime ) {
				// is first display
				FadeInBitmapDisplayer.animate(imageView, 500);
				// Recording the URI after animating makes later loads of it appear without a fade.
				shownUrls.add(uri);
			}
			
		}
		
	}
}

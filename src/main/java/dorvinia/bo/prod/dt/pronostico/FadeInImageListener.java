/*
 * Image-loader callback that fades a loaded bitmap into its ImageView over 500 ms, but only the
 * first time each URI finishes loading. Later loads of the same URI appear without animation.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {


	  /**
	   * Static and synchronized, so every instance and thread shares one record of the URIs
	   * already faded in.
	   */
	  static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	  @Override
	  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    // A failed or empty load delivers null and is skipped, so its URI is not recorded.
	    if (loadedImage != null) {
	      ImageView imageView = (ImageView) view;
	      boolean firstDisplay = !loadedUrls.contains(imageUri);
	      if (firstDisplay) {
	        FadeInBitmapDisplayer.animate(imageView, 500);
	        loadedUrls.add(imageUri);
	      }
	    }
	  }
	}

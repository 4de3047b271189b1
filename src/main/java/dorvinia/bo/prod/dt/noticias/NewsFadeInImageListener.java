/*
 * Fades list images in over 500 ms the first time each URI finishes loading. Shown URIs are kept
 * in a static synchronized list that ContenedorNoticias clears on back navigation, so images fade
 * again on the next visit.
 */
package dorvinia.bo.prod.dt.noticias;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class NewsFadeInImageListener extends SimpleImageLoadingListener {

    static final List loadedUrls = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

        if (bitmap != null) {

            ImageView imageView = (ImageView) view;
            // A null bitmap records nothing, so a later successful load of the same URI still
            // fades in.
            boolean firstDisplay = !loadedUrls.contains(imageUri);

            // Fade in only the first time an image is shown
            if (firstDisplay) {

                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);

            }

        }

    }

}

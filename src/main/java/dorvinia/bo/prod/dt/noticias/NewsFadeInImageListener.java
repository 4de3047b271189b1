package dorvinia.bo.prod.dt.noticias;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import dorvinia.bo.prod.dt.lib.imageloader.display.FadeInAnimator;
import dorvinia.bo.prod.dt.lib.imageloader.listener.ImageLoadListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades in each URL only on its first successful load. The static list is shared by all
 * NewsAdapter instances until ContenedorNoticias.onBackPressed clears it.
 */
class NewsFadeInImageListener extends ImageLoadListener {

    static final List loadedUrls = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

        // A failed load is not recorded, so a later successful load still fades in over 500 ms.
        if (bitmap != null) {

            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);

            // Fade in only the first time an image is shown
            if (firstDisplay) {

                FadeInAnimator.animate(imageView, 500);
                loadedUrls.add(imageUri);

            }

        }

    }

}

/*
 * Image-loading listener that fades a thumbnail in over 500 ms the first time its URL finishes
 * loading and shows later loads of the same URL directly. The animated URLs are kept in one static
 * synchronized list shared by every instance; it grows with each new URL until
 * ContenedorVideos.onBackPressed clears it.
 */
package dorvinia.bo.prod.dt.videos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener 
{
	 static final List animatedUrls =Collections.synchronizedList(new LinkedList());
	 
    
	 public FadeInImageListener()
     {
     	super();
     }	
		 
	 @Override
     public void onLoadingComplete(String url, View view, Bitmap bitmap) 
     {
     	// A null bitmap leaves the view untouched; otherwise view must be an ImageView or the cast
     	// throws.
     	if(bitmap!=null)
     	{
    		ImageView img =(ImageView)view;
    		boolean alreadyAnimated=false;    		
    		if(animatedUrls.contains(url))
     		{
     			alreadyAnimated=true;
     		}
     		else
     		{    
     			alreadyAnimated=false;
     		}    		
     		// Fade in only the first time each url is shown
     		if(!alreadyAnimated)
            {
	            com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(img, 500);
	            animatedUrls.add(url);
            } 
     	}     					
     }
}

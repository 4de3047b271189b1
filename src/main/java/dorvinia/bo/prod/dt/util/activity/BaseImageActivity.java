package dorvinia.bo.prod.dt.util.activity;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseImageActivity extends Activity 
{
	/**
	 * Each activity holds whatever ImageLoader.getInstance() returns when it is created.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
}

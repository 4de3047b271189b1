/*
 * Adds pause-on-scroll image loading to list screens. On each resume it wraps the inherited
 * imageLoader in a PauseOnScrollListener on listView, using two flags that survive recreation
 * through the saved-state bundle.
 */
package dorvinia.bo.prod.dt.util.activity;

import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class PauseOnScrollActivity extends BaseImageActivity 
{
	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;
	
	protected AbsListView listView;
	
	/**
	 * Subclasses must assign listView before onResume; while listView is null the call throws, the
	 * catch swallows it and no listener is attached.
	 */
	private void attachScrollListener() 
	{
		try
		{
			listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
		}
		catch(Exception e){}		
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Runs before onResume, so attachScrollListener uses the restored flags; the defaults
		// match the field initializers.
		pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
		pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		attachScrollListener();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("STATE_PAUSE_ON_SCROLL", pauseOnScroll);
		outState.putBoolean("STATE_PAUSE_ON_FLING", pauseOnFling);
	}
}

/*
 * Holds one row's text and image views, looked up once when VideoListAdapter inflates the row and
 * kept in the row's tag.
 */
package dorvinia.bo.prod.dt.videos;

import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder 
  {
		final VideoListAdapter adapter;
		
	    public TextView titleView;
	    public TextView summaryView;
	    public TextView sourceView;
	    public ImageView thumbnailView;	    
	    
	    VideoViewHolder(VideoListAdapter adapter)
	    {
	    	this.adapter=adapter;
	    }
  }

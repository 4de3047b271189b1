/*
 * Opens the tapped row's video by passing the VideoDao at that position in its list to
 * ContenedorVideos.openVideo.
 */
package dorvinia.bo.prod.dt.videos;

import android.view.View;
import android.widget.AdapterView;

import dorvinia.bo.prod.dt.data.model.VideoDao;

import java.util.List;

class VideoClickListener implements AdapterView.OnItemClickListener 
{	
	  private final List videos;
	  final ContenedorVideos owner;
	  
	VideoClickListener(ContenedorVideos owner,final List videos)
	{	
		this.owner=owner;
	    this.videos=videos;
	}	
	
    public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) 
    {
        // position must be a valid index into videos, or get throws.
        owner.openVideo((VideoDao)videos.get(position));
    }
}

/*
 * List adapter for the video rows. Its constructor parses the shared service response into
 * ContenedorVideos.videoList, and getCount and getView read that field. Rows are recycled through
 * VideoViewHolder, empty text fields fall back to fixed placeholders, and thumbnails load through
 * the activity's imageLoader with its displayOptions and a FadeInImageListener.
 */
package dorvinia.bo.prod.dt.videos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.VideoDao;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.ListParser;

class VideoListAdapter extends BaseAdapter 
{	
	final ContenedorVideos owner;
	/**
	 * There is one listener per adapter, but the record of animated URLs it checks is static and
	 * shared.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener=new FadeInImageListener();;
	
    public VideoListAdapter(ContenedorVideos owner)
    {
        super();            	        
        this.owner=owner;
        
        // If the response is missing or not OK, videoList keeps its previous value, which starts
        // as null.
        ServiceResponse response=ActivityHelper.getServiceResponse(owner.getActivity());
		if(response!=null)
		{
			if(response.getStatus().equals("OK"))
			{					
				owner.videoList=ListParser.parseList(response.getData());
			}
		}
    }

  @Override
  public int getCount() 
  {
      // Returns 0 while videoList is null, so the list shows no rows instead of failing.
      return (owner.videoList !=null)?owner.videoList.size() :0;
  }

  @Override
  public Object getItem(int i) 
  {
      // Returns the position itself, not the VideoDao; VideoClickListener looks videos up in its
      // own list.
      return i;
  }

  @Override
  public long getItemId(int i) 
  {
      return i;
  }

  @Override
  public View getView(int posicion, View convertView, ViewGroup vg) 
  {
	  VideoViewHolder holder;
      if (convertView == null) 
      {
      	// attachToRoot is false, so the ListView adds the row to vg, not the inflater.
      	convertView = owner.getLayoutInflater().inflate(R.layout.ntl_contenedor_descripcion_lista_video, vg, false);    	

          holder = new VideoViewHolder(this);        
          holder.titleView = (TextView) convertView.findViewById(R.id.txt_lista_titulo);
          holder.summaryView = (TextView) convertView.findViewById(R.id.txt_lista_resumen);
          holder.sourceView = (TextView) convertView.findViewById(R.id.txt_lista_fuente);
          holder.thumbnailView = (ImageView)convertView.findViewById(R.id.img_lista);        
          // The holder is kept in the tag so recycled rows skip the findViewById lookups.
          convertView.setTag(holder);
      }
      else 
      {
        holder = (VideoViewHolder) convertView.getTag();
      }
      
      // A null or empty title, summary or source each gets a fixed placeholder text.
      if(((VideoDao)owner.videoList.get(posicion)).getTitle()!=null && ((VideoDao)owner.videoList.get(posicion)).getTitle().length()>0)
          holder.titleView.setText(((VideoDao)owner.videoList.get(posicion)).getTitle());
      else
          holder.titleView.setText("Titulo");

      if(((VideoDao)owner.videoList.get(posicion)).getSummary()!=null && ((VideoDao)owner.videoList.get(posicion)).getSummary().length()>0)
          holder.summaryView.setText(((VideoDao)owner.videoList.get(posicion)).getSummary());
      else
          holder.summaryView.setText("Resumen");

      if(((VideoDao)owner.videoList.get(posicion)).getSource()!=null && ((VideoDao)owner.videoList.get(posicion)).getSource().length()>0)
          holder.sourceView.setText("Fuente: "+((VideoDao)owner.videoList.get(posicion)).getSource());
      else
          holder.sourceView.setText("Fuente: Late.com");
      
      // A recycled row shows the new URL's image without the previous thumbnail because
      // displayOptions resets the view before loading.
      owner.imageLoader.displayImage(((VideoDao)owner.videoList.get(posicion)).getImageUrl(), holder.thumbnailView, owner.displayOptions, displayListener);
      return convertView;
  }
}

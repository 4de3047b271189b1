/*
 * Screen that lists videos from a shared service response and opens the chosen one in an external
 * viewer. onCreate either reuses a response already held by ActivityHelper or starts
 * LoadVideosTask behind a progress dialog; the task then calls showVideoList, which installs
 * VideoListAdapter and VideoClickListener on listView. The task and the adapter read and write
 * this class's package-private fields directly. Back navigation finishes the tracked activities,
 * clears the shared responses and returns to ContenedorPrincipal.
 */
package dorvinia.bo.prod.dt.videos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.VideoDao;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.activity.PauseOnScrollActivity;

import java.util.List;

public class ContenedorVideos extends PauseOnScrollActivity 
{
	FrameLayout mainLayout;
	ProgressDialog progressDialog=null;
	/**
	 * Filled by VideoListAdapter's constructor and read by its row methods; stays null until a
	 * response with status OK is parsed.
	 */
	List videoList=null;
	DisplayImageOptions displayOptions;
	private ImageView loadingImage;
	/**
	 * Mascot bitmap shown in the progress dialog; LoadVideosTask recycles it and sets it to null
	 * when loading ends.
	 */
	Bitmap loadingBitmap;
	private TextView titleView;
	TextView subtitleView;
	
	 /**
	  * Gives LoadVideosTask and the adapter the Activity they pass to ActivityHelper and the other
	  * helpers.
	  */
	 public  Activity getActivity()
	{
		return this;
	}					   	
	 
	public void openVideo(final VideoDao v)
	{		
		// Hands the URL to whatever app handles ACTION_VIEW for it; with no such app,
		// startActivity throws ActivityNotFoundException.
		startActivity(new Intent("android.intent.action.VIEW", Uri.parse(v.getVideoUrl())));
	}
	
	public void setupHeader()
	{
		HeaderNavigator.setHeaderMenuVisible(this,false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}
	
	public void setupFooter()
	{
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}
	
	public void initTitles()
	{		
		titleView=(TextView)findViewById(R.id.txt_titulo_de_bienvenida);
		subtitleView=(TextView)findViewById(R.id.txt_titulo_de_bienvenida_secundario);
		subtitleView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		
		subtitleView.setText("Selecciona el video que quieres ver.");			
		titleView.setText("Videos");
	}
	
	public void loadVideos()
	{
		if(!ActivityHelper.hasServiceResponse(this))
		{
			// The custom layout is set after show() because ProgressDialog installs its own
			// content when it is first shown, which would replace a layout set earlier.
			progressDialog=new ProgressDialog(this);
			progressDialog.show();
			progressDialog.setContentView(R.layout.ntl_progress_dialog);
			progressDialog.setCancelable(true);				
			// LoadVideosTask.handleResult unlocks the orientation when loading ends.
			ActivityHelper.lockOrientation(this);	
			loadingImage=(ImageView) progressDialog.findViewById(R.id.img_fuleco);				
			loadingBitmap=ActivityHelper.showRandomMascot(getResources(), loadingImage);
			// The task ignores these parameters; its result reaches the screen through
			// ActivityHelper's shared response.
			new LoadVideosTask(this).execute(new String[]{null,null});
		}
		else
		{
			showVideoList();
		}
	}	
		
	public void showVideoList()
	{		
		// Also reached from LoadVideosTask, which has already dismissed the dialog by then.
		if(progressDialog!=null)
		{
			progressDialog.dismiss();
		}
		
		ServiceResponse response=ActivityHelper.getServiceResponse(this);
		if(response!=null)
		{
			if(response.getStatus().equals("OK"))
			{					
				List videos=ListParser.parseList(response.getData());
				
				// The options must exist before setAdapter, since each row's displayImage call
				// reads displayOptions; resetViewBeforeLoading clears a recycled row's old
				// thumbnail, and empty or failed URLs show the video icon.
				displayOptions = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.icon_list_videos)
			            .showImageForEmptyUri(R.drawable.icon_list_videos)
			            .showImageOnFail(R.drawable.icon_list_videos)
			            .resetViewBeforeLoading(true)
			            .cacheInMemory(true)
			            .cacheOnDisc(true)			            
			            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
			            .build();
				
				listView=(ListView)findViewById(R.id.listV_main);
				listView.setAdapter(new VideoListAdapter(this));
				// videos and the adapter's list are parsed from the same response, so click positions
				// match the rows.
				listView.setOnItemClickListener(new VideoClickListener(this,videos));//onclick
			}
		}
	}
	
	/**
	 * Called from onDestroy; the fields are nulled so the destroyed activity no longer references
	 * its views and bitmaps.
	 */
	public void releaseResources()
	{	
		DeviceUtil.recycleImageView(loadingImage);
		DeviceUtil.recycleBitmap(loadingBitmap);

		loadingImage=null;
		loadingBitmap=null;
		progressDialog=null;
		displayOptions=null;
		titleView=null;
		subtitleView=null;
		videoList=null;
	}
	
	@Override
	public void onBackPressed() 
	{
		// Cleared so thumbnails fade in again the next time a video list is shown.
		FadeInImageListener.animatedUrls.clear();
		
		try
		{
			// Each list is finished inside its own try, so a failure in the first does not skip
			// the second; this screen is in the items list because onCreate added it.
			List<Activity> aStack=ActivityHelper.getActivityStack(getActivity());
			for(Activity a:aStack)
			{
				a.finish();
			}
		}
		catch(Exception ex){}		
		
		try
		{
			List<Activity> aList=ActivityHelper.getItemsList(getActivity());
			for(Activity a:aList)
			{
				a.finish();
			}
		}
		catch(Exception ex){}
		
		// Resets the shared state, including the service response this screen reads, before it
		// returns to the main screen.
		ActivityHelper.clearActivityStack(getActivity());		
		ActivityHelper.resetItemsList(getActivity());
		ActivityHelper.setForecastResponse(getActivity(), null);
		ActivityHelper.setRefereesResponse(getActivity(), null);
		ActivityHelper.setMatch(getActivity(),null);
		ActivityHelper.setServiceResponse(getActivity(),null);
		ActivityHelper.setWorldCupsResponse(getActivity(), null);
		ActivityHelper.setStadiumResponse(getActivity(),null);
		ActivityHelper.setPendingTicket(getActivity(),null);
		
		Intent i=new Intent();                 
	    i.setClass(this, ContenedorPrincipal.class);  	                
	    startActivity(i);
	    
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			ActivityHelper.fadeSlideTransition(this);
		}
		
		finish();    		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_lista_contenedor);
		mainLayout=(FrameLayout)findViewById(R.id.mitos_principal);
		// Adds this screen to the list that onBackPressed later finishes.
		ActivityHelper.addToItemsList(this);
		initTitles();
		loadVideos();
		setupHeader();
		setupFooter();
	}			
	
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		releaseResources();
	}	
}

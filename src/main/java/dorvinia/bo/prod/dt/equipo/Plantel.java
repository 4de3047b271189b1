package dorvinia.bo.prod.dt.equipo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Country;
import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.activity.BaseImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contenedor Activity para mostrar los jugadores de un pais es cual es la segunda ventana
 * despues de seleccionar el pais.
 * */
 @SuppressLint("InlinedApi")
 public class Plantel extends BaseImageActivity
 {
	/**
	 * Objeto ServiceResponse para capturar la respuesta del servicio.
	 * */
	private ServiceResponse response = null;
	           
	/**
	 * Obeto del tipo Country.
	 * */
	private Country country;
	
	/**
	 * Componente TextView para mostrar 
	 * el nombre del pais. 
	 * */
	private TextView countryName;
	
	/**
	 * Componente TextView para mostrar el nombre de la
	 * confederacion del pais.
	 * */
	private TextView confederationName;
	
	/**
	 * Componente de imagen para mostrar la 
	 * bandera del pais.
	 * */
	private ImageView flagImage;
	
	/**
	 * Componente para mostrar la imagen del jugador
	 * con la que se pueda interactuar con el lado del usuario.
	 * */
	private ImageView playerImage;
	
	/**
	 * Gestor de la bandera que se mostrara.
	 * */
	AnimationDrawable flagAnimation;
	
	/**
	 * Objeto que se utiliza para la animacion de la bandera.
	 * */
	private Drawable firstDrawable;
	
	/**
	 * Objeto que se utiliza para la animacion de la bandera.
	 * */
	private Drawable secondDrawable;
	
	/**
	 * Gestor del bitmap.
	 * */
	private BitmapDrawable firstBitmapDrawable; 
	
	/**
	 * Gestor del bitmap.
	 * */
	private BitmapDrawable secondBitmapDrawable;
	
	/**
	 * Objeto que se utilizara para el llenado del nombre del 
	 * jugador en el scroll view.
	 * */
	private TextView nameText;
	
	/**
	 *  Layout que se utilizara para el llenado del nombre del 
	 * jugador en los diferentes layout en el scroll view.
	 * */
	private LinearLayout nameContainer;
	
	/**
	 * Boton para enviar el estado de usuario se se buena suerte.
	 * */
	private LinearLayout likeLayout;
	
	/**
	 * View para el llanado del nombre del jugador.
	 * */
	private View rowView;
	Intent intent;
	
	
	/**
	 * Objeto del tipo ImageView que contendra la imagen de bichito.
	 * */
	ImageView loadingFulecoImage;
	
	/**
	 * Objeto del tipo Bitmap para utilizarzar para aliminar la imagen de bichito en recicle.
	 * */
	Bitmap loadingFulecoBitmap;
	
	/**
	 * Objeto del tipo Bitmap que se utilizara para aliminar la imagen de bichito en recicle.
	 * */
	Bitmap fulecoBitmap;
	
	/**
	 * Objeto del tipo ProgressDialog para mostrar "MSg de cargar....."
	 * */
	static ProgressDialog progressDialog = null;
	
	/**
	 * Objeto del tipo TextView que contendra el nombre del pais para 
	 * la cabecera del contenedor.
	 * */
	TextView plantelTitle;
	
	/**
	 * Objeto que guarda las opciones por defecto del display utilizada para 
	 * cargar la imagen por defecto.
	 * */
	private DisplayImageOptions rowOptions;
	
	/**
	 * Objeto que guarda las opciones por defecto del display utilizada para 
	 * cargar la imagen en el caso de aplicar zoom.
	 * */
	private DisplayImageOptions expandOptions;
	
	/**
	 * Tarea asincrona que se ejecuta al cargar el plantel.
	 * */
	private PlantelFetchTask fetchTask;
	
	/**
	 * Objeto que contendra las vistas capturadas.
	 * */
	private ArrayList leafViews;
	
	/**
	 * Objeto que contendra las sub vistas capturadas.
	 * */
	private ArrayList groupViews;
	
	/**
	 * Objeto que contendra las sub vistas temporales.
	 * */
	private ArrayList tempViews;
	
	/**
	 * Objeto que contendra las vistas capturadas por fila  del un scrollview.
	 * */
	private ArrayList rowViews;
	
	/**
	 * Lista de los jugadores del plantel.
	 * */
	private List players;
	
	/**
	 * Objeto para aplicar la animacion de click.  
	 * */
	Animator expandAnimator;
	
	/**
	 * Masin para capturar los errores del servicio de obtencion de la plantilla del pais
	 * */
	FrameLayout messageContainer;
	
	int animDuration;
	
	/**
	 * Objeto para mostrar el msg de cargando la imagen item aleatoria
	 * */
	ProgressDialog loadingDialog = null;
	
	/**
	 * Texto del dialogo de envio ("Enviando datos...").
	 * */
	TextView loadingFulecoText;
	public final int position = 0;
	
	/**
	 * Metodo que nos permite hacer zoom con el clic en la imagen del jugador
	 * */
	final void expandImage(View thumbView, String imageUrl)
	{
		// A running zoom is cancelled first, so two animations never move the expanded view at
		// once.
		if(expandAnimator != null)
		{
			expandAnimator.cancel();
		}
		
		final ImageView expandedImageView = (ImageView) findViewById(R.id.expanded_image);
		// The expanded image uses stub, empty and error placeholders and caches in memory and on
		// disc, using RGB_565.
		expandOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader.displayImage(imageUrl, expandedImageView, expandOptions);
		final Rect startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();
				
		thumbView.getGlobalVisibleRect(startBounds);
		// Both rectangles are made relative to the container by subtracting its global offset, so
		// they share one coordinate space.
		findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);
		
		float startScale;
		// The start rectangle is grown to the final aspect ratio so the scaled image keeps its
		// proportions. Example: a 100x100 thumb with a 400x800 final area takes the else branch.
		// That gives startScale = 100/400 = 0.25 and startHeight = 200, so top and bottom each
		// move out by 50.
		if((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() /startBounds.height())
		{
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		}
		else
		{
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}
		
		// The thumbnail is hidden while the expanded copy is shown.
		thumbView.setAlpha(0f);
		expandedImageView.setVisibility(View.VISIBLE);
				
		// The pivot is at the top-left corner, so scaling and the X/Y moves both work from
		// startBounds.left and top.
		expandedImageView.setPivotX(0f);
		expandedImageView.setPivotY(0f);

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left)).with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top)).with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f)).with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f));
		set.setDuration(animDuration);
		set.setInterpolator(new DecelerateInterpolator());
		
		set.addListener(new PlantelAnimatorListener(this));
		set.start();
		// The animator is kept so that a later zoom can cancel it.
		expandAnimator = set;
		
		// The click listener on the expanded image is given the start bounds, scale and thumbnail
		// from this zoom.
		expandedImageView.setOnClickListener(new PlantelZoomClickListener(this, expandedImageView, startBounds, startScale, thumbView));

	}


	public Activity getActivity()
	{
		return this;
	}
	
	
	/**
	 * Metodo que captura las vistas del scroll view y las configura.
	 * */
	public ArrayList collectViews(View view)
	{
		// A leaf returns a list holding only itself. For a group, each child adds the group
		// followed by the child's own views, so the group appears once per child. Example: a group
		// with two leaves gives [group, leaf1, group, leaf2], and an empty group gives an empty
		// list.
		if(view instanceof ViewGroup)
		{
			// The field is reassigned at every level of the recursion; callers use the returned
			// list.
			groupViews = new ArrayList();
			ViewGroup  group = (ViewGroup) view;
			for(int i=0; i < group.getChildCount();i++)
			{
				final View next = group.getChildAt(i);
				tempViews = new ArrayList();
				tempViews.add(view);
				tempViews.addAll(collectViews(next));
				groupViews.addAll(tempViews); 
			}
			return groupViews;
		}
		else
		{
			leafViews = new ArrayList();
			leafViews.add(view);
			return leafViews;
		}
	}
	
	
	/**
	 * Metodo booleano  cargar el equipo en seleccionado en el titulo del contenedor y los jugadores.
	 * */
	public void loadTeam()
	{
		// Without a service response, PlantelFetchTask fetches the team behind a progress dialog
		// with orientation locked. Otherwise the players are shown at once.
		if(!ActivityHelper.hasServiceResponse(this))
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.show();
			progressDialog.setContentView(R.layout.ntl_progress_dialog);
			progressDialog.setCancelable(true);
			final ImageView random_fuleco = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
			fulecoBitmap = ActivityHelper.showRandomMascot(getResources(), random_fuleco);
			
			fetchTask = new PlantelFetchTask(this);
			fetchTask.execute(new String[]{null, null});
			ActivityHelper.lockOrientation(this);
		}
		else
		{
			// Both branches show the players; when the flag is set, it is only cleared first.
			if(ActivityHelper.isSquadLoaded(this))
			{
				ActivityHelper.setSquadLoaded(this, false);
				showPlayers();
			}
			else
			{
				showPlayers();
			}
		}
	}
	
	
	/***
	 * Metodo que muestra a los jugadores en el scrollView con un layout que 
	 * contiene el nombre del jugador y su jalea.
	 * */
	public void showPlayers()
	{
		// The placeholder ServiceResponse is replaced at once by the service response.
		response = new ServiceResponse();
		response = ActivityHelper.getServiceResponse(this);
		players = ListParser.parseList(response.getData());
		
		nameContainer.setVisibility(View.VISIBLE);
		
		// A null or empty list leaves the container visible but empty.
		if(players != null && players.size() > 0)
		{
			for(Object textoJugador: players)
			{
				Notice player = (Notice) textoJugador;
				// Each player gets its own inflated row. Every TextView in it gets the name and a
				// click listener, and every ImageView loads the image and starts the zoom on
				// click.
				rowView = this.getLayoutInflater().inflate(R.layout.ntl_equipo_texto, null);
				rowViews = collectViews(rowView);
				for(View view: (ArrayList<View>) rowViews)
				{
					if(view instanceof TextView)
					{
						if((view instanceof TextView))
						{
							nameText = (TextView) view;
							nameText.setText(player.getName());
							nameText.setOnClickListener(new PlantelPlayerClickListener(this, player));
						}
					}
					
					// Codigo para el caso de la imagen
					if(view instanceof ImageView)
					{
						playerImage = (ImageView) view;
						rowOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
						imageLoader.displayImage(player.getImageUrl(), playerImage, rowOptions);
						// Every URL loaded into a row is also recorded in imageUrls.
						imageUrls.add(player.getImageUrl());
					     view.setOnClickListener(new PlantelAnimateClickListener(this, view, player));
					}
				}
				nameContainer.addView(rowView);
			}
		}
	}
	
	
	/**
	 * Metodo que retorna a la vantana principal
	 * de la aplicacion.
	 * */
	public void setupHeader()
	{
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}
	
	
	/**
	 * Metodo para la configuracion del toolbar.
	 * */
	public void setupFooter()
	{
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}
	
	
	private List imageUrls = new ArrayList();
	ServiceResponse mensaje;
	
	
	/**
	 * Metodo para la captura de las imagenes.
	 * */
	public void releaseViews()
	{
		// Runs on destroy. It recycles the images and drawables, dismisses the dialog, cancels the
		// running load and then drops every reference, including the lists and dialogs.
		DeviceUtil.recycleImageView(loadingFulecoImage);
		DeviceUtil.recycleImageView(flagImage);
		DeviceUtil.recycleImageView(playerImage);
		DeviceUtil.recycleBitmap(loadingFulecoBitmap);
		DeviceUtil.recycleBitmap(fulecoBitmap);
		DeviceUtil.recycleDrawable(firstDrawable);
		DeviceUtil.recycleDrawable(secondDrawable);
		DeviceUtil.recycleBitmapDrawable(firstBitmapDrawable);
		DeviceUtil.recycleBitmapDrawable(secondBitmapDrawable);
		loadingFulecoImage = null;
		loadingFulecoBitmap = null;
		flagImage = null;
		firstBitmapDrawable = null;
		secondBitmapDrawable = null;
		fulecoBitmap = null;
		firstDrawable  = null;
		secondDrawable = null;
		playerImage = null;
		countryName = null;
		confederationName = null;
		likeLayout = null;
		country = null;
		// progressDialog is static, so clearing it here clears it for every instance.
		if(progressDialog != null) progressDialog.dismiss();
		progressDialog = null;
		if(fetchTask != null) fetchTask.cancel(true);
		fetchTask = null;
		leafViews = null;
		groupViews = null;
		tempViews = null;
		response = null;
		players = null;
		nameContainer = null;
		rowView = null;
		intent = null;
		rowViews = null;
		nameText = null;
		flagAnimation = null;
		mensaje = null;
		rowOptions = null;
		expandOptions = null;
		expandAnimator = null;
		imageUrls = null;
		loadingDialog = null;
		plantelTitle = null;
		messageContainer = null;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_equipos_plantel);
		messageContainer = (FrameLayout) findViewById(R.id.mitos_principal);
		ActivityHelper.addToItemsList(this);
		// Clears the shared selected player when the screen is entered.
		ActivityHelper.setPlayer(this.getActivity(), null);
		countryName = (TextView) findViewById(R.id.txt_plantel_nombre_pais); 
		confederationName = (TextView) findViewById(R.id.txt_plantel_nombre_confederacion);
		flagImage = (ImageView) findViewById(R.id.img_plantel_bandera);
		country = ActivityHelper.getSelectedTeam(this);
	
		// Name and confederation are set in separate try blocks, so a failure in one does not stop
		// the other.
		try
		{
			countryName.setText(country.getName());
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
			confederationName.setText(country.getConfederationName());
		}
		catch(Exception e)
		{
			
		}
	
		// Both flag resources are cast to BitmapDrawable, so they must be bitmap drawables.
		firstDrawable = getResources().getDrawable(country.getFlagResource());
		firstBitmapDrawable = (BitmapDrawable) firstDrawable;
		secondDrawable = getResources().getDrawable(country.getCrestResource());
		secondBitmapDrawable = (BitmapDrawable) secondDrawable;

		if(firstBitmapDrawable != null && firstBitmapDrawable.getBitmap().isRecycled())
		{
			firstBitmapDrawable.getBitmap().recycle();
		}

		if(secondBitmapDrawable != null && secondBitmapDrawable.getBitmap().isRecycled())
		{
			secondBitmapDrawable.getBitmap().recycle();
		}
	
	
		try
		{
			flagAnimation = new AnimationDrawable();
			// The two flag frames alternate every 2000 ms and loop without end.
			flagAnimation.addFrame(firstDrawable, 2000);
			flagAnimation.addFrame(secondDrawable, 2000);
			flagAnimation.setOneShot(false);
		
			// Fade durations are set only on API 14 and above. If setting them fails, the
			// animation still runs without fades.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				try
				{
					flagAnimation.setEnterFadeDuration(1000);
					flagAnimation.setExitFadeDuration(1000);
				}
				catch(Exception e)
				{
					
				}
			}
		
			flagImage.setBackgroundDrawable(flagAnimation);
			// The flag animation is started through a runnable posted to the view rather than
			// directly here.
			flagImage.post(new PlantelStartRunnable(this));
		}
		catch(Exception e)
		{
			Toast.makeText(this, "se jodio\t", Toast.LENGTH_LONG).show();
		}
	
		nameContainer = (LinearLayout) findViewById(R.id.lin_plantel_nombre);
		likeLayout = (LinearLayout) findViewById(R.id.ly_btn_player_like);
	
		// The like control is shown and clickable only for a logged-in user.
		if(LoginHelper.isLoggedIn(this))
		{
			likeLayout.setVisibility(View.VISIBLE);
			likeLayout.setOnClickListener(new PlantelSendClickListener(this));
		}
		else
		{
			likeLayout.setVisibility(View.GONE);
		}
	
		loadTeam();
		setupHeader();
		setupFooter();
	}
	
	
	/**
	 * Metodo que sobreescribe la ejecucion del objeto al destruirse.
	 * */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		releaseViews();
	}
	
	
	/**
	 * Metodo que sobreescribe la ejecucion cuando se pausa 
	 * la interaccion del lado del usuario.
	 * */
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
}

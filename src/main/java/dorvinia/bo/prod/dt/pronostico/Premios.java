/*
 * Fills a prize screen from two values that ActivityHelper holds: the stored match, which supplies
 * the deadline, and the prizes response, whose data gives the title, description, code and list of
 * prizes. onCreate binds the labels and then calls loadPrizes, which inflates a template per prize
 * and walks its views with flattenViews to put the prize name into every TextView and the prize
 * image into every ImageView through the inherited imageLoader. Back finishes tracked activities,
 * clears the cached responses except the prizes one, and returns to ContenedorMisPuntos.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.MinuteResponse;
import dorvinia.bo.prod.dt.data.model.Prize;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import dorvinia.bo.prod.dt.puntos.ContenedorMisPuntos;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.activity.BaseImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize details screen. It reads the stored prizes response, whose data must be a MinuteResponse,
 * and adds one inflated template per prize.
 */
public class Premios extends BaseImageActivity {

	private FrameLayout termsModal;

	// LABELS
	private TextView titleView;
	private TextView dateView;
	private TextView descriptionView;
	private TextView codeView;

	// BUTTON IMAGE VIEW
	private Button conditionsButton;
	private LinearLayout prizeContainer;

	// LISTS
	private ArrayList flatViews;

	// IMAGE LOADER
	private DisplayImageOptions imageOptions;
	private ServiceResponse response;
	private MinuteResponse prizeData;
	private UserSession match;

	/**
	 * Returns every leaf, with a group inserted before each child's result. Group G with leaves A
	 * and B gives [G, A, G, B]; a group with no children gives an empty list. Each call builds
	 * its own lists, so a nested group does not overwrite its parent's.
	 */
	public ArrayList flattenViews(View v) {
		if (v instanceof ViewGroup) {
			ArrayList allViews = new ArrayList();
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View child = vg.getChildAt(i);
				ArrayList childViews = new ArrayList();
				childViews.add(v);
				childViews.addAll(flattenViews(child));
				allViews.addAll(childViews);
			}
			return allViews;
		} else {
			flatViews = new ArrayList();
			flatViews.add(v);
			return flatViews;
		}
	}

	@SuppressWarnings("deprecation")
	public void setupHeader() {
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}

	public void setupFooter() {
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}

	public void loadPrizes() {

		final ServiceResponse lista = ActivityHelper.getPrizesResponse(this);

		if (lista != null && lista.getStatus() != null && lista.getStatus().equals("OK")){
			final MinuteResponse prizeResult = (MinuteResponse) lista.getData();
			// A status other than "OK", null data or an empty prize list leaves prizeContainer as
			// it was laid out.
			if (prizeResult != null && prizeResult.getPrizes() != null
					&& prizeResult.getPrizes().size() > 0) {

				List<Prize> listados = prizeResult.getPrizes();

				if (listados != null && listados.size() > 0) {

					for (Prize item : listados) {

						final View vista = getActivity()
								.getLayoutInflater().inflate(
										R.layout.ntl_plantilla_premios_desgloce,
										null);

						final ArrayList vistas = this.flattenViews(vista);
						for (final Object elemento : vistas) {							
							// Every TextView in the template gets the same prize name, since no
							// view id is checked.
							if (elemento instanceof TextView) {
								final TextView texto = (TextView) elemento;
								texto.setText(item.getName());
							} else if (elemento instanceof ImageView) {								
								ImageView imageView = (ImageView) elemento;
								// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888,
								// halving image memory; the same options are rebuilt for each
								// ImageView.
								imageOptions = new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.ic_stub)
								.showImageForEmptyUri(R.drawable.ic_empty)
								.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
								.cacheInMemory(true).cacheOnDisc(true)
								.bitmapConfig(Bitmap.Config.RGB_565).build();
								imageLoader.displayImage(item.getImageUrl(), imageView,
										imageOptions);
							}
						}
						// INSERT TEMPLATE INTO LINEAR LAYOUT
						prizeContainer.addView(vista);
					}
				}
			}
		}
	}

	public void releaseViews() {	
		// MODAL
		termsModal = null;
		// STRINGS
		titleView = null;
		dateView = null;
		descriptionView = null;
		codeView = null;
		// BUTTONS
		conditionsButton = null;
		prizeContainer = null;
		// LISTS
		flatViews = null;
		// LOADER
		imageOptions = null;
		response = null;
		prizeData = null;
		match = null;
		System.gc();
	}

	public Activity getActivity() {
		return Premios.this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBackPressed() {
		
		try {
			List<Activity> actividades = ActivityHelper
						.getActivityStack(getActivity());
			for (Activity c : actividades) {
					c.finish();
			}
		} catch (Exception ex) {	
		}
		
		try {
			List<Activity> actividades = ActivityHelper.getItemsList(getActivity());
			for (Activity c : actividades) {
				// Only activities whose name relative to the app package is
				// puntos.ContenedorMisPuntos are finished here, and a new ContenedorMisPuntos is
				// started below.
				if(c.getLocalClassName()!=null && c.getLocalClassName().equals("puntos.ContenedorMisPuntos")){
					c.finish();
				}
			}
		} catch (Exception ex) {
		}
		
		
		// Unlike back on the other screens, the activity stack and items list are not cleared
		// here, and the prizes response is kept.
		ActivityHelper.setForecastResponse(getActivity(), null);
		ActivityHelper.setRefereesResponse(getActivity(), null);
		ActivityHelper.setMatch(getActivity(), null);
		ActivityHelper.setServiceResponse(getActivity(), null);
		ActivityHelper.setWorldCupsResponse(getActivity(), null);
		ActivityHelper.setStadiumResponse(getActivity(), null);
		ActivityHelper.setPendingTicket(getActivity(), null);
		
		final Intent intentoMenu = new Intent();
		intentoMenu.setClass(this, ContenedorMisPuntos.class);
		startActivity(intentoMenu);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActivityHelper.fadeSlideTransition(this);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_contenedor_premios);
		ActivityHelper.addToItemsList(this);
		// Entering this screen drops the stored forecast response, which ContendedorPronostico
		// checks before deciding whether to request its list.
		ActivityHelper.setForecastResponse(getActivity(), null);

		// MODAL
		termsModal = (FrameLayout) findViewById(R.id.modal_terminos);
		match = ActivityHelper.getMatch(getActivity());
		response = ActivityHelper.getPrizesResponse(this);
		// Precondition: a stored prizes response exists with MinuteResponse data; otherwise onCreate
		// throws.
		prizeData = (MinuteResponse) response.getData();

		// TEXT VIEWS
		titleView = (TextView) findViewById(R.id.txt_prono_titulo);
		dateView = (TextView) findViewById(R.id.txt_prono_fecha_limite);
		descriptionView = (TextView) findViewById(R.id.txt_prono_descripcion);
		codeView = (TextView) findViewById(R.id.txt_prono_codigo);
		conditionsButton = (Button) findViewById(R.id.btn_prono_condiciones);
		prizeContainer = (LinearLayout) findViewById(R.id.lin_premio_padre);
		
		// The deadline is hidden when the match or its deadline is missing.
		if((this.match!=null) && (this.match.getDeadline()!=null)){
			dateView.setText(this.match.getDeadline());		
		} else {
			dateView.setVisibility(View.GONE);
		}
		
		titleView.setText(prizeData.getTitle());
		descriptionView.setText(prizeData.getDescription());
		codeView.setText(prizeData.getCode());
		conditionsButton.setOnClickListener(new OpenLinkListener(this));
		this.loadPrizes();
		this.setupHeader();
		this.setupFooter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseViews();
	}

	/**
	 * Nothing is released on pause; releaseViews runs only from onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}
}

/*
 * Forecast screen: it shows the welcome texts, fills a list from the forecast response that
 * ActivityHelper stores, and starts background tasks to confirm a chosen match or submit an
 * answer. loadData, loadDetail and loadSmsDetail follow one pattern: show a ProgressDialog with a
 * random mascot, lock the orientation, then start a task that receives this activity. The stored
 * forecast response is shared with other screens, and onBackPressed clears it along with the rest
 * of the app's cached state before returning to ContenedorPrincipal.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.ModalHelper;

import java.util.List;

@SuppressWarnings("deprecation")
public class ContendedorPronostico extends Activity {

	// VIEWS
	FrameLayout mainFrame;
	private TextView titleView;
	TextView subtitleView;
	private ImageView logoView;
	Bitmap logoBitmap;
	ProgressDialog loadingDialog = null;
	List items = null;
	ProgressDialog sendDialog = null;
	ProgressDialog smsDialog = null;
	boolean loaded = false;
	boolean finished = false;
	
	ServiceResponse firstResponse;
	ServiceResponse answerResponse;

	public Activity getActivity() {
		return ContendedorPronostico.this;
	}

	@SuppressLint("NewApi")
	public void loadDetail(final UserSession match) {

		final String quinielaId = match.getIdConfiguracion();
		final String ganadorId = match.getIdFixture();

		sendDialog = new ProgressDialog(this);
		sendDialog.show();
		// The custom layout is set after show(), and the mascot lookup must follow it because
		// img_fuleco exists only in that layout.
		sendDialog.setContentView(R.layout.ntl_progress_dialog);
		sendDialog.setCancelable(false);
		ActivityHelper.lockOrientation(this);
		logoView=(ImageView)sendDialog.findViewById(R.id.img_fuleco);
		// Each of the three dialog methods overwrites logoView and logoBitmap, so releaseViews
		// recycles only the most recent mascot.
		logoBitmap=ActivityHelper.showRandomMascot(this.getResources(),  logoView);
		new PronosticoConfirmTask(this, quinielaId, ganadorId, this).execute(new String[] { null, null });
	}

	@SuppressLint("NewApi")
	public void loadSmsDetail(final String userCode, final String matchCode,
			final String answer) {

		// Same dialog setup as loadDetail, but for PronosticoSubmitTask, which also gets the Si or
		// No answer.
		smsDialog = new ProgressDialog(this);
		smsDialog.show();
		smsDialog.setContentView(R.layout.ntl_progress_dialog);
		smsDialog.setCancelable(false);
		ActivityHelper.lockOrientation(this);
		logoView=(ImageView)smsDialog.findViewById(R.id.img_fuleco);
		logoBitmap=ActivityHelper.showRandomMascot(this.getResources(),  logoView);
		new PronosticoSubmitTask(this, userCode, matchCode, answer)
				.execute(new String[] { null, null });
	}

	public void setupHeader() {
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}

	public void setupFooter() {
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}

	public void setupTexts() {
		titleView = (TextView) findViewById(R.id.txt_titulo_de_bienvenida);
		subtitleView = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_secundario);
		subtitleView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		subtitleView.setText("Te enviamos SMS's de todos los detalles del partido que selecciones. " +
				"Además, Podrás realizar pronósticos para acumular puntos y participar de sorteos.");
		titleView.setText("Minuto a Minuto");
	}

	@SuppressLint("NewApi")
	public void loadData() {
		// LOAD QUINIELAS
		if (!ActivityHelper.hasForecastResponse(this)) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.show();
			loadingDialog.setContentView(R.layout.ntl_progress_dialog);
			loadingDialog.setCancelable(true);
			ActivityHelper.lockOrientation(this);
			logoView=(ImageView)loadingDialog.findViewById(R.id.img_fuleco);
			logoBitmap=ActivityHelper.showRandomMascot(this.getResources(),  logoView);
			new PronosticoLoadTask(this).execute(new String[] { null, null });
		} else {
			showList();
		}
	}

	public void showList() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		ServiceResponse lista = ActivityHelper.getForecastResponse(this);
		// The list is filled only when the stored status is "OK"; any other status leaves the
		// ListView untouched after the dialog is dismissed.
		if (lista != null && lista.getStatus().equals("OK")) {

			List items = ListParser.parseList(lista.getData());
			ListView listView = (ListView) findViewById(R.id.listV_main);
			final PronosticoAdapter adaptador = new PronosticoAdapter(this);
			listView.setAdapter(adaptador);
			// Taps are resolved against the freshly parsed items through ItemClickListener.
			listView.setOnItemClickListener(new ItemClickListener(this, items));
		}
	}

	public void releaseViews() {
		DeviceUtil.recycleImageView(logoView);
		DeviceUtil.recycleBitmap(logoBitmap);
		logoView=null;
		logoBitmap=null;
		loadingDialog = null;
		titleView = null;
		subtitleView = null;
		items=null;
		sendDialog=null;
		firstResponse = null;
		mainFrame = null;
	}

	@Override
	public void onBackPressed() {
		// loadedUrls is static, so clearing it resets it for the whole process, not only for this
		// screen.
		FadeInImageListener.loadedUrls.clear();

		// Separate try blocks keep a failure in one finish loop from skipping the other loop and
		// the reset of shared state below.
		try {
			@SuppressWarnings("unchecked")
			List<Activity> actividades = ActivityHelper
						.getActivityStack(getActivity());
			for (Activity c : actividades) {
					c.finish();
			}
		} catch (Exception ex) {	
		}
		
		try {
			@SuppressWarnings("unchecked")
			List<Activity> actividades = ActivityHelper.getItemsList(getActivity());
			for (Activity c : actividades) {
					c.finish();
			}
		} catch (Exception ex) {
		}

		ActivityHelper.clearActivityStack(getActivity());
		ActivityHelper.resetItemsList(getActivity());
		ActivityHelper.setForecastResponse(getActivity(), null);
		ActivityHelper.setRefereesResponse(getActivity(), null);
		ActivityHelper.setMatch(getActivity(), null);
		ActivityHelper.setServiceResponse(getActivity(), null);
		ActivityHelper.setWorldCupsResponse(getActivity(), null);
		ActivityHelper.setStadiumResponse(getActivity(), null);
		ActivityHelper.setPendingTicket(getActivity(), null);
		
		final Intent intentoMenu = new Intent();
		intentoMenu.setClass(this, ContenedorPrincipal.class);
		startActivity(intentoMenu);

		// Below API 14 no custom transition is applied before finishing.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActivityHelper.fadeSlideTransition(this);
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_lista_contenedor);
		mainFrame = (FrameLayout) findViewById(R.id.mitos_principal);
		ActivityHelper.addToItemsList(this);
		setupTexts();
		// setupTexts and loadData must come after setContentView because both look up views in
		// this layout.
		loadData();
		setupHeader();
		setupFooter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseViews();
	}

	/**
	 * Nothing is released on pause; views, dialogs and the mascot bitmap are kept until onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}
}

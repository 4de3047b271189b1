/*
 * Shows a static contact screen whose three text labels open a web page or place one of two phone
 * calls, and whose back action resets the app's shared state and returns to ContenedorPrincipal.
 * onCreate inflates the layout, points all three labels at this activity's onClick, and hides the
 * header menu and the footer. Back finishes every tracked activity, clears the cached responses
 * held by ActivityHelper, and then starts the main screen.
 */
package dorvinia.bo.prod.dt.promos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;

import java.util.List;

@SuppressLint("NewApi")
public class ContenedorPromos extends Activity implements View.OnClickListener {
	// TEXT VIEWS
	private TextView callButton103;
	private TextView callButton800;
	private TextView webButton;

	@SuppressWarnings("deprecation")
	public void setupHeader() {
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);
		ActivityHelper.fadeTransition(this);
	}

	public void setupFooter() {
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}

	public Activity getActivity() {
		return ContenedorPromos.this;
	}

	public void releaseViews() {
		callButton103 = null;
		callButton800 = null;
		webButton = null;
		// releaseViews runs on every pause, not only on destroy; the labels keep their listener,
		// and onClick switches on the clicked view's id rather than these fields, so taps still
		// work after the fields are nulled.
		System.gc();
	}

	@Override
	public void onBackPressed() {

		// Each finish loop has its own catch, so a failure while walking one list still lets the
		// other list and the state reset below run.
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

		// The fade-slide transition is applied only on API 14 and above; older versions keep the
		// default animation.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActivityHelper.fadeSlideTransition(this);
		}
		finish();
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		// LLAMAR
		case R.id.txt_call_web: {
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.operator.example"));		
			startActivity(intent);
			break;
		}
		case R.id.txt_call_103: {
			intent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse("tel:555"));
			// ACTION_CALL places the call without a dialer confirmation and needs the CALL_PHONE
			// permission; both numbers use request code 1.
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.txt_call_800: {
			intent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse("tel:800555000"));
			startActivityForResult(intent, 1);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_promo_detalle);
		// This screen is added to the tracked item list on every creation.
		ActivityHelper.addToItemsList(this);
		// TEXT VIEWS
		callButton103 = (TextView) findViewById(R.id.txt_call_103);
		callButton800 = (TextView) findViewById(R.id.txt_call_800);
		webButton = (TextView) findViewById(R.id.txt_call_web);
		callButton103.setOnClickListener(this);
		callButton800.setOnClickListener(this);
		webButton.setOnClickListener(this);
		setupHeader();
		setupFooter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseViews();
	}
}

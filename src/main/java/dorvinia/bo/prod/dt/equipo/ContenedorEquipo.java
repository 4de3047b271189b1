/*
 * Shows the national teams as eight groups of four tappable tiles, each group under its own
 * clickable header row. Tapping a tile builds a Country record for that team, stores it through
 * ActivityHelper as the selected team, resets the cached squad state and opens Plantel. onCreate
 * needs its order: the layout is inflated first, then the activity registers itself in
 * ActivityHelper's items list, and only then are views looked up and wired. Pressing back finishes
 * every tracked activity, clears the shared ActivityHelper state and returns to
 * ContenedorPrincipal. onDestroy hands off to releaseViews, which recycles images and nulls every
 * view field.
 */
package dorvinia.bo.prod.dt.equipo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Country;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;

import java.util.List;

public class ContenedorEquipo extends Activity implements View.OnClickListener {
	/**
	 * Root container looked up in onCreate; releaseViews removes all of its children before
	 * dropping the reference.
	 */
	private FrameLayout mainLayout;
	/**
	 * One tile per team, looked up in initGroupViews and each wired to this activity's onClick,
	 * which tells them apart by view id rather than by these references.
	 */
	private RelativeLayout groupEstadosUnidos, groupAlemania, groupPortugal,
			groupGhana, groupArgelia, groupBelgica, groupRusia, groupCoreaSur,
			groupBrasil, groupCroacia, groupMexico, groupCamerun, groupEspana,
			groupHolanda, groupChile, groupAustralia, groupColombia,
			groupGrecia, groupCostaMarfil, groupJapon, groupUruguay,
			groupCostaRica, groupInglaterra, groupItalia, groupSuiza,
			groupEcuador, groupFrancia, groupHonduras, groupArgentina,
			groupBosnia, groupIran, groupNigeria;

	// ROW
	private RelativeLayout headerLayoutA, headerLayoutB, headerLayoutC,
			headerLayoutD, headerLayoutE, headerLayoutF, headerLayoutG,
			headerLayoutH;

	/**
	 * Package-private rather than private, so other classes in this package can reach these group
	 * containers; assigned in initRowViews and nulled in releaseViews.
	 */
	LinearLayout groupLayoutA, groupLayoutB, groupLayoutC, groupLayoutD,
			groupLayoutE, groupLayoutF, groupLayoutG, groupLayoutH;

	/**
	 * Arrow icons for the eight headers, also package-private; releaseViews recycles their images
	 * before nulling them.
	 */
	ImageView arrowA, arrowB, arrowC, arrowD, arrowE, arrowF, arrowG, arrowH;

	private ImageView groupRowPic;
	/**
	 * Each holds a decoded bitmap only while setArrowImage runs; that method recycles and nulls
	 * both before it returns.
	 */
	private Bitmap arrowBottomBitmap, arrowTopBitmap;


	/**
	 * Package-private per-group values; nothing in this class assigns them, so they stay 0 unless
	 * set from outside.
	 */
	int heightA, heightB, heightC, heightD, heightE, heightF, heightG, heightH;

	/**
	 * All eight flags start true and are package-private; this class only gives them their initial
	 * values.
	 */
	boolean expandedA = true, expandedB = true, expandedC = true, expandedD = true,
			expandedE = true, expandedF = true, expandedG = true, expandedH = true;

	/**
	 * Returns this activity; onBackPressed passes it to the ActivityHelper calls.
	 */
	public Activity getActivity() {
		return this;

	}

	// ESTADO DE FALDA GRUPOS DE SELECCIONES
	public void setArrowImage(ImageView v, boolean arrowDown) {
		// arrowDown picks the arrow_bottom drawable, otherwise arrow_top; the choice touches only
		// one of the two bitmap fields.
		if (arrowDown) {
			// A failed decode is printed and swallowed, leaving the field null so the assignment
			// below is skipped and the view keeps its previous image.
			try {
				arrowBottomBitmap = DeviceUtil.decodeResource(
						this.getResources(), R.drawable.arrow_bottom);
			} catch (Exception e1) {

				e1.printStackTrace();
			}
			if (arrowBottomBitmap != null) {
				try {
					v.setImageBitmap(arrowBottomBitmap);
				} catch (Exception e1) {

					e1.printStackTrace();
				}
			}
		} else {
			try {
				arrowTopBitmap = DeviceUtil.decodeResource(this.getResources(),
						R.drawable.arrow_top);
			} catch (Exception e1) {

				e1.printStackTrace();
			}
			if (arrowTopBitmap != null) {
				try {
					v.setImageBitmap(arrowTopBitmap);
				} catch (Exception e1) {

					e1.printStackTrace();
				}
			}
		}

		// Both fields go to recycleBitmap and are cleared, so the activity keeps no bitmap after
		// the call; the field not decoded this time is normally already null from the previous
		// call's cleanup.
		try {
			DeviceUtil.recycleBitmap(arrowBottomBitmap);
			DeviceUtil.recycleBitmap(arrowTopBitmap);
			arrowBottomBitmap = null;
			arrowTopBitmap = null;
		} catch (Exception e1) {

			e1.printStackTrace();
		}
	}

	// CABECERAS DESPLEGABLES PARA CADA GRUPO DE SELECCIONES
	public void initRowViews() {
		// Must run after setContentView, since every lookup searches the inflated layout; a
		// missing id leaves the field null.
		groupLayoutA = (LinearLayout) findViewById(R.id.lin_grupo_a);
		groupLayoutB = (LinearLayout) findViewById(R.id.lin_grupo_b);
		groupLayoutC = (LinearLayout) findViewById(R.id.lin_grupo_c);
		groupLayoutD = (LinearLayout) findViewById(R.id.lin_grupo_d);
		groupLayoutE = (LinearLayout) findViewById(R.id.lin_grupo_e);
		groupLayoutF = (LinearLayout) findViewById(R.id.lin_grupo_f);
		groupLayoutG = (LinearLayout) findViewById(R.id.lin_grupo_g);
		groupLayoutH = (LinearLayout) findViewById(R.id.lin_grupo_h);

		headerLayoutA = (RelativeLayout) findViewById(R.id.rel_cabecera_a);
		headerLayoutB = (RelativeLayout) findViewById(R.id.rel_cabecera_b);
		headerLayoutC = (RelativeLayout) findViewById(R.id.rel_cabecera_c);
		headerLayoutD = (RelativeLayout) findViewById(R.id.rel_cabecera_d);
		headerLayoutE = (RelativeLayout) findViewById(R.id.rel_cabecera_e);
		headerLayoutF = (RelativeLayout) findViewById(R.id.rel_cabecera_f);
		headerLayoutG = (RelativeLayout) findViewById(R.id.rel_cabecera_g);
		headerLayoutH = (RelativeLayout) findViewById(R.id.rel_cabecera_h);

		arrowA = (ImageView) findViewById(R.id.flecha_a);
		arrowB = (ImageView) findViewById(R.id.flecha_b);
		arrowC = (ImageView) findViewById(R.id.flecha_c);
		arrowD = (ImageView) findViewById(R.id.flecha_d);
		arrowE = (ImageView) findViewById(R.id.flecha_e);
		arrowF = (ImageView) findViewById(R.id.flecha_f);
		arrowG = (ImageView) findViewById(R.id.flecha_g);
		arrowH = (ImageView) findViewById(R.id.flecha_h);

		// Separate image looked up here only so releaseViews can recycle it.
		groupRowPic = (ImageView) findViewById(R.id.ntl_group_row_pic);

		// Each of the eight headers gets its own listener object, built around this activity:
		// GroupAClickListener to GroupHClickListener, one per group.
		headerLayoutA
				.setOnClickListener(new GroupAClickListener(this));
		// A null header from a missing layout id would throw here, because setOnClickListener is
		// called on the result directly.
		headerLayoutB
				.setOnClickListener(new GroupBClickListener(this));
		headerLayoutC
				.setOnClickListener(new GroupCClickListener(this));
		headerLayoutD
				.setOnClickListener(new GroupDClickListener(this));
		headerLayoutE
				.setOnClickListener(new GroupEClickListener(this));
		headerLayoutF
				.setOnClickListener(new GroupFClickListener(this));
		headerLayoutG
				.setOnClickListener(new GroupGClickListener(this));
		headerLayoutH
				.setOnClickListener(new GroupHClickListener(this));

	}

	// CONFIGURACION DE COMPONENTES COMUNES AL LAYOUT
	public void setupHeader() {
		// Hides the header menu and points the home control back to ContenedorPrincipal before the
		// fade transition is applied.
		HeaderNavigator.setHeaderMenuVisible(this, false);
		HeaderNavigator.setupHomeClick(this, this, ContenedorPrincipal.class);

		ActivityHelper.fadeTransition(this);
	}

	// SE CONSULTA A LA CAPA DE ENCAPSULAMIENTO
	public void setupFooter() {
		// Passes false for all four footer flags to ModalHelper.
		ModalHelper.setFooterVisibility(this, false, false, false, false);
	}

	// COMPONENTES DE CADA BANDERIN DE SELECCION
	public void initGroupViews() {

		// GRUPO A
		groupBrasil = (RelativeLayout) findViewById(R.id.grupo_brasil);
		// Lookups follow the on-screen group order, A to H, which differs from the field
		// declaration order; the pairing is by id, so either order works.
		groupCroacia = (RelativeLayout) findViewById(R.id.grupo_croacia);
		groupMexico = (RelativeLayout) findViewById(R.id.grupo_mexico);
		groupCamerun = (RelativeLayout) findViewById(R.id.grupo_camerun);

		// GRUPO B
		groupEspana = (RelativeLayout) findViewById(R.id.grupo_espana);
		groupHolanda = (RelativeLayout) findViewById(R.id.grupo_holanda);
		groupChile = (RelativeLayout) findViewById(R.id.grupo_chile);
		groupAustralia = (RelativeLayout) findViewById(R.id.grupo_australia);

		// GRUPO C
		groupColombia = (RelativeLayout) findViewById(R.id.grupo_colombia);
		groupGrecia = (RelativeLayout) findViewById(R.id.grupo_grecia);
		groupCostaMarfil = (RelativeLayout) findViewById(R.id.grupo_costa_marfil);
		groupJapon = (RelativeLayout) findViewById(R.id.grupo_japon);

		// GRUPO D
		groupUruguay = (RelativeLayout) findViewById(R.id.grupo_uruguay);
		groupCostaRica = (RelativeLayout) findViewById(R.id.grupo_costa_rica);
		groupInglaterra = (RelativeLayout) findViewById(R.id.grupo_inglaterra);
		groupItalia = (RelativeLayout) findViewById(R.id.grupo_italia);

		// GRUPO E
		groupSuiza = (RelativeLayout) findViewById(R.id.grupo_suiza);
		groupEcuador = (RelativeLayout) findViewById(R.id.grupo_ecuador);
		groupFrancia = (RelativeLayout) findViewById(R.id.grupo_francia);
		groupHonduras = (RelativeLayout) findViewById(R.id.grupo_honduras);

		// GRUPO F
		groupArgentina = (RelativeLayout) findViewById(R.id.grupo_argentina);
		groupBosnia = (RelativeLayout) findViewById(R.id.grupo_bosnia);
		groupIran = (RelativeLayout) findViewById(R.id.grupo_iran);
		groupNigeria = (RelativeLayout) findViewById(R.id.grupo_nigeria);

		// GRUPO G
		groupAlemania = (RelativeLayout) findViewById(R.id.grupo_alemania);
		groupPortugal = (RelativeLayout) findViewById(R.id.grupo_portugal);
		groupGhana = (RelativeLayout) findViewById(R.id.grupo_ghana);
		groupEstadosUnidos = (RelativeLayout) findViewById(R.id.grupo_estados_unidos);

		// GRUPO H
		groupBelgica = (RelativeLayout) findViewById(R.id.grupo_belgica);
		groupArgelia = (RelativeLayout) findViewById(R.id.grupo_argelia);
		groupRusia = (RelativeLayout) findViewById(R.id.grupo_rusia);
		groupCoreaSur = (RelativeLayout) findViewById(R.id.grupo_corea_sur);

		// GRUPO A
		groupBrasil.setOnClickListener(this);
		groupCroacia.setOnClickListener(this);
		groupMexico.setOnClickListener(this);
		groupCamerun.setOnClickListener(this);

		// GRUPO b
		groupEspana.setOnClickListener(this);
		groupHolanda.setOnClickListener(this);
		groupChile.setOnClickListener(this);
		groupAustralia.setOnClickListener(this);

		// GRUPO c
		groupColombia.setOnClickListener(this);
		groupGrecia.setOnClickListener(this);
		groupCostaMarfil.setOnClickListener(this);
		groupJapon.setOnClickListener(this);

		// GRUPO d
		groupUruguay.setOnClickListener(this);
		groupCostaRica.setOnClickListener(this);
		groupInglaterra.setOnClickListener(this);
		groupItalia.setOnClickListener(this);

		// GRUPO e
		groupSuiza.setOnClickListener(this);
		groupEcuador.setOnClickListener(this);
		groupFrancia.setOnClickListener(this);
		groupHonduras.setOnClickListener(this);

		// GRUPO f
		groupArgentina.setOnClickListener(this);
		groupBosnia.setOnClickListener(this);
		groupIran.setOnClickListener(this);
		groupNigeria.setOnClickListener(this);

		// GRUPO g
		groupAlemania.setOnClickListener(this);
		groupPortugal.setOnClickListener(this);
		groupGhana.setOnClickListener(this);
		groupEstadosUnidos.setOnClickListener(this);

		// GRUPO h
		groupBelgica.setOnClickListener(this);
		groupArgelia.setOnClickListener(this);
		groupRusia.setOnClickListener(this);
		groupCoreaSur.setOnClickListener(this);

	}

	/**
	 * Tears down everything onCreate built: image views and bitmaps are recycled first, then every
	 * view field is nulled so no view outlives the layout.
	 */
	public void releaseViews() {

		DeviceUtil.recycleImageView(arrowA);
		DeviceUtil.recycleImageView(arrowB);
		DeviceUtil.recycleImageView(arrowC);
		DeviceUtil.recycleImageView(arrowD);
		DeviceUtil.recycleImageView(arrowE);
		DeviceUtil.recycleImageView(arrowF);
		DeviceUtil.recycleImageView(arrowG);
		DeviceUtil.recycleImageView(arrowH);

		DeviceUtil.recycleImageView(groupRowPic);

		// Normally both already null, since setArrowImage clears them after each use.
		DeviceUtil.recycleBitmap(arrowBottomBitmap);
		DeviceUtil.recycleBitmap(arrowTopBitmap);

		arrowA = null;
		arrowB = null;
		arrowC = null;
		arrowD = null;
		arrowE = null;
		arrowF = null;
		arrowG = null;
		arrowH = null;
		groupRowPic = null;
		arrowBottomBitmap = null;
		arrowTopBitmap = null;

		// GRUPOS DE SELECCIONES

		groupBrasil = null;
		groupCroacia = null;
		groupMexico = null;
		groupCamerun = null;
		groupEspana = null;
		groupHolanda = null;
		groupChile = null;
		groupAustralia = null;
		groupColombia = null;
		groupGrecia = null;
		groupCostaMarfil = null;
		groupJapon = null;
		groupUruguay = null;
		groupCostaRica = null;
		groupInglaterra = null;
		groupItalia = null;
		groupSuiza = null;
		groupEcuador = null;
		groupFrancia = null;
		groupHonduras = null;
		groupArgentina = null;
		groupBosnia = null;
		groupIran = null;
		groupNigeria = null;
		groupAlemania = null;
		groupPortugal = null;
		groupGhana = null;
		groupEstadosUnidos = null;
		groupBelgica = null;
		groupArgelia = null;
		groupRusia = null;
		groupCoreaSur = null;
		groupLayoutA = null;
		groupLayoutB = null;
		groupLayoutC = null;
		groupLayoutD = null;
		groupLayoutE = null;
		groupLayoutF = null;
		groupLayoutG = null;
		groupLayoutH = null;

		headerLayoutA = null;
		headerLayoutB = null;
		headerLayoutC = null;
		headerLayoutD = null;
		headerLayoutE = null;
		headerLayoutF = null;
		headerLayoutG = null;
		headerLayoutH = null;

		// mainLayout is null if onCreate never reached its lookup, so the removal is guarded.
		if (mainLayout != null) {
			mainLayout.removeAllViews();
		}
		mainLayout = null;
		// Finishes the activity as part of the cleanup, so calling releaseViews outside onDestroy
		// also closes the screen.
		finish();

		// Only asks the runtime for a collection; it may be ignored.
		System.gc();

	}

	@Override
	public void onBackPressed() {

		// Each loop has its own try with an empty catch, so a failure while finishing the stack
		// still lets the items list be finished and the shared state be reset.
		try {
			final List<Activity> stack = ActivityHelper
					.getActivityStack(getActivity());
			for (final Activity s : stack) {
				s.finish();
			}
		} catch (final Exception ex) {
		}

		try {
			final List<Activity> items = ActivityHelper
					.getItemsList(getActivity());
			// The items list includes this activity, since onCreate added it, so this loop may
			// finish it before the explicit finish below.
			for (final Activity item : items) {
				item.finish();
			}
		} catch (final Exception ex) {
		}

		// Empties both lists and nulls each cached response, the current match and the pending
		// ticket, so the main screen starts without data left from earlier screens.
		ActivityHelper.clearActivityStack(getActivity());
		ActivityHelper.resetItemsList(getActivity());
		ActivityHelper.setForecastResponse(getActivity(), null);
		ActivityHelper.setRefereesResponse(getActivity(), null);
		ActivityHelper.setMatch(getActivity(), null);
		ActivityHelper.setServiceResponse(getActivity(),
				null);
		ActivityHelper.setWorldCupsResponse(getActivity(), null);
		ActivityHelper.setStadiumResponse(getActivity(),
				null);
		ActivityHelper.setPendingTicket(getActivity(), null);
		// The explicit intent goes to ContenedorPrincipal whatever screen came before this one.
		final Intent mainIntent = new Intent();
		mainIntent.setClass(this, ContenedorPrincipal.class);

		startActivity(mainIntent);
		// fadeSlideTransition is applied only on API 14 and later; older devices get the default
		// transition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActivityHelper.fadeSlideTransition(this);
		}

		finish();
	}

	@Override
	public void onClick(View v) {

		// Dispatch is by layout id. Country gets group letter, position 1 to 4 in the group,
		// display name, crest drawable, a number string running 1 to 32 across groups,
		// confederation and flag drawable. For example Chile is third in group B, so it gets "7"
		// (four teams of group A plus 3).
		int id = v.getId();
		// GRUPO A
		switch (id) {
		case R.id.grupo_brasil:
			ActivityHelper.setSelectedTeam(this, new Country("A", 1, "Brasil",
					R.drawable.escudo_brasil, "1", "CONMEBOL",
					R.drawable.flag_brasil_s));
			break;

		case R.id.grupo_croacia:
			ActivityHelper.setSelectedTeam(this, new Country("A", 2, "Croacia",
					R.drawable.escudo_croacia, "2", "UEFA",
					R.drawable.flag_croacia_s));
			break;

		case R.id.grupo_mexico:
			ActivityHelper.setSelectedTeam(this, new Country("A", 3, "México",
					R.drawable.escudo_mexico, "3", "CONCACAF",
					R.drawable.flag_mexico_s));
			break;

		case R.id.grupo_camerun:
			ActivityHelper.setSelectedTeam(this, new Country("A", 4, "Camerún",
					R.drawable.escudo_camerun, "4", "CAF",
					R.drawable.flag_camerun_b));
			break;

		// GRUPO B
		case R.id.grupo_espana:
			ActivityHelper.setSelectedTeam(this, new Country("B", 1, "España",
					R.drawable.escudo_espana, "5", "UEFA",
					R.drawable.flag_espana_s));
			break;

		case R.id.grupo_holanda:
			ActivityHelper.setSelectedTeam(this, new Country("B", 2,
					"Países Bajos", R.drawable.escudo_holanda, "6", "UEFA",
					R.drawable.flag_holanda_s));
			break;

		case R.id.grupo_chile:
			ActivityHelper.setSelectedTeam(this, new Country("B", 3, "Chile",
					R.drawable.escudo_chile, "7", "CONMEBOL",
					R.drawable.flag_chile_s));
			break;

		case R.id.grupo_australia:
			ActivityHelper.setSelectedTeam(this, new Country("B", 4,
					"Australia", R.drawable.escudo_australia, "8", "AFC",
					R.drawable.flag_autralia_s));
			break;

		// GRUPO c
		case R.id.grupo_colombia:
			ActivityHelper.setSelectedTeam(this, new Country("C", 1, "Colombia",
					R.drawable.escudo_colombia, "9", "CONMEBOL",
					R.drawable.flag_colombia_s));
			break;

		case R.id.grupo_grecia:
			ActivityHelper.setSelectedTeam(this, new Country("C", 2, "Grecia",
					R.drawable.escudo_grecia, "10", "UEFA",
					R.drawable.flag_grecia_s));
			break;

		case R.id.grupo_costa_marfil:
			ActivityHelper.setSelectedTeam(this, new Country("C", 3,
					"Costa de Marfil", R.drawable.escudo_costademarfil, "11",
					"CAF", R.drawable.flag_costademarfil_s));
			break;

		case R.id.grupo_japon:
			ActivityHelper.setSelectedTeam(this, new Country("C", 4, "Japón",
					R.drawable.escudo_japon, "12", "AFC",
					R.drawable.flag_japon_s));
			break;

		// GRUPO d
		case R.id.grupo_uruguay:
			ActivityHelper.setSelectedTeam(this, new Country("D", 1, "Uruguay",
					R.drawable.escudo_uruguay, "13", "CONMEBOL",
					R.drawable.flag_uruguay_s));
			break;

		case R.id.grupo_costa_rica:
			ActivityHelper.setSelectedTeam(this, new Country("D", 2,
					"Costa Rica", R.drawable.escudo_costarica, "14",
					"CONCACAF", R.drawable.flag_costarica_s));
			break;

		case R.id.grupo_inglaterra:
			ActivityHelper.setSelectedTeam(this, new Country("D", 3,
					"Inglaterra", R.drawable.escudo_inglaterra, "15", "UEFA",
					R.drawable.flag_inglaterra_s));
			break;

		case R.id.grupo_italia:
			ActivityHelper.setSelectedTeam(this, new Country("D", 4, "Italia",
					R.drawable.escudo_italia, "16", "UEFA",
					R.drawable.flag_italia_s));
			break;

		// GRUPO e
		case R.id.grupo_suiza:
			ActivityHelper.setSelectedTeam(this, new Country("E", 1, "Suiza",
					R.drawable.escudo_suiza, "17", "UEFA",
					R.drawable.flag_suiza_s));
			break;

		case R.id.grupo_ecuador:
			ActivityHelper.setSelectedTeam(this, new Country("E", 2, "Ecuador",
					R.drawable.escudo_ecuador, "18", "CONMEBOL",
					R.drawable.flag_ecuador_s));
			break;

		case R.id.grupo_francia:
			ActivityHelper.setSelectedTeam(this, new Country("E", 3, "Francia",
					R.drawable.escudo_francia, "19", "UEFA",
					R.drawable.flag_francia_s));
			break;

		case R.id.grupo_honduras:
			ActivityHelper.setSelectedTeam(this, new Country("E", 4, "Honduras",
					R.drawable.escudo_honduras, "20", "CONCACAF",
					R.drawable.flag_honduras_s));
			break;

		// GRUPO f
		case R.id.grupo_argentina:
			ActivityHelper.setSelectedTeam(this, new Country("F", 1,
					"Argentina", R.drawable.escudo_argentina, "21", "CONMEBOL",
					R.drawable.flag_argentina_s));
			break;

		case R.id.grupo_bosnia:
			ActivityHelper.setSelectedTeam(this, new Country("F", 2,
					"Bosnia y Herzegovina", R.drawable.escudo_bosnia, "22",
					"UEFA", R.drawable.flag_bosnia_s));
			break;

		case R.id.grupo_iran:
			ActivityHelper.setSelectedTeam(this, new Country("F", 3, "Irán",
					R.drawable.escudo_iran, "23", "AFC",
					R.drawable.flag_iran_s));
			break;

		case R.id.grupo_nigeria:
			ActivityHelper.setSelectedTeam(this, new Country("F", 4, "Nigeria",
					R.drawable.escudo_nigeria, "24", "CAF",
					R.drawable.flag_nigeria_s));
			break;

		// GRUPO g
		case R.id.grupo_alemania:
			ActivityHelper.setSelectedTeam(this, new Country("G", 1, "Alemania",
					R.drawable.escudo_alemania, "25", "UEFA",
					R.drawable.flag_alemania_s));
			break;

		case R.id.grupo_portugal:
			ActivityHelper.setSelectedTeam(this, new Country("G", 2, "Portugal",
					R.drawable.escudo_portugal, "26", "UEFA",
					R.drawable.flag_portugal_s));
			break;

		case R.id.grupo_ghana:
			ActivityHelper.setSelectedTeam(this, new Country("G", 3, "Ghana",
					R.drawable.escudo_ghana, "27", "CAF",
					R.drawable.flag_ghana_s));
			break;

		case R.id.grupo_estados_unidos:
			ActivityHelper.setSelectedTeam(this, new Country("G", 4,
					"Estados Unidos", R.drawable.escudo_estadosunidos, "28",
					"CONCACAF", R.drawable.flag_estadosunidos_s));
			break;

		// GRUPO h
		case R.id.grupo_belgica:
			ActivityHelper.setSelectedTeam(this, new Country("H", 1, "Bélgica",
					R.drawable.escudo_belgica, "29", "UEFA",
					R.drawable.flag_belgica_s));
			break;

		case R.id.grupo_argelia:
			ActivityHelper.setSelectedTeam(this, new Country("H", 2, "Argelia",
					R.drawable.escudo_argelia, "30", "CAF",
					R.drawable.flag_argelia_s));
			break;

		case R.id.grupo_rusia:
			ActivityHelper.setSelectedTeam(this, new Country("H", 3, "Rusia",
					R.drawable.escudo_rusia, "31", "UEFA",
					R.drawable.flag_rusia_s));
			break;

		case R.id.grupo_corea_sur:
			ActivityHelper.setSelectedTeam(this, new Country("H", 4,
					"República de Corea", R.drawable.escudo_coreadelsur, "32",
					"AFC", R.drawable.flag_coreadelsur_s));
			break;

		}

		// These steps run for every clicked id, even one that matches no case above. In that case
		// setSelectedTeam is not called and Plantel still opens. A tile added in initGroupViews
		// therefore needs its own case in the switch.
		ActivityHelper.setServiceResponse(this, null);
		// These resets run before openScreen, so Plantel starts with no attached view and the
		// squad marked as not loaded, and loads data for the newly selected team.
		ActivityHelper.attachView(this, null);
		ActivityHelper.setSquadLoaded(this, false);
		ActivityHelper.openScreen(this, this, Plantel.class);
		ActivityHelper.fadeTransition(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before any findViewById; addToItemsList makes this screen one
		// of the activities that a later back press finishes.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ntl_equipos_contenedor);
		ActivityHelper.addToItemsList(this);
		mainLayout = (FrameLayout) findViewById(R.id.rel_principal);
		// The header and row setup only depend on the inflated layout, so the team tiles can be
		// wired first; all wiring is done before the screen is shown.
		initGroupViews();
		setupHeader();
		setupFooter();
		initRowViews();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; releaseViews calls finish again, which has no further effect
		// on an activity that is already being destroyed.
		releaseViews();

	}

}

/*
 * Runs the forecast screens of the app under Robolectric against StubServer, whose tables
 * (fixtureDao, solicitudDao, pronosticosPendientes and others) some tests edit before or between
 * taps. The match list opens from the main menu, and a row asks for minute-by-minute updates
 * through a Si/No dialog whose answer ends up in solicitudDao. The ticket of pending forecast 501
 * is reached through the points list, and a bet on it opens the prizes screen. Most checks first
 * wait on a view or dialog that the screen shows once its reply has come in, and then read the
 * texts.
 */
package dorvinia.bo.prod.dt.pronostico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.AppRun;
import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.puntos.ContenedorMisPuntos;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;

import server.StubServer;

/** Forecasts: the match list, minute-by-minute request and answer, the ticket, the bet and prizes. */
public class PronosticoTest extends AppRun {

    private ContendedorPronostico openList() throws Exception {
        return fromMenu(R.id.menu_principal_apuesta, ContendedorPronostico.class);
    }

    /**
     * Clicks a row as a user would, with a row view freshly built by the adapter; the position
     * also serves as the row id. The rows are the ones loadedList returns, so the click comes
     * after the list has its adapter.
     */
    private void click(Activity screen, int position) throws Exception {
        ListView list = loadedList(screen);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * The overlay modal_mensajes holds the info, warning and no-connection messages, so waiting
     * for it to become VISIBLE is how the tests know that a refusal or a verdict has been shown.
     */
    private void waitForOverlay(Activity screen) throws Exception {
        waitUntil(() -> screen.findViewById(R.id.modal_mensajes).getVisibility() == View.VISIBLE);
    }

    /** Taps row 0 and waits for the Si/No dialog. */
    private AlertDialog askMinuteByMinute(ContendedorPronostico list) throws Exception {
        click(list, 0);
        // ProgressDialog is a subclass of AlertDialog, so a loading spinner shown during the
        // request would also satisfy a plain non-null check; only a dialog of another type counts
        // as the Si/No question.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The points screen that openTicket, or a test itself, opened, kept so that a bet test can
     * check it is finishing after the prizes screen goes back.
     */
    private ContenedorMisPuntos points;

    /** Opens the ticket of the pending forecast from the points list, as a user does. */
    private Pronostico openTicket() throws Exception {
        points = fromMenu(R.id.menu_principal_mis_puntos, ContenedorMisPuntos.class);
        click(points, 0);
        // nextScreen(points) is the intent the points list started for the tapped row, opened here
        // as the Pronostico screen.
        Pronostico ticket = open(Pronostico.class, nextScreen(points));
        // lin_contenedor_caja becomes visible once the ticket has been filled with its match, so
        // the texts are only read after that.
        waitUntil(() -> ticket.findViewById(R.id.lin_contenedor_caja).getVisibility() == View.VISIBLE);
        return ticket;
    }

    /**
     * Types the home score into the left field and the away score into the right one, then taps
     * the bet button; an empty string leaves that field blank.
     */
    private static void bet(Pronostico ticket, String home, String away) {
        ((EditText) ticket.findViewById(R.id.edit_apuesta_marcador_iz)).setText(home);
        ((EditText) ticket.findViewById(R.id.edit_apuesta_marcador_de)).setText(away);
        ticket.findViewById(R.id.lin_apuesta_apostar).performClick();
    }

    @Test
    public void theListShowsTheEnabledMatches() throws Exception {
        ContendedorPronostico list = openList();
        ListView rows = loadedList(list);

        assertEquals("Minuto a Minuto", text(list, R.id.txt_titulo_de_bienvenida));
        // The stub's enabled-matches route keeps only fixtureDao records with tienePremios "S" and
        // estadoPartido "1", which gives two rows here: Brasil vs. Croacia first, then Brasil vs.
        // Chile.
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Brasil vs. Chile", ((TextView) row.findViewById(R.id.txt_lista_titulo)).getText().toString());
        // the match reply carries no summary, so the row shows the placeholder
        assertEquals("Resumen", text(row, R.id.txt_lista_resumen));
    }

    @Test
    public void noEnabledMatchesShowsTheInfoOverlay() throws Exception {
        // With tienePremios "N" on every match, the enabled-matches filter keeps none, so the list
        // has no rows and the info overlay explains why.
        for (Element match : stub.table("fixtureDao")) {
            StubServer.set(match, "tienePremios", "N");
        }
        ContendedorPronostico list = openList();
        waitForOverlay(list);

        assertTrue(text(list, R.id.txt_mensaje_info).startsWith("No existen p\u00e1lpitos"));
    }

    @Test
    public void offlineHidesTheSubtitleAndShowsNoConnection() throws Exception {
        // The menu is started while the network is still up and the connection is cut afterwards,
        // so only the forecast screen, opened by hand below, sees itself offline.
        ContenedorPrincipal menu = startApp();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.menu_principal_apuesta).performClick();
        ContendedorPronostico list = open(ContendedorPronostico.class, nextScreen(menu));
        waitForOverlay(list);

        assertEquals(View.GONE, list.findViewById(R.id.txt_titulo_de_bienvenida_secundario).getVisibility());
        assertEquals("Sin conexion a internet !!!", text(list, R.id.txt_mensaje_titulo_mit));
    }

    @Test
    public void aRowAsksToConfirmWithTheServersMessageAndBackIsBlocked() throws Exception {
        // Row 0 is Brasil vs. Croacia; requestMinute builds the question from teams(), "Brasil" +
        // " vs. " + "Croacia", wrapped in "¿Deseas recibir el minuto a minuto de ...?".
        AlertDialog dialog = askMinuteByMinute(openList());

        assertEquals("\u00bfDeseas recibir el minuto a minuto de Brasil vs. Croacia?",
                shadowOf(dialog).getMessage().toString());
        // The back key is sent only once the dialog's window is attached, as a down and then an up
        // event; the dialog still showing afterwards means back does not skip the Si/No choice.
        waitUntil(() -> dialog.getWindow().getDecorView().isAttachedToWindow());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aRefusedRequestShowsTheOverlay() throws Exception {
        ContendedorPronostico list = openList();
        // The rows are loaded before fixtureDao is emptied, so row 0 can still be tapped, but
        // requestMinute then finds no match for its idFixture and answers NOK with "Partido no
        // habilitado".
        loadedList(list);
        stub.table("fixtureDao").clear();
        click(list, 0);
        waitForOverlay(list);

        assertEquals("Partido no habilitado", text(list, R.id.txt_mensaje_warning));
    }

    /**
     * Answers the question with the given dialog button and checks the verdict the overlay shows
     * and the value stored on the request.
     */
    private void answer(int button, String recorded, String verdict) throws Exception {
        ContendedorPronostico list = openList();
        askMinuteByMinute(list).getButton(button).performClick();
        waitForOverlay(list);

        // smsDialog is the list screen's own dialog; it must be closed once the answer has been
        // sent.
        assertFalse(list.smsDialog.isShowing());
        assertEquals(verdict, text(list, R.id.txt_mensaje_info));
        // answerMinute stores confirmarSolicitud only when idApuesta names the request's
        // idSolicitud, instancia matches, and the answer is exactly SI or NO. A stored value
        // therefore shows that both codes came back unchanged; requestMinute adds one solicitudDao
        // record for each question.
        assertEquals(recorded, StubServer.text(stub.table("solicitudDao").get(0), "confirmarSolicitud"));
    }

    @Test
    public void siIsSentWithTheRequestsCodesAndTheVerdictShows() throws Exception {
        // The SI verdict is "Recibiras" + " el minuto a minuto de " + "Brasil vs. Croacia"; NO
        // gives "No recibiras" at the start instead.
        answer(DialogInterface.BUTTON_POSITIVE, "SI", "Recibiras el minuto a minuto de Brasil vs. Croacia");
    }

    @Test
    public void noIsRecordedAsNo() throws Exception {
        answer(DialogInterface.BUTTON_NEGATIVE, "NO", "No recibiras el minuto a minuto de Brasil vs. Croacia");
    }

    @Test
    public void thePendingForecastsTicketShowsTheMatch() throws Exception {
        Pronostico ticket = openTicket();

        // These come from the fixtureDao record that the ticket route finds by the fixture id at
        // the start of the request path.
        assertEquals("PRIMERA FASE \"A \"", text(ticket, R.id.txt_apuesta_titulo));
        assertEquals("12/06/2014 17:00", text(ticket, R.id.txt_apuesta_fecha_hora));
        assertEquals("Lugar: Arena de Sao Paulo - Sao Paulo", text(ticket, R.id.txt_apuesta_lugar));
        assertEquals("Brasil", text(ticket, R.id.txt_apuesta_nombre_iz));
        assertEquals("Croacia", text(ticket, R.id.txt_apuesta_nombre_de));
        assertEquals("5", text(ticket, R.id.txt_apuesta_costo));
        // Both flags and both alpha images must have a drawable set; an image left empty fails
        // here.
        for (int flag : new int[] {R.id.img_apuesta_bandera_iz, R.id.img_apuesta_bandera_de,
                R.id.img_apuesta_alpha_iz, R.id.img_apuesta_alpha_de}) {
            assertNotNull(((ImageView) ticket.findViewById(flag)).getDrawable());
        }
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.check_redes_apuesta_compartir_check).getVisibility());
    }

    @Test
    public void leavingTheTicketWhileItLoadsStillShowsTheMatch() throws Exception {
        points = fromMenu(R.id.menu_principal_mis_puntos, ContenedorMisPuntos.class);
        loadedList(points);
        // The background work is held back until network.run(), so the reply only arrives after
        // the ticket has been left and shown again.
        Runnable network = holdBackgroundWork();
        click(points, 0);
        Pronostico ticket = open(Pronostico.class, nextScreen(points));
        // The latest dialog just after opening the ticket is its loading dialog, kept to check
        // that it is gone once the delayed reply has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        leaveAndReturn(ticket);
        network.run();
        waitUntil(() -> ticket.findViewById(R.id.lin_contenedor_caja).getVisibility() == View.VISIBLE);
        assertFalse(loading.isShowing());
        assertEquals("Croacia", text(ticket, R.id.txt_apuesta_nombre_de));
    }

    @Test
    public void anEmptyScoreIsNotSent() throws Exception {
        Pronostico ticket = openTicket();
        bet(ticket, "2", "");
        waitForOverlay(ticket);

        assertEquals("Campos vac\u00edos", text(ticket, R.id.txt_mensaje_titulo_mit));
        // The bet route removes a forecast from pronosticosPendientes when it takes a bet, so
        // record 501 still being there shows that nothing was sent with a blank score.
        assertNotNull(stub.find("pronosticosPendientes", "idApuesta", "501"));
    }

    @Test
    public void aBetOpensThePrizesAndBackReturnsToPoints() throws Exception {
        Pronostico ticket = openTicket();
        bet(ticket, "2", "1");
        Premios prizes = open(Premios.class, nextScreen(ticket));

        assertEquals("Premios Brasil vs. Croacia", text(prizes, R.id.txt_prono_titulo));
        // bet builds the score as nombreEquipo1 + " " + marcadorIzq + " - " + marcadorDer + " " +
        // nombreEquipo2, here "Brasil 2 - 1 Croacia", then wraps it in "Tu pronostico ...
        // participa por:".
        assertEquals("Tu pronostico Brasil 2 - 1 Croacia participa por:", text(prizes, R.id.txt_prono_descripcion));
        // The code is codigoApuesta of the new realized record, which bet copies from the pending
        // one and sends back as idSolicitud.
        assertEquals("AP-501", text(prizes, R.id.txt_prono_codigo));
        assertEquals("12/06/2014 16:00", text(prizes, R.id.txt_prono_fecha_limite));
        LinearLayout rows = (LinearLayout) prizes.findViewById(R.id.lin_premio_padre);
        // Two child rows, the second of which holds the prize name in its second child view; bet
        // copies the match's premios elements into the reply.
        assertEquals(2, rows.getChildCount());
        assertEquals("Balon Brazuca", ((TextView) ((LinearLayout) rows.getChildAt(1)).getChildAt(1)).getText().toString());

        prizes.findViewById(R.id.btn_prono_condiciones).performClick();
        Intent conditions = nextScreen(prizes);
        assertEquals(Intent.ACTION_VIEW, conditions.getAction());
        assertNotNull(conditions.getData());
        // Back from the prizes screen goes to the points list rather than to the ticket, and both
        // the prizes screen and the earlier points screen are finishing.
        prizes.onBackPressed();
        assertEquals(ContenedorMisPuntos.class.getName(), nextScreen(prizes).getComponent().getClassName());
        assertTrue(prizes.isFinishing() && points.isFinishing());
    }

    @Test
    public void aBetOnAnUnknownForecastShowsTheOverlayAndBackGoesToPoints() throws Exception {
        Pronostico ticket = openTicket();
        // Without pending record 501, bet finds no forecast with that idApuesta and imei and
        // answers NOK with "Pronostico no encontrado".
        stub.table("pronosticosPendientes").remove(stub.find("pronosticosPendientes", "idApuesta", "501"));
        bet(ticket, "2", "1");
        waitForOverlay(ticket);

        assertEquals("Pronostico no encontrado", text(ticket, R.id.txt_mensaje_warning));
        ticket.onBackPressed();
        assertEquals(ContenedorMisPuntos.class.getName(), nextScreen(ticket).getComponent().getClassName());
    }
}

/*
 * Drives the main menu, its header and footer panels, and the small screens against StubServer,
 * reading results the way a user sees them. The overlay helper turns the message modal into one
 * string, and effects on the server side are checked by reading StubServer tables. Some tests pair
 * holdBackgroundWork with leaveAndReturn to show that a reply still reaches a screen that was
 * paused and resumed mid-request. exitStatusOfAceptar catches System.exit through a
 * SecurityManager so the exit path can be asserted without ending the JVM.
 */
package dorvinia.bo.prod.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.configuraciones.ContenedorConfiguraciones;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.SessionData;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.equipo.ContenedorEquipo;
import dorvinia.bo.prod.dt.escribenos.ContenedorEscribenos;
import dorvinia.bo.prod.dt.fan.ContenedorFan;
import dorvinia.bo.prod.dt.fixture.ContenedorFixture;
import dorvinia.bo.prod.dt.noticias.ContenedorNoticias;
import dorvinia.bo.prod.dt.promos.ContenedorPromos;
import dorvinia.bo.prod.dt.pronostico.ContendedorPronostico;
import dorvinia.bo.prod.dt.puntos.ContenedorMisPuntos;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.LoginHelper;
import dorvinia.bo.prod.dt.videos.ContenedorVideos;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Issue 4: the main menu, its header and footer, and the small screens, run against the stub. */
public class MenuTest extends AppRun {

    @Test
    public void eachTileOpensItsScreenFourThroughTheMascot() throws Exception {
        ContenedorPrincipal menu = startApp();
        // Each row holds the tile id, the screen class expected, and whether the tile goes through
        // the FulecoTransicion mascot first.
        Object[][] tiles = {{R.id.menu_principal_noticias, ContenedorNoticias.class, false},
                {R.id.menu_principal_apuesta, ContendedorPronostico.class, false},
                {R.id.menu_principal_videos, ContenedorVideos.class, false},
                {R.id.menu_principal_escribenos, ContenedorEscribenos.class, true},
                {R.id.menu_principal_fan, ContenedorFan.class, false},
                {R.id.menu_principal_equipos, ContenedorEquipo.class, true},
                {R.id.menu_principal_fixture, ContenedorFixture.class, true},
                {R.id.menu_principal_promos, ContenedorPromos.class, true},
                {R.id.menu_principal_mis_puntos, ContenedorMisPuntos.class, false}};
        // The same menu serves every row. nextScreen consumes each started intent, so every
        // iteration sees only the intent its own click produced.
        for (Object[] tile : tiles) {
            click(menu, (Integer) tile[0]);
            Intent next = nextScreen(menu);
            if ((Boolean) tile[2]) {
                FulecoTransicion mascot = open(FulecoTransicion.class, next);
                next = nextScreen(mascot);
                // The mascot screen must finish itself once it has forwarded to the target screen.
                assertTrue(mascot.isFinishing());
            }
            // Only the target class name is compared; the target screen itself is never opened
            // here.
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeExitingAndCancelarKeepsTheApp() throws Exception {
        ContenedorPrincipal menu = startApp();
        // A single ACTION_DOWN back event is enough to bring up the exit confirmation.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmas", shadowOf(ask).getTitle().toString());
        // The negative button is Cancelar. waitUntil idles the main looper until the dialog has
        // closed.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !ask.isShowing());
        assertFalse(menu.isFinishing());

        // The second back press shows a fresh dialog, which exitStatusOfAceptar accepts.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, exitStatusOfAceptar());
        assertTrue(menu.isFinishing());
        // Accepting exit also logs the user out, not only finishing the menu.
        assertFalse(LoginHelper.isLoggedIn(menu));
    }

    @Test
    public void footerExitClosesTheApp() throws Exception {
        ContenedorPrincipal menu = startApp();
        // The footer's exit control leads to the same confirmation dialog as the back key, with
        // the same exit status.
        click(menu, R.id.footer_menu_salir);
        assertEquals(0, exitStatusOfAceptar());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void sharePostsTheCommentAndShowsTheVerdict() throws Exception {
        ContenedorPrincipal menu = startApp();
        click(menu, R.id.footer_menu_compartir);
        assertTrue(shown(menu, R.id.modal_footer) && shown(menu, R.id.modal_compartir));
        // Posting with an empty comment only shows a toast and sends nothing.
        click(menu, R.id.lin_redes_facebook);
        assertEquals("Debe escribir un comentario!", ShadowToast.getTextOfLatestToast());

        type(menu, R.id.modal_compartir_comentario, "Vamos Bolivia");
        click(menu, R.id.lin_redes_facebook);
        waitUntil(() -> shown(menu, R.id.modal_mensajes));
        // The stored posteo row for this comment supplies the idPosteo value that the reply
        // message echoes back.
        String id = StubServer.text(stub.find("posteoDao", "posteo", "Vamos Bolivia"), "idPosteo");
        assertEquals("Publicacion correcta | info: Mensaje " + id + " recibido", overlay(menu));
        click(menu, R.id.btn_modal_close_msj);
        assertEquals("closed", overlay(menu));
        // Closing the message overlay also collapses the footer panel behind it.
        assertFalse(shown(menu, R.id.modal_footer));
        click(menu, R.id.footer_menu_compartir);
        assertTrue(shown(menu, R.id.modal_footer) && shown(menu, R.id.modal_compartir));
        click(menu, R.id.btn_modal_close); // the panel's toggle is static: leave it closed for the next test
        assertFalse(shown(menu, R.id.modal_footer));
    }

    @Test
    public void infoPanelOpensAndCloses() throws Exception {
        ContenedorPrincipal menu = startApp();
        click(menu, R.id.footer_menu_informacion);
        // The information panel opens in the same footer modal as sharing, but the share section
        // stays hidden.
        assertTrue(shown(menu, R.id.modal_footer) && shown(menu, R.id.modal_informacion));
        assertFalse(shown(menu, R.id.modal_compartir));
        click(menu, R.id.btn_modal_close);
        assertFalse(shown(menu, R.id.modal_footer));
    }

    @Test
    public void settingsRefusesEmptyAndAmpersandWithoutSending() throws Exception {
        ContenedorConfiguraciones settings = openSettings(startApp());
        // Each pair is the nickname entered and the overlay title expected. For example, "Carl&os"
        // should produce an overlay starting "Carácter invalido | warning: ".
        for (String[] c : new String[][] {{"", "Campo vacio"}, {"Carl&os", "Car\u00e1cter invalido"}}) {
            type(settings, R.id.edt_config_nickname, c[0]);
            click(settings, R.id.btn_config_nickname);
            assertTrue(overlay(settings), overlay(settings).startsWith(c[1] + " | warning: "));
            click(settings, R.id.btn_modal_close_msj);
        }
        // The nickname in the first participanteDao row is still the original, which shows that
        // neither rejected value reached the server.
        assertEquals("Carlos", StubServer.text(stub.table("participanteDao").get(0), "nickname"));
    }

    @Test
    public void settingsSavesTheNicknameAndTheMenuGreetsWithIt() throws Exception {
        ContenedorConfiguraciones settings = openSettings(startApp());
        // Settings opens with the current nickname already in the field.
        assertEquals("Carlos", text(settings, R.id.edt_config_nickname));
        type(settings, R.id.edt_config_nickname, "Carlitos");
        click(settings, R.id.btn_config_nickname);
        waitUntil(() -> shown(settings, R.id.modal_mensajes));
        assertEquals("Modificaci\u00f3n correcta | info: Nickname guardado: Carlitos", overlay(settings));
        assertEquals("Carlitos", StubServer.text(stub.table("participanteDao").get(0), "nickname"));
        // Going back from settings starts a new menu, which greets with the saved nickname while
        // the marquee stays the same.
        settings.onBackPressed();
        ContenedorPrincipal menu = open(ContenedorPrincipal.class, nextScreen(settings));
        assertEquals("Bienvenid@ Carlitos", text(menu, R.id.txt_titulo_de_bienvenida_principal));
        assertEquals("TK-CARLOS-2014", text(menu, R.id.marquesina_informacion));
    }

    @Test
    public void writeToUsRefusesEmptyThenPostsAndClears() throws Exception {
        ContenedorEscribenos write = fromMenu(startApp(), R.id.menu_principal_escribenos, ContenedorEscribenos.class);
        // An empty message is refused locally, with a warning and no post.
        click(write, R.id.btn_escribenos_enviar);
        assertEquals("Campo vacio | warning: Escriba  en el  campo de mensaje !!!", overlay(write));
        click(write, R.id.btn_modal_close_msj);

        type(write, R.id.edt_escribenos_campo, "Buena app");
        ((CheckBox) write.findViewById(R.id.chk_escribenos_check)).setChecked(true);
        click(write, R.id.btn_escribenos_enviar);
        waitUntil(() -> shown(write, R.id.modal_mensajes));
        assertTrue(overlay(write), overlay(write).startsWith("Publicacion correcta | info: Mensaje "));
        assertEquals("", text(write, R.id.edt_escribenos_campo));
        // After a successful post, the field and the checkbox are both reset.
        assertFalse(((CheckBox) write.findViewById(R.id.chk_escribenos_check)).isChecked());
        // The checked box is stored on the server as toFacebook "S".
        assertEquals("S", StubServer.text(stub.find("posteoDao", "posteo", "Buena app"), "toFacebook"));
    }

    @Test
    public void writeToUsLeftWhileSendingStillShowsTheReply() throws Exception {
        ContenedorEscribenos write = fromMenu(startApp(), R.id.menu_principal_escribenos, ContenedorEscribenos.class);
        type(write, R.id.edt_escribenos_campo, "Buena app");
        // From here on the send task is queued, not run. It runs only when network.run() releases
        // it on new threads.
        Runnable network = holdBackgroundWork();
        click(write, R.id.btn_escribenos_enviar);
        // The progress dialog is captured while the request is held. It must be gone by the time
        // the reply appears.
        Dialog sending = ShadowDialog.getLatestDialog();
        // The screen is paused, stopped and resumed while the request is still pending.
        leaveAndReturn(write);
        network.run();
        waitUntil(() -> shown(write, R.id.modal_mensajes));
        assertFalse(sending.isShowing());
        assertTrue(overlay(write), overlay(write).startsWith("Publicacion correcta | info: Mensaje "));
        assertEquals("", text(write, R.id.edt_escribenos_campo));
    }

    @Test
    public void brokenServerShowsTheErrorLine() throws Exception {
        // The dropping socket below keeps requests failing inside the app instead of being refused
        // at connect time.
        ContenedorEscribenos write = fromMenu(startApp(), R.id.menu_principal_escribenos, ContenedorEscribenos.class);
        // a server that drops every connection (a refused one would make the app try the real host)
        ServerSocket broken = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try {
                while (true) {
                    broken.accept().close();
                }
            } catch (Exception closed) {
            }
        }).start();
        // The app reaches its server through the proxy settings, so pointing http.proxyPort at
        // this socket makes every request fail.
        System.setProperty("http.proxyPort", String.valueOf(broken.getLocalPort()));
        type(write, R.id.edt_escribenos_campo, "Hola");
        click(write, R.id.btn_escribenos_enviar);
        waitUntil(() -> shown(write, R.id.modal_mensajes));
        broken.close();
        assertEquals("Servicio | error: Servicio inaccesible intente m\u00e1s tarde !!!", overlay(write));
        // After a failed send, the typed message stays in the field so the user can try again.
        assertEquals("Hola", text(write, R.id.edt_escribenos_campo));
        click(write, R.id.btn_modal_close_msj);
        assertEquals("closed", overlay(write));
    }

    @Test
    public void fanRankingShowsTenRowsWithBarsByLevel() throws Exception {
        ContenedorFan fan = fromMenu(startApp(), R.id.menu_principal_fan, ContenedorFan.class);
        // Row 10's name is filled last in order, so waiting on it means all ten rows are loaded.
        waitUntil(() -> text(fan, R.id.txt_rank_nom_10).length() > 0);
        assertEquals("Ranking de Paises", text(fan, R.id.txt_titulo_de_bienvenida_a));
        // Each row reads as name, count and bar weight, so rows 1 to 10 step down the weights from
        // 10.0 to 6.0.
        assertEquals("Brasil 9000 10.0", row(fan, 1));
        assertEquals("Mexico 7700 9.0", row(fan, 3));
        assertEquals("Alemania 6400 8.0", row(fan, 5));
        assertEquals("Chile 5100 7.0", row(fan, 7));
        assertEquals("Italia 3150 6.0", row(fan, 10));
    }

    @Test
    public void fanRankingLeftWhileLoadingIsFilledOnReturn() throws Exception {
        ContenedorPrincipal menu = startApp();
        // The hold starts before the fan screen opens, so the ranking request made as the screen
        // is created is held too.
        Runnable network = holdBackgroundWork();
        ContenedorFan fan = fromMenu(menu, R.id.menu_principal_fan, ContenedorFan.class);
        leaveAndReturn(fan);
        network.run();
        waitUntil(() -> text(fan, R.id.txt_rank_nom_10).length() > 0);
        assertEquals("Brasil 9000 10.0", row(fan, 1));
    }

    @Test
    public void fanRankingNokReplyShowsTheOverlay() throws Exception {
        // With rankingDao empty, the server's ranking reply is NOK; the overlay shows a warning
        // and the rows stay blank.
        stub.table("rankingDao").clear();
        ContenedorFan fan = fromMenu(startApp(), R.id.menu_principal_fan, ContenedorFan.class);
        waitUntil(() -> shown(fan, R.id.modal_mensajes));
        assertEquals("Servicio | warning: Servicio no responde intente m\u00e1s tarde !!!", overlay(fan));
        assertEquals("", text(fan, R.id.txt_rank_nom_1));
    }

    @Test
    public void promosOpenTheWebPageAndCallTheTwoNumbers() throws Exception {
        // CALL_PHONE is granted before the promos screen opens; the two call links are expected to
        // start ACTION_CALL intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContenedorPromos promos = fromMenu(startApp(), R.id.menu_principal_promos, ContenedorPromos.class);
        click(promos, R.id.txt_call_web);
        assertEquals(Intent.ACTION_VIEW + " http://www.operator.example", started(promos));
        click(promos, R.id.txt_call_103);
        assertEquals(Intent.ACTION_CALL + " tel:555", started(promos));
        click(promos, R.id.txt_call_800);
        assertEquals(Intent.ACTION_CALL + " tel:800555000", started(promos));
    }

    @Test
    public void backOnEachScreenAndHeaderHomeReturnToTheMenuAndClearTheState() throws Exception {
        ContenedorPrincipal menu = startApp();
        // Zero is used as a marker, not a view id: it means open settings through the footer
        // instead of a tile.
        int settings = 0;
        // Each round opens a screen from the current menu, fills the shared state, presses back,
        // and then continues from the new menu that back started.
        for (int tile : new int[] {settings, R.id.menu_principal_escribenos, R.id.menu_principal_fan,
                R.id.menu_principal_promos}) {
            // Passing Activity.class lets fromMenu accept whichever screen the tile opens.
            Activity screen = tile == settings ? openSettings(menu) : fromMenu(menu, tile, Activity.class);
            if (screen instanceof ContenedorFan) {
                // The fan ranking is left to finish loading before the state slots are filled and
                // checked.
                waitUntil(() -> text(screen, R.id.txt_rank_nom_10).length() > 0);
            }
            fillState(screen, menu);
            screen.onBackPressed();
            Intent next = nextScreen(screen);
            // Going back finishes the menu held in the activity stack as well as the current
            // screen.
            assertTrue(screen.isFinishing() && menu.isFinishing());
            // Back must clear every slot that storedState checks, so the result must be empty.
            assertEquals(screen + " kept", "", storedState(screen));
            menu = open(ContenedorPrincipal.class, next);
        }
        // header home is one listener on every screen
        Activity screen = openSettings(menu);
        fillState(screen, menu);
        click(screen, R.id.header_home);
        assertEquals(ContenedorPrincipal.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing() && menu.isFinishing());
        // Header home only has to clear the stack, response, worldCups and stadiums slots, so the
        // check looks at just those names.
        assertFalse(storedState(screen), storedState(screen).matches(".*(stack|response|worldCups|stadiums).*"));
    }

    // ------------------------------------------------------------------ helpers

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The message overlay as the user reads it: title, then each visible line by its kind. */
    private static String overlay(Activity a) {
        // Returns "closed" when the message modal is hidden.
        if (!shown(a, R.id.modal_mensajes)) {
            return "closed";
        }
        // The result is the title, then each visible line. For example, a warning-only overlay
        // gives "Campo vacio | warning: Escriba ...".
        StringBuilder s = new StringBuilder(text(a, R.id.txt_mensaje_titulo_mit));
        int[] lines = {R.id.txt_mensaje_info, R.id.txt_mensaje_warning, R.id.txt_mensaje_error};
        String[] kinds = {"info", "warning", "error"};
        for (int i = 0; i < lines.length; i++) {
            if (shown(a, lines[i])) {
                s.append(" | ").append(kinds[i]).append(": ").append(text(a, lines[i]));
            }
        }
        return s.toString();
    }

    /** A ranking row: name, count and the bar's weight. */
    private static String row(Activity a, int n) {
        // There are ten numbered views per column, so their ids are looked up by resource name,
        // for n from 1 to 10.
        String p = "dorvinia.bo.prod.dt:id/";
        View box = a.findViewById(a.getResources().getIdentifier(p + "lin_rank_caja_" + n, null, null));
        return text(a, a.getResources().getIdentifier(p + "txt_rank_nom_" + n, null, null)) + " "
                + text(a, a.getResources().getIdentifier(p + "txt_rank_cant_" + n, null, null)) + " "
                + ((LinearLayout.LayoutParams) box.getLayoutParams()).weight;
    }

    private String started(Activity a) throws Exception {
        Intent i = nextScreen(a);
        // For example, the 555 link gives "android.intent.action.CALL tel:555".
        return i.getAction() + " " + i.getData();
    }

    /** Clicks a menu tile and opens what it starts, through the mascot interstitial if it goes there. */
    private <T extends Activity> T fromMenu(ContenedorPrincipal menu, int tile, Class<T> type) throws Exception {
        click(menu, tile);
        Intent next = nextScreen(menu);
        // The target's class name decides whether a mascot step comes first, so callers don't need
        // to know which tiles use it.
        if (next.getComponent().getClassName().equals(FulecoTransicion.class.getName())) {
            next = nextScreen(open(FulecoTransicion.class, next));
        }
        // Whatever class the final intent names is opened, then cast to type. A different screen
        // makes the cast throw.
        return type.cast(open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
    }

    private ContenedorConfiguraciones openSettings(ContenedorPrincipal menu) throws Exception {
        click(menu, R.id.footer_menu_configurar);
        return open(ContenedorConfiguraciones.class, nextScreen(menu));
    }

    /** Fills the nine slots of the back-to-menu reset; the menu stands in the activity stack. */
    private static void fillState(Activity a, Activity stacked) {
        // The same response object, with data "x", goes into every response slot so that any slot
        // left behind is non-null.
        ServiceResponse r = new ServiceResponse();
        r.setData("x");
        // The menu is pushed onto the activity stack, so the reset is seen to empty that stack.
        ActivityHelper.addToActivityStack(stacked);
        ActivityHelper.setForecastResponse(a, r);
        ActivityHelper.setRefereesResponse(a, r);
        ActivityHelper.setMatch(a, new UserSession());
        ActivityHelper.setServiceResponse(a, r);
        ActivityHelper.setWorldCupsResponse(a, r);
        ActivityHelper.setStadiumResponse(a, r);
        ActivityHelper.setPendingTicket(a, new SessionData());
    }

    /** Names of the slots still holding a value. */
    private static String storedState(Activity a) {
        // Each slot still holding a value adds its name with a leading space. An empty string
        // means everything was cleared, and a leftover match alone gives " match".
        return (ActivityHelper.getActivityStack(a).isEmpty() ? "" : " stack")
                + (ActivityHelper.getItemsList(a).isEmpty() ? "" : " items")
                + (ActivityHelper.getForecastResponse(a) == null ? "" : " forecasts")
                + (ActivityHelper.getRefereesResponse(a) == null ? "" : " referees")
                + (ActivityHelper.getMatch(a) == null ? "" : " match")
                + (ActivityHelper.getServiceResponse(a) == null ? "" : " response")
                + (ActivityHelper.getWorldCupsResponse(a) == null ? "" : " worldCups")
                + (ActivityHelper.getStadiumResponse(a) == null ? "" : " stadiums")
                + (ActivityHelper.getPendingTicket(a) == null ? "" : " ticket");
    }

    /** Clicks Aceptar on the exit dialog; the status that System.exit got (trapped, not run). */
    private int exitStatusOfAceptar() throws Exception {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmas", shadowOf(ask).getTitle().toString());
        // This manager allows every permission check but turns System.exit into an ExitTrapped
        // exception that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the looper runs anything the click posted, in case the exit happens in that
            // later work.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // The trapped exit can reach here wrapped in other exceptions, so the cause chain is
            // walked to find it.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof ExitTrapped) {
                    return ((ExitTrapped) t).status;
                }
            }
            // Any other failure is rethrown unchanged.
            throw e;
        } finally {
            // The manager is removed whether or not exit was called, so later code runs without
            // it.
            System.setSecurityManager(null);
        }
        // This is reached only when Aceptar led to no System.exit call.
        fail("the app did not exit");
        return -1;
    }

    /**
     * It extends SecurityException, an unchecked exception, so it can be thrown from checkExit and
     * leave System.exit.
     */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}

/*
 * Drives the team section from the main menu through the groups screen, a team's squad screen and
 * a player's pager, and checks what each screen shows and what the server records. Tests enter
 * through openTeams, then openSquad and openPlayer, each giving the intent from nextScreen to
 * open. The three parallel id arrays cover groups A to H, so header h, body h and arrow h belong
 * to the same group. Animations are finished by idling the main looper, and server state is read
 * or emptied through the inherited stub tables around each action.
 */
package dorvinia.bo.prod.dt.equipo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.AppRun;
import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.util.ActivityHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Teams, squads and players (issue 7), each run from the main menu's Team tile. */
public class EquipoTest extends AppRun {

    /**
     * Index h of HEADERS, GROUPS and ARROWS must name the header, the collapsible body and the
     * arrow of the same group, so all three keep the same length and order. The loops run over
     * HEADERS.length and use that index in the other two.
     */
    private static final int[] HEADERS = {R.id.rel_cabecera_a, R.id.rel_cabecera_b, R.id.rel_cabecera_c,
            R.id.rel_cabecera_d, R.id.rel_cabecera_e, R.id.rel_cabecera_f, R.id.rel_cabecera_g, R.id.rel_cabecera_h};
    private static final int[] GROUPS = {R.id.lin_grupo_a, R.id.lin_grupo_b, R.id.lin_grupo_c, R.id.lin_grupo_d,
            R.id.lin_grupo_e, R.id.lin_grupo_f, R.id.lin_grupo_g, R.id.lin_grupo_h};
    private static final int[] ARROWS = {R.id.flecha_a, R.id.flecha_b, R.id.flecha_c, R.id.flecha_d,
            R.id.flecha_e, R.id.flecha_f, R.id.flecha_g, R.id.flecha_h};

    /** Menu → Team tile → mascot interstitial → groups screen. */
    private ContenedorEquipo openTeams() throws Exception {
        return fromMenuThroughMascot(R.id.menu_principal_equipos, ContenedorEquipo.class);
    }

    /** A team tile → its squad screen, once the squad or the overlay shows. */
    private Plantel openSquad(ContenedorEquipo teams, int tile) throws Exception {
        // The wait ends on either outcome, player rows or the message overlay, so the same helper
        // serves squads that load and squads that fail.
        teams.findViewById(tile).performClick();
        Plantel plantel = open(Plantel.class, nextScreen(teams));
        waitUntil(() -> rows(plantel).getChildCount() > 0 || overlayShown(plantel));
        return plantel;
    }

    /**
     * Each child of this container is one player row; the tests read a row's child 0 as its photo
     * thumbnail and child 1 as its name text.
     */
    private static ViewGroup rows(Plantel plantel) {
        return (ViewGroup) plantel.findViewById(R.id.lin_plantel_nombre);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean overlayShown(Plantel plantel) {
        return plantel.findViewById(R.id.modal_mensajes).getVisibility() == View.VISIBLE;
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due, so the collapse and
     * zoom animations finish without real time passing. Groups use 300 ms and the photo zoom uses
     * 400 ms.
     */
    private static void animate(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads which drawable resource the arrow's bitmap was created from, through the Robolectric
     * shadow, so it can be compared with R.drawable ids. It throws ClassCastException if the image
     * is not a BitmapDrawable.
     */
    private static int arrow(ContenedorEquipo teams, int id) {
        return shadowOf(((BitmapDrawable) ((ImageView) teams.findViewById(id)).getDrawable()).getBitmap())
                .getCreatedFromResId();
    }

    /**
     * Finds the stub record whose idField equals id and returns its seguidores text, the vote
     * count the likes below change.
     */
    private String votes(String table, String idField, String id) {
        return StubServer.text(stub.find(table, idField, id), "seguidores");
    }

    /**
     * For each group, one click must hide only that group and turn its arrow to arrow_bottom. A
     * second click must show the group again at its earlier height and put back arrow_top.
     */
    @Test
    public void eachGroupHeaderCollapsesAndExpandsItsOwnGroupAndNoOther() throws Exception {
        ContenedorEquipo teams = openTeams();
        for (int h = 0; h < HEADERS.length; h++) {
            View group = teams.findViewById(GROUPS[h]);
            // Read before the collapse, this is the height the expansion must restore.
            int height = group.getHeight();

            teams.findViewById(HEADERS[h]).performClick();
            animate(300);
            for (int g = 0; g < GROUPS.length; g++) {
                assertEquals("header " + h + ", group " + g, g == h ? View.GONE : View.VISIBLE,
                        teams.findViewById(GROUPS[g]).getVisibility());
            }
            assertEquals("arrow " + h, R.drawable.arrow_bottom, arrow(teams, ARROWS[h]));

            teams.findViewById(HEADERS[h]).performClick();
            animate(300);
            assertEquals(View.VISIBLE, group.getVisibility());
            // The layout params are compared rather than getHeight, so this checks the height the
            // expanded layout asks for, not the last measured one.
            assertEquals(height, group.getLayoutParams().height);
            assertEquals("arrow " + h, R.drawable.arrow_top, arrow(teams, ARROWS[h]));
        }
    }

    @Test
    public void aGroupExpandsBackToItsOwnHeightWhateverAnotherGroupDid() throws Exception {
        ContenedorEquipo teams = openTeams();
        // groups A, B, D and F, each with another group that is tapped again while it is still opening
        int[][] pairs = {{0, 2}, {1, 4}, {3, 6}, {5, 7}};
        for (int[] pair : pairs) {
            View group = teams.findViewById(GROUPS[pair[0]]);
            int height = group.getHeight();
            teams.findViewById(HEADERS[pair[0]]).performClick();
            animate(300);
            teams.findViewById(HEADERS[pair[1]]).performClick();
            animate(300);
            // No idle runs between these two clicks, so the second one lands before the first's
            // animation has advanced at all.
            teams.findViewById(HEADERS[pair[1]]).performClick();
            teams.findViewById(HEADERS[pair[1]]).performClick();
            animate(300);

            teams.findViewById(HEADERS[pair[0]]).performClick();
            animate(300);
            assertEquals("header " + pair[0], height, group.getLayoutParams().height);
        }
    }

    @Test
    public void aTeamTileOpensItsSquadLoadedOnce() throws Exception {
        ContenedorEquipo teams = openTeams();
        Plantel plantel = openSquad(teams, R.id.grupo_brasil);

        // The expected values come from the stub's records for Brasil. Rows 0 and 2 hold the first
        // and last of its three players.
        assertEquals("Brasil", text(plantel.getWindow().getDecorView(), R.id.txt_plantel_nombre_pais));
        assertEquals("CONMEBOL", text(plantel.getWindow().getDecorView(), R.id.txt_plantel_nombre_confederacion));
        assertTrue(plantel.flagAnimation.isRunning());
        assertEquals(2, plantel.flagAnimation.getNumberOfFrames());
        assertEquals(3, rows(plantel).getChildCount());
        assertEquals("Thiago Silva", ((TextView) ((ViewGroup) rows(plantel).getChildAt(0)).getChildAt(1)).getText());
        assertEquals("Neymar da Silva", ((TextView) ((ViewGroup) rows(plantel).getChildAt(2)).getChildAt(1)).getText());

        // The squad is kept: the screen made again (as on rotation) shows it without asking the server.
        stub.table("plantelDao").clear();
        // The same intent builds a new Plantel instance from the first screen's extras.
        Plantel again = open(Plantel.class, plantel.getIntent());
        assertEquals(3, rows(again).getChildCount());
    }

    @Test
    public void leavingTheSquadWhileItLoadsStillShowsItAndClosingItDismissesTheDialog() throws Exception {
        ContenedorEquipo teams = openTeams();
        // The returned Runnable is run only after the screen has been left and resumed, so the
        // squad arrives after that round trip.
        Runnable network = holdBackgroundWork();
        teams.findViewById(R.id.grupo_brasil).performClick();
        Plantel plantel = open(Plantel.class, nextScreen(teams));
        // Taken before leaving, so the later assertion checks the same dialog the screen showed
        // while loading.
        Dialog loading = ShadowDialog.getLatestDialog();
        leaveAndReturn(plantel);
        network.run();
        waitUntil(() -> rows(plantel).getChildCount() > 0);
        assertEquals(3, rows(plantel).getChildCount());
        assertFalse(loading.isShowing());

        // The stored response is set to null before reopening, so the new screen has no kept squad
        // to show. The dialog it opens must be gone after pause, stop and destroy.
        ActivityHelper.setServiceResponse(plantel, null);
        Plantel closed = open(Plantel.class, plantel.getIntent());
        Dialog closing = ShadowDialog.getLatestDialog();
        controller(closed).pause().stop().destroy();
        assertFalse(closing.isShowing());
    }

    @Test
    public void aSquadThatCanNotBeHadShowsTheOverlay() throws Exception {
        ContenedorEquipo teams = openTeams();
        // Croacia's squad ends with the overlay, so openSquad returns through its overlay branch.
        Plantel noSquad = openSquad(teams, R.id.grupo_croacia);
        assertTrue(overlayShown(noSquad));
        assertEquals("Servicio", text(noSquad.getWindow().getDecorView(), R.id.txt_mensaje_titulo_mit));
        assertEquals("Servicio no responde intente más tarde !!!",
                text(noSquad.getWindow().getDecorView(), R.id.txt_mensaje_warning));

        // With no active network info, the same Brasil tile yields no rows and shows the
        // no-connection texts instead of the service ones.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Plantel offline = openSquad(teams, R.id.grupo_brasil);
        assertEquals(0, rows(offline).getChildCount());
        assertEquals("Sin conexion a internet !!!", text(offline.getWindow().getDecorView(), R.id.txt_mensaje_titulo_mit));
        assertEquals("Verifique su conexion a internet y vuelva a intentarlo mas tarde",
                text(offline.getWindow().getDecorView(), R.id.txt_mensaje_warning));
    }

    @Test
    public void aPlayersPhotoZoomsToTheContainerAndBack() throws Exception {
        Plantel plantel = openSquad(openTeams(), R.id.grupo_brasil);
        // Child 0 of the first row is the photo thumbnail, and clicking it starts the zoom.
        View thumb = ((ViewGroup) rows(plantel).getChildAt(0)).getChildAt(0);
        View expanded = plantel.findViewById(R.id.expanded_image);
        View container = plantel.findViewById(R.id.container);

        thumb.performClick();
        animate(400);
        assertEquals(View.VISIBLE, expanded.getVisibility());
        // The thumbnail is fully hidden while its enlarged copy is shown.
        assertEquals(0f, thumb.getAlpha(), 0f);
        // The zoomed image's width and height are scaled, truncated to int and compared with the
        // container's, so it must fill the container on both axes. A scale that falls even one
        // pixel short after truncation fails.
        assertEquals(container.getWidth(), (int) (expanded.getWidth() * expanded.getScaleX()));
        assertEquals(container.getHeight(), (int) (expanded.getHeight() * expanded.getScaleY()));

        expanded.performClick();
        animate(400);
        assertEquals(View.GONE, expanded.getVisibility());
        assertEquals(1f, thumb.getAlpha(), 0f);
    }

    @Test
    public void teamSupportCountsTheVoteAndShowsTheOverlay() throws Exception {
        Plantel plantel = openSquad(openTeams(), R.id.grupo_brasil);

        // The dialog text is read right after the click, before waitUntil lets the reply arrive.
        plantel.findViewById(R.id.ly_btn_player_like).performClick();
        assertEquals("Enviando datos...", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_fuleco));
        waitUntil(() -> overlayShown(plantel));

        assertEquals("Correcto", text(plantel.getWindow().getDecorView(), R.id.txt_mensaje_titulo_mit));
        assertEquals("Votación realizada con éxito!", text(plantel.getWindow().getDecorView(), R.id.txt_mensaje_info));
        assertEquals("251", votes("equipoDao", "idEquipo", "1"));
    }

    @Test
    public void refusedTeamSupportShowsTheServersMessage() throws Exception {
        Plantel plantel = openSquad(openTeams(), R.id.grupo_brasil);
        // Emptying equipoDao leaves no record 1 to vote for, so the server's refusal text must
        // appear under the Servicio title.
        stub.table("equipoDao").clear();

        plantel.findViewById(R.id.ly_btn_player_like).performClick();
        waitUntil(() -> overlayShown(plantel));

        assertEquals("Servicio", text(plantel.getWindow().getDecorView(), R.id.txt_mensaje_titulo_mit));
        assertEquals("No existe el registro 1 para votar", text(plantel.getWindow().getDecorView(), R.id.txt_mensaje_warning));
    }

    /** The squad's third player (Neymar) chosen by his name. */
    private Jugador openPlayer(Plantel plantel) throws Exception {
        ((ViewGroup) rows(plantel).getChildAt(2)).getChildAt(1).performClick();
        // The row is clicked on its name view, child 1, because clicking the photo zooms instead
        // of opening the player.
        return open(Jugador.class, nextScreen(plantel));
    }

    /** The pager's page at a position (pages lie side by side, one pager width apart). */
    private static View page(Jugador jugador, int position) {
        // A child's index need not match its page position, so each page is found by its left
        // edge. Page p sits at p times the pager width; for example, page 1 of a 1080-wide pager
        // sits at 1080.
        ViewPager pager = (ViewPager) jugador.findViewById(R.id.viewPagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Pages the pager has not created yet are not children, so asking for them fails here.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void aPlayersNameOpensThePagerWithHimFirst() throws Exception {
        Jugador jugador = openPlayer(openSquad(openTeams(), R.id.grupo_brasil));
        // More than one child must exist, so page 1 can be read below.
        waitUntil(() -> ((ViewPager) jugador.findViewById(R.id.viewPagerId)).getChildCount() > 1);

        // The adapter holds all three players, but page 0 is Neymar and page 1 is Thiago Silva.
        // The rows listed Thiago first and Neymar third, so the list is reordered with the chosen
        // player first.
        assertEquals(3, ((ViewPager) jugador.findViewById(R.id.viewPagerId)).getAdapter().getCount());
        assertEquals("Nombre: Neymar da Silva\nEdad: 22 años (5 de febrero de 1992)\nEstatura: 1,75 m\n"
                + "Puesto: Delantero\nNumero de casaca: 10\nClub actual: FC Barcelona\n"
                + "Partidos jugados con su selección: 49\nGoles marcados con su selección: 31",
                text(page(jugador, 0), R.id.txt_jugador_nombre));
        assertEquals("Figura del equipo.", text(page(jugador, 0), R.id.txt_jugador_resumen));
        assertTrue(text(page(jugador, 1), R.id.txt_jugador_nombre).startsWith("Nombre: Thiago Silva\n"));
        // The trailing space is part of the placeholder shown when a player has no summary.
        assertEquals("No tiene resumen ", text(page(jugador, 1), R.id.txt_jugador_resumen));
    }

    @Test
    public void likingAPlayerCountsHisVoteAndToastsTheResult() throws Exception {
        Jugador jugador = openPlayer(openSquad(openTeams(), R.id.grupo_brasil));
        // Only page 0 is needed here, so one child is enough.
        waitUntil(() -> ((ViewPager) jugador.findViewById(R.id.viewPagerId)).getChildCount() > 0);

        page(jugador, 0).findViewById(R.id.ly_btn_player_like).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Votación realizada con éxito!", ShadowToast.getTextOfLatestToast());
        // The like on page 0 is checked against both records by their idPlantel keys: 103 must
        // read 91 and 102 must read 55.
        assertEquals("91", votes("plantelDao", "idPlantel", "103"));
        assertEquals("55", votes("plantelDao", "idPlantel", "102"));
    }

    @Test
    public void backReturnsToTheMenuWithTheTeamStateCleared() throws Exception {
        ContenedorEquipo teams = openTeams();
        Plantel plantel = openSquad(teams, R.id.grupo_brasil);
        Jugador jugador = openPlayer(plantel);

        // Back on the player screen and then on the squad screen only finishes each of them.
        jugador.onBackPressed();
        assertTrue(jugador.isFinishing());
        plantel.onBackPressed();
        assertTrue(plantel.isFinishing());

        teams.onBackPressed();
        // Back on the groups screen starts ContenedorPrincipal explicitly and also empties the
        // service response and item list kept through ActivityHelper.
        assertEquals(ContenedorPrincipal.class.getName(), nextScreen(teams).getComponent().getClassName());
        assertTrue(teams.isFinishing());
        assertNull(ActivityHelper.getServiceResponse(teams));
        assertTrue(ActivityHelper.getItemsList(teams).isEmpty());
    }
}

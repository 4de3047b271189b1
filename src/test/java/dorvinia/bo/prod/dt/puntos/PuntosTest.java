/*
 * Runs the "my points" screen from the main menu against StubServer: the points total in the
 * subtitle, the list of the participant's pending and realized forecasts, the three tabs and their
 * panels, and the links the screen opens. The stub's forecasts route lists the pending records
 * first and the realized ones after, which fixes the row order the checks use. A pending row hands
 * its ticket to the Pronostico screen through ActivityHelper.
 */
package dorvinia.bo.prod.dt.puntos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import dorvinia.bo.prod.dt.AppRun;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.SessionData;
import dorvinia.bo.prod.dt.pronostico.Pronostico;
import dorvinia.bo.prod.dt.util.ActivityHelper;

import org.junit.Test;

/** My points from the main menu: the total, the forecasts list, the tabs and the links. */
public class PuntosTest extends AppRun {

    private ContenedorMisPuntos openPoints() throws Exception {
        return fromMenu(R.id.menu_principal_mis_puntos, ContenedorMisPuntos.class);
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theTotalAndTheForecastsShowWithTheirStatusCells() throws Exception {
        ContenedorMisPuntos points = openPoints();
        View screen = points.getWindow().getDecorView();
        // The total is read only once the subtitle holds more than blanks, since an empty or blank
        // subtitle means the total has not been shown yet.
        waitUntil(() -> text(screen, R.id.txt_titulo_de_bienvenida_secundario).trim().length() > 0);
        ListView list = loadedList(points);

        assertEquals("Puntos obtenidos ", text(screen, R.id.txt_titulo_de_bienvenida));
        // The points route answers "Tienes <b>120</b> pts."; the bold tags are rendered, not shown
        // as text.
        assertEquals("Tienes 120 pts.", text(screen, R.id.txt_titulo_de_bienvenida_secundario));
        assertEquals(2, list.getAdapter().getCount());
        View pending = list.getAdapter().getView(0, null, list);
        assertEquals("Brasil vs Croacia", text(pending, R.id.txt_lista_titulo));
        assertEquals("12/06/2014", text(pending, R.id.txt_lista_resumen));
        assertEquals("AP-501", text(pending, R.id.txt_lista_codigo));
        assertEquals("PENDIENTE", text(pending, R.id.txt_lista_estado));
        assertEquals("REALIZADO", text(list.getAdapter().getView(1, null, list), R.id.txt_lista_estado));
    }

    @Test
    public void withoutPointsTheInfoOverlaySaysSo() throws Exception {
        // With the three tables empty, the points route answers NOK "Sin puntos acumulados" and
        // the list gets no rows, so the overlay comes up and the title carries a zero total.
        stub.table("pronosticosPendientes").clear();
        stub.table("pronosticosRealizados").clear();
        stub.table("puntosDao").clear();
        ContenedorMisPuntos points = openPoints();
        View screen = points.getWindow().getDecorView();

        waitUntil(() -> screen.findViewById(R.id.modal_mensajes).getVisibility() == View.VISIBLE
                && text(screen, R.id.txt_titulo_de_bienvenida).contains("0 pts."));

        assertEquals("Sin puntos acumulados", text(screen, R.id.txt_mensaje_titulo_mit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_mensaje_info).getVisibility());
        // There are two spaces between "obtenidos" and "0".
        assertEquals("Puntos obtenidos  0 pts.", text(screen, R.id.txt_titulo_de_bienvenida));
    }

    @Test
    public void eachTabShowsOnePanel() throws Exception {
        ContenedorMisPuntos points = openPoints();
        int[] tabs = {R.id.btn_pron_1, R.id.btn_pron_2, R.id.btn_pron_3};
        int[] panels = {R.id.id_puntos_obtenidos, R.id.id_puntos_lista, R.id.id_puntos_premios};

        // Tabs and panels pair by index and are clicked from the last to the first; after each
        // click, only the panel with the tab's index must be VISIBLE and the other two GONE. For
        // example, t = 1 expects id_puntos_lista VISIBLE and the other panels GONE.
        for (int t = tabs.length - 1; t >= 0; t--) {
            points.findViewById(tabs[t]).performClick();
            for (int p = 0; p < panels.length; p++) {
                assertEquals(p == t ? View.VISIBLE : View.GONE, points.findViewById(panels[p]).getVisibility());
            }
        }
    }

    @Test
    public void theGeneralLinkOpensInTheBrowser() throws Exception {
        ContenedorMisPuntos points = openPoints();

        points.findViewById(R.id.btn_gral).performClick();

        Intent link = shadowOf(points).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http", link.getData().getScheme());
    }

    @Test
    public void aPendingRowOpensItsTicketAndARealizedRowNothing() throws Exception {
        ContenedorMisPuntos points = openPoints();
        ListView list = loadedList(points);

        click(list, 1);
        // The wait's condition already holds, so it only runs whatever the click queued before the
        // check that no screen was started for a realized row.
        waitUntil(() -> true);
        assertNull(shadowOf(points).getNextStartedActivity());

        click(list, 0);
        assertEquals(Pronostico.class.getName(), nextScreen(points).getComponent().getClassName());
        // The pending row passes its forecast id 501 and fixture id 1 to the ticket screen through
        // the session data that ActivityHelper keeps.
        SessionData ticket = ActivityHelper.getPendingTicket(points);
        assertEquals("501", ticket.getForecastId());
        assertEquals("1", ticket.getFixtureId());
    }
}

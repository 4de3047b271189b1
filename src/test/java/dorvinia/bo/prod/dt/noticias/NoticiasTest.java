/*
 * Drives the news section opened from the main menu: the loaded list, the detail screen reached
 * from a row, the source link it may open, the back path to the menu and the two failure overlays.
 * openNews and openRow build on the inherited helpers. openRow clicks a row made by the list's own
 * adapter and opens whatever screen that click starts.
 */
package dorvinia.bo.prod.dt.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import dorvinia.bo.prod.dt.AppRun;
import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.util.ActivityHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The news list from the main menu, its detail screen and the source link. */
public class NoticiasTest extends AppRun {

    private ContenedorNoticias openNews() throws Exception {
        return fromMenu(R.id.menu_principal_noticias, ContenedorNoticias.class);
    }

    private DescripcionNoticia openRow(ContenedorNoticias news, int position) throws Exception {
        ListView list = loadedList(news);
        // performItemClick needs a row view, its position and an id; the row is built fresh by the
        // adapter, and the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return open(DescripcionNoticia.class, nextScreen(news));
    }

    @Test
    public void theListShowsEachNewsBehindAProgressDialogWithAMascot() throws Exception {
        ContenedorNoticias news = openNews();
        // Checked before the list has loaded, while the progress dialog exists with its mascot
        // image set.
        assertNotNull(((ImageView) news.progressDialog.findViewById(R.id.img_fuleco)).getDrawable());

        ListView list = loadedList(news);

        // Once the rows are in, the dialog must have been dismissed.
        assertFalse(news.progressDialog.isShowing());
        assertEquals("Noticias y Crónicas", text(news, R.id.txt_titulo_de_bienvenida));
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Brasil presenta su lista", text(row, R.id.txt_lista_titulo));
        assertEquals("Scolari nombra a los 23", text(row, R.id.txt_lista_resumen));
    }

    @Test
    public void aRowOpensTheDetailWhoseSourceLineOpensTheSource() throws Exception {
        DescripcionNoticia detail = openRow(openNews(), 0);

        assertEquals("Brasil presenta su lista", text(detail, R.id.txt_noticia_titulo_detalle));
        String source = text(detail, R.id.txt_titulo_de_bienvenida_secundario);
        // Only the "Fuente" prefix and the agency name are required, so separators and spacing may
        // vary; the actual text is the failure message.
        assertTrue(source, source.startsWith("Fuente") && source.contains("Agencia EFE"));
        assertEquals("El tecnico anuncio la lista final para el Mundial.",
                text(detail, R.id.txt_noticia_descripcion_detalle).trim());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_noticia_principal).getVisibility());

        // For row 0, tapping the source line must start a VIEW intent carrying that news item's
        // link.
        detail.findViewById(R.id.txt_titulo_de_bienvenida_secundario).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://noticias.example/brasil-lista", link.getDataString());
    }

    @Test
    public void aNewsWithoutSourceLinkOrPictureOpensNothing() throws Exception {
        // Row 1 has neither a link nor a picture: its image is GONE and tapping the source line
        // starts nothing.
        DescripcionNoticia detail = openRow(openNews(), 1);

        assertEquals(View.GONE, detail.findViewById(R.id.img_noticia_principal).getVisibility());
        detail.findViewById(R.id.txt_titulo_de_bienvenida_secundario).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void backGoesToTheListThenToTheMenuWithTheStateCleared() throws Exception {
        ContenedorNoticias news = openNews();
        DescripcionNoticia detail = openRow(news, 0);

        // Back on the detail finishes only the detail; the list stays open.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertFalse(news.isFinishing());

        // Back on the list starts the menu explicitly and empties the shared response and item
        // list.
        news.onBackPressed();
        assertEquals(ContenedorPrincipal.class.getName(), nextScreen(news).getComponent().getClassName());
        assertTrue(news.isFinishing());
        assertNull(ActivityHelper.getServiceResponse(news));
        assertTrue(ActivityHelper.getItemsList(news).isEmpty());
    }

    @Test
    public void offlineTheSubtitleHidesAndTheNoConnectionOverlayShows() throws Exception {
        // startApp is used instead of openNews because the network must be switched off between
        // reaching the menu and tapping the tile.
        ContenedorPrincipal menu = startApp();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.menu_principal_noticias).performClick();
        ContenedorNoticias news = open(ContenedorNoticias.class, nextScreen(menu));

        waitUntil(() -> news.findViewById(R.id.modal_mensajes).getVisibility() == View.VISIBLE);

        // Offline, the source subtitle is hidden as well as the overlay being shown.
        assertEquals(View.GONE, news.findViewById(R.id.txt_titulo_de_bienvenida_secundario).getVisibility());
        assertEquals("Sin conexion a internet !!!", text(news, R.id.txt_mensaje_titulo_mit));
        assertEquals("Verifique su conexion a internet y vuelva a intentarlo mas tarde",
                text(news, R.id.txt_mensaje_warning));
    }

    @Test
    public void aNokReplyShowsTheOverlay() throws Exception {
        // Emptied before the screen opens, so the very first list request gets the failure reply
        // and no service response is stored.
        stub.table("noticiaDao").clear();
        ContenedorNoticias news = openNews();

        waitUntil(() -> news.findViewById(R.id.modal_mensajes).getVisibility() == View.VISIBLE);

        assertEquals("Servicio", text(news, R.id.txt_mensaje_titulo_mit));
        assertEquals("Servicio no responde intente más tarde !!!", text(news, R.id.txt_mensaje_warning));
        assertNull(ActivityHelper.getServiceResponse(news));
    }
}

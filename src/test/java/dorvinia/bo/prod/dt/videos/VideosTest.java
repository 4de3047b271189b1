/*
 * Runs the video list from the main menu against the stub's videoDao table. It checks the row
 * texts and that tapping a row starts a view intent for that video's address. It also checks that
 * back returns to the main menu, finishes the list and leaves no stored service response.
 */
package dorvinia.bo.prod.dt.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import dorvinia.bo.prod.dt.AppRun;
import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.util.ActivityHelper;

import org.junit.Test;

/** The video list from the main menu: rows, playing a video, back to the menu. */
public class VideosTest extends AppRun {

    private ContenedorVideos openVideos() throws Exception {
        ContenedorVideos videos = fromMenu(R.id.menu_principal_videos, ContenedorVideos.class);
        // Returns only after the list has loaded, so each test starts with rows in place.
        loadedList(videos);
        return videos;
    }

    @Test
    public void theRowsShowEachVideoAndARowOpensItsAddress() throws Exception {
        ContenedorVideos videos = openVideos();
        ListView list = (ListView) videos.findViewById(R.id.listV_main);

        // The loading dialog must be closed once the rows are shown.
        assertFalse(videos.progressDialog.isShowing());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Goles de la eliminatoria", text(row, R.id.txt_lista_titulo));
        assertEquals("Los mejores goles", text(row, R.id.txt_lista_resumen));
        assertEquals("Fuente: FIFA TV", text(row, R.id.txt_lista_fuente));

        // Row 1 is tapped, not row 0, so the started intent carries the second video's address.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://www.youtube.com/watch?v=sorteo2014", play.getDataString());
    }

    @Test
    public void backReturnsToTheMenuWithTheListCleared() throws Exception {
        ContenedorVideos videos = openVideos();

        videos.onBackPressed();

        assertEquals(ContenedorPrincipal.class.getName(), nextScreen(videos).getComponent().getClassName());
        assertTrue(videos.isFinishing());
        // Going back clears the service response stored for this screen, so ActivityHelper has
        // nothing left for it.
        assertNull(ActivityHelper.getServiceResponse(videos));
    }
}

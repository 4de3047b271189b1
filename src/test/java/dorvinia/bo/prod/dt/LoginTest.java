/*
 * Checks what the main menu shows after the splash screen's device login. A registered device gets
 * the nickname greeting and all nine tiles. A refused registration or an absent network leaves the
 * logged-out greeting with the account tiles hidden. Each test changes the telephony or
 * connectivity shadows before startApp, because the login runs while the splash is up.
 */
package dorvinia.bo.prod.dt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Splash, device login against the server stand-in, and the main menu it opens. The bracket that
 * the splash preloads is read by the fixture hub: FixtureHubTest.
 */
public class LoginTest extends AppRun {

    /**
     * These are the tiles that assertLoggedOut expects to be GONE when nobody is logged in.
     */
    private static final int[] LOGGED_IN_TILES = {R.id.menu_principal_apuesta,
            R.id.menu_principal_escribenos, R.id.menu_principal_mis_puntos};

    /**
     * Lists every tile on the menu. The logged-in test expects each one of them to be VISIBLE.
     */
    private static int[] allTiles() {
        return new int[] {R.id.menu_principal_noticias, R.id.menu_principal_apuesta,
                R.id.menu_principal_videos, R.id.menu_principal_escribenos, R.id.menu_principal_fan,
                R.id.menu_principal_equipos, R.id.menu_principal_fixture, R.id.menu_principal_promos,
                R.id.menu_principal_mis_puntos};
    }

    private static void assertLoggedOut(ContenedorPrincipal menu) {
        // With no session, the greeting keeps its trailing space and shows no name after it.
        assertEquals("Bienvenid@ ", text(menu, R.id.txt_titulo_de_bienvenida_principal));
        for (int id : LOGGED_IN_TILES) {
            assertEquals(View.GONE, menu.findViewById(id).getVisibility());
        }
        // The fan tile stays visible for logged-out users, so it is not in LOGGED_IN_TILES.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_principal_fan).getVisibility());
    }

    @Test
    public void startLogsInAndTheMenuGreetsTheUser() throws Exception {
        ContenedorPrincipal menu = startApp();

        assertEquals("Bienvenid@ Carlos", text(menu, R.id.txt_titulo_de_bienvenida_principal));
        assertEquals("TK-CARLOS-2014", text(menu, R.id.marquesina_informacion));
        for (int id : allTiles()) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
    }

    /**
     * The IMEI and IMSI that startHost set are both cleared here, before startApp, so the device
     * has no identity when the splash logs in.
     */
    @Test
    public void refusedRegistrationLeavesTheUserLoggedOut() throws Exception {
        // A device with no IMEI and no IMSI can't be registered: the server answers NOK.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(null);

        ContenedorPrincipal menu = startApp();

        assertLoggedOut(menu);
    }

    @Test
    public void withoutNetworkTheUserStaysLoggedOut() throws Exception {
        // A null active network is what the app reads as offline, so no login is attempted.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ContenedorPrincipal menu = startApp();

        assertLoggedOut(menu);
        // With no login reply, the marquee keeps the app's fixed welcome text instead of the
        // server's text.
        assertEquals(
                "Bienvenido a FUTBOL NOVA, en el aplicativo podrás encontrar información de las selecciones y mucho  mas!",
                text(menu, R.id.marquesina_informacion));
    }
}

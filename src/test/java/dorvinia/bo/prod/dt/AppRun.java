package dorvinia.bo.prod.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;

import server.StubServer;

/**
 * Host side shared by the tests and the start: the server stand-in (reached through the proxy
 * settings), the device's phone identity, and running the main looper while the app's own
 * tasks and threads work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    public static final String IMEI = "356938035643809";
    public static final String IMSI = "736010000000001";

    protected StubServer stub;
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @Before
    public void startHost() throws Exception {
        stub = new StubServer();
        stub.start();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        phone.setReadPhoneStatePermission(true);
        phone.setDeviceId(IMEI);
        phone.setSubscriberId(IMSI);
    }

    @After
    public void stopHost() {
        stub.stop();
    }

    /** Runs the main looper until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next screen that the activity starts and returns its intent. */
    protected Intent nextScreen(final Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the intent names, as the system would. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** The lifecycle of a screen that open() made. */
    protected ActivityController<?> controller(Activity screen) {
        return screens.get(screen);
    }

    /** The user leaves the screen for a moment (another app, the home key) and comes back to it. */
    protected void leaveAndReturn(Activity screen) {
        controller(screen).pause().stop().restart().start().resume();
    }

    /** Holds the app's background tasks from now on, as a slow network does; running the result lets them go. */
    protected Runnable holdBackgroundWork() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return () -> {
            ShadowPausedAsyncTask.overrideExecutor(null);
            held.forEach(work -> new Thread(work).start());
        };
    }

    /** Launches the app from SplashScreen and follows it to the main menu. */
    protected ContenedorPrincipal startApp() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        return open(ContenedorPrincipal.class, nextScreen(splash));
    }

    /** Launches the app and opens the screen that a menu tile starts directly (no mascot interstitial). */
    protected <T extends Activity> T fromMenu(int tile, Class<T> type) throws Exception {
        ContenedorPrincipal menu = startApp();
        menu.findViewById(tile).performClick();
        return open(type, nextScreen(menu));
    }

    /** Launches the app and opens the screen that a menu tile starts through the mascot interstitial. */
    protected <T extends Activity> T fromMenuThroughMascot(int tile, Class<T> type) throws Exception {
        ContenedorPrincipal menu = startApp();
        menu.findViewById(tile).performClick();
        FulecoTransicion mascot = open(FulecoTransicion.class, nextScreen(menu));
        return open(type, nextScreen(mascot));
    }

    /** The screen's list (listV_main), once its adapter is set. */
    protected ListView loadedList(Activity screen) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.listV_main);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The text of the TextView with the id under the view (a row, a page, a window's decor). */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView with the id. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

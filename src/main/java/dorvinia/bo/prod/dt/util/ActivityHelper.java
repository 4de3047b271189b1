/*
 * Keeps state that screens hand to each other in the shared ConfiguracionAplicacion. One screen
 * calls a setter before opening the next, and the next reads the value back through the matching
 * getter, so a getter only sees what some earlier setter stored. Each response slot has a getter,
 * and most also have a has… check that needs both the response and its getData() to be non-null
 * before the screen shows it. Two separate activity lists sit beside these slots. The class also
 * holds device helpers for keyboard, vibration, orientation, transitions, screen launching, a
 * random mascot image and a character shift.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ClientInfo;
import dorvinia.bo.prod.dt.data.model.ConfigItem;
import dorvinia.bo.prod.dt.data.model.Country;
import dorvinia.bo.prod.dt.data.model.Credentials;
import dorvinia.bo.prod.dt.data.model.Alert;
import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.data.model.Referee;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.SessionData;
import dorvinia.bo.prod.dt.data.model.UserSession;

import java.util.List;

/**
 * Static accessors over the application object. Each casts getApplication() to
 * ConfiguracionAplicacion, so any other Application class throws ClassCastException. A null
 * activity makes setters do nothing and getters return null or false.
 */
public class ActivityHelper {

    /**
     * Calls the application's resetItems(), which is a different call from the clearItems() that
     * resetItemsList uses.
     */
    public static void newItemsList(Activity activity){
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).resetItems();
        }
    }

    /**
     * Returns the screen class stored by setClassTarget, which FulecoTransicion opens.
     */
    public static Class getClassTarget(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getClassTarget();
        }
        return null;
    }

    /**
     * Reports the squad-loaded flag.
     */
    public static boolean isSquadLoaded(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).isSquadLoaded();
        }
        return false;
    }

    /**
     * Pairs with setUserName.
     */
    public static String getUserName(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getUserName();
        }
        return null;
    }

    /**
     * Delegates to the application's reset(); ConfiguracionAplicacion decides which slots that
     * clears, not this class.
     */
    public static void resetUserState(Activity activity){
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).reset();
        }
    }

    /**
     * Returns the stored login message, the value setLoginMessage writes and LoginHelper sets on
     * login.
     */
    public static String getLoginMessage(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getLoginMessage();
        }
        return null;
    }

    /**
     * Pairs with setForecastResponse; use hasForecastResponse first when the data part must be
     * present.
     */
    public static ServiceResponse getForecastResponse(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getForecastResponse();
        }
        return null;
    }

    /**
     * True only when the fixture response exists and carries data.
     */
    public static boolean hasFixtureResponse(Activity activity){
        if(activity!=null){
            // The && short-circuits, so when the first getFixtureResponse() returns null, neither
            // the second call nor getData() runs.
            return ((ConfiguracionAplicacion) activity.getApplication()).getFixtureResponse()!=null&&((ConfiguracionAplicacion) activity.getApplication()).getFixtureResponse().getData()!=null;
        }
        return false;
    }

    /**
     * Pairs with setFixtureResponse, and hasFixtureResponse checks the same slot.
     */
    public static ServiceResponse getFixtureResponse(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getFixtureResponse();
        }
        return null;
    }

    /**
     * Applies the same data check as hasFixtureResponse, but any exception in the checks is caught
     * and gives false instead of reaching the caller, including a ClassCastException from the
     * application cast.
     */
    public static boolean hasForecastResponse(Activity activity) {
        if (activity != null) {
            try {
                if (((ConfiguracionAplicacion) activity.getApplication()).getForecastResponse() != null && ((ConfiguracionAplicacion) activity.getApplication()).getForecastResponse().getData() != null) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Pairs with setNoticeResponse; there is no matching has… check, so callers must test getData
     * themselves.
     */
    public static ServiceResponse getNoticeResponse(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getNoticeResponse();
        }
        return null;
    }

    /**
     * Pairs with setPrizesResponse; like getNoticeResponse, it has no has… check.
     */
    public static ServiceResponse getPrizesResponse(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getPrizesResponse();
        }
        return null;
    }

    /**
     * Returns the pending ticket (a SessionData) that setPendingTicket stored.
     */
    public static SessionData getPendingTicket(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getPendingTicket();
        }
        return null;
    }

    /**
     * Appends without looking for the activity first, so this method makes no duplicate check.
     */
    public static void addToActivityStack(Activity activity){
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).getActivityStack().add(activity);
        }
    }

    /**
     * Returns the list that addToActivityStack appends to and that clearActivityStack empties; the
     * raw List type gives callers no element type.
     */
    public static List getActivityStack(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getActivityStack();
        }
        return null;
    }

    /**
     * Picks a mascot drawable, decodes it to a Bitmap, shows it in the view and returns it. If
     * resources or the view is null, nothing is decoded and null comes back.
     */
    public static Bitmap showRandomMascot(Resources resources, ImageView imagenMascota){
        Bitmap image = null;
        if(resources!=null&&imagenMascota!=null){
            // A result of 1 to 4 selects fuleco_1 to fuleco_4; any other value matches no case and
            // keeps fuleco_0. For example, 3 gives fuleco_3.
            int random = DeviceUtil.randomInt(1,5);
            int resource = R.drawable.fuleco_0;
            switch (random){
                case 1:
                    resource = R.drawable.fuleco_1;
                    break;
                case 2:
                    resource = R.drawable.fuleco_2;
                    break;
                case 3:
                    resource = R.drawable.fuleco_3;
                    break;
                case 4:
                    resource = R.drawable.fuleco_4;
                    break;
            }
            image = BitmapFactory.decodeResource(resources, resource);
            imagenMascota.setImageBitmap(image);
        }
        return image;
    }

    /**
     * Lowers every character code by 5, so "fgh" becomes "abc". Null input gives null, and an
     * empty string gives an empty string.
     */
    public static String unshiftText(String txt) {
        String txtDesplazado = null;

        try {
            if (txt != null) {

                //convertimos el texto en un array de chars
                char[] charArray = txt.toCharArray();

                //restamos 5 a cada caracter
                for (int i = 0; i < charArray.length; i++) {
                    // The subtraction runs in int and is cast back to char, so a code below 5
                    // wraps to the top of the 16-bit range; a code of 3 becomes 65534.
                    charArray[i] = (char) (charArray[i] - 5);
                }

                //convertimos el arreglo en string
                txtDesplazado = String.valueOf(charArray);
            }
        } catch(Exception e){
        }
        return txtDesplazado;
    }

    /**
     * Has no null check, unlike fadeSlideTransition. Call it right after startActivity or finish
     * so the fade applies to that transition.
     */
    public static final void fadeTransition(Activity activity){
        activity.overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
    }

    public static final void openScreen(Activity activity, android.content.Context context, Class nextActivityClass){
        // Starts nothing unless all three arguments are non-null. The explicit intent is resolved
        // against context but launched from activity.
        if(activity!=null&&context!=null&&nextActivityClass!=null){
            Intent intent = new Intent();
            intent.setClass(context,nextActivityClass);
            activity.startActivity(intent);
        }
    }
    /**
     * Stores the view through setView; no getter in this class reads it back.
     */
    public static void attachView(Activity activity, View vista){
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setView(vista);
        }
    }

    public static void hideKeyboard(Activity activity, EditText editText){
        try {
            if(activity!=null){
                // Setting the window to always-hidden keeps the keyboard closed when the window
                // next gains focus. The next call then hides any keyboard already open for
                // editText's window.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // A null editText throws here and is caught below, leaving only the soft input
                // mode changed.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }

        } catch(Exception e){
            e.getMessage();
        }
    }


    /**
     * Stores the Referee; getReferee reads it back.
     */
    public static void setReferee(Activity activity, Referee respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setReferee(respuesta);
        }
    }

    /**
     * Stores the team whose tile was clicked; getSelectedTeam reads it back.
     */
    public static void setSelectedTeam(Activity activity, Country country) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setSelectedTeam(country);
        }
    }

    /**
     * Stores a ClientInfo in the world-cup slot; getWorldCup reads it back.
     */
    public static void setWorldCup(Activity activity, ClientInfo worldCup) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setWorldCup(worldCup);
        }
    }

    /**
     * Stores a ConfigItem in the news slot; getNewsItem reads it back.
     */
    public static void setNewsItem(Activity activity, ConfigItem newsItem) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setNewsItem(newsItem);
        }
    }



    /**
     * Stores a Notice in the player slot; getPlayer reads it back.
     */
    public static void setPlayer(Activity activity, Notice player) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setPlayer(player);
        }
    }

    /**
     * Stores an Alert in the stadium slot; getStadium reads it back.
     */
    public static void setStadium(Activity activity, Alert stadium) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setStadium(stadium);
        }
    }


    /**
     * Fills the general response slot that hasServiceResponse checks and getServiceResponse
     * returns.
     */
    public static void setServiceResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setServiceResponse(respuesta);
        }
    }

    /**
     * Stores the pending ticket (a SessionData); getPendingTicket reads it back.
     */
    public static void setPendingTicket(Activity activity, SessionData ticket) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setPendingTicket(ticket);
        }
    }

    /**
     * Stores the match (a UserSession); getMatch reads it back.
     */
    public static void setMatch(Activity activity, UserSession match) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setMatch(match);
        }
    }

    /**
     * Records the screen class that getClassTarget later returns.
     */
    public static void setClassTarget(Activity activity, Class clase) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setClassTarget(clase);
        }
    }

    /**
     * Takes an Integer, so null can be stored; getFixtureSection hands it back unchanged.
     */
    public static void setFixtureSection(Activity activity, Integer section) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setFixtureSection(section);
        }
    }

    /**
     * Writes the message that getLoginMessage returns; LoginHelper passes null here after a failed
     * login.
     */
    public static void setLoginMessage(Activity activity, String message) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setLoginMessage(message);
        }
    }


    /**
     * Packs the four strings into a new Credentials in the order group, matchCount, title, stage,
     * replacing any earlier query; getFixtureQuery returns that object.
     */
    public static void setFixtureQuery(Activity activity, String group, String matchCount, String title, String stage) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setFixtureQuery(new Credentials(group, matchCount, title, stage));
        }
    }

    /**
     * Sets the flag that isSquadLoaded reports.
     */
    public static void setSquadLoaded(Activity activity, boolean loaded) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setSquadLoaded(loaded);
        }
    }

    public static void vibrateDevice(Activity activity) {
        if(activity!=null){
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                // The pattern is in milliseconds: wait 5, vibrate 100, pause 1000, vibrate 500.
                // Repeat index 2 loops the pattern from the 1000 ms pause onward until it is
                // cancelled.
                long[] patron = {5, 100, 1000, 500};
                vibrator.vibrate(patron, 2);
                // Blocks the calling thread for 500 ms and then cancels, so only the first 100 ms
                // buzz, from 5 to 105 ms, falls inside that window. An interrupt or any other
                // exception is dropped.
                Thread.sleep(500);
                vibrator.cancel();

            } catch (Exception x) {
            }
        }
    }

    /**
     * Fills the slot that hasForecastResponse and getForecastResponse read.
     */
    public static void setForecastResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setForecastResponse(respuesta);
        }
    }

    /**
     * Stores the name that getUserName returns.
     */
    public static void setUserName(Activity activity, String userName) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setUserName(userName);
        }
    }

    public static final void fadeSlideTransition(Activity activity){
        try{
            if(activity!=null){
                // On releases below Android 4.0 no animation is set at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.overridePendingTransition(R.anim.anim_push_right_in, R.anim.anim_push_right_out);
                    // Both calls set the same pending transition, and the later one decides the
                    // animations used.
                    activity.overridePendingTransition(R.anim.anim_open_translate, R.anim.anim_close_translate);
                }
            }
        } catch(Exception e){
        }
    }


    /**
     * Fills the slot that hasFixtureResponse and getFixtureResponse read.
     */
    public static void setFixtureResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setFixtureResponse(respuesta);
        }
    }

    /**
     * Returns an Integer, so a caller that unboxes it to int gets a NullPointerException whenever
     * this returns null.
     */
    public static Integer getFixtureSection(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getFixtureSection();
        }
        return null;
    }

    /**
     * Returns the Country stored by setSelectedTeam.
     */
    public static Country getSelectedTeam(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getSelectedTeam();
        }
        return null;
    }

    /**
     * Fills the slot that getNoticeResponse reads.
     */
    public static void setNoticeResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setNoticeResponse(respuesta);
        }
    }

    /**
     * Returns the Credentials built by setFixtureQuery, with fields in the order group,
     * matchCount, title, stage.
     */
    public static Credentials getFixtureQuery(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getFixtureQuery();
        }
        return null;
    }

    /**
     * Fills the slot that getPrizesResponse reads.
     */
    public static void setPrizesResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setPrizesResponse(respuesta);
        }
    }

    public static UserSession getMatch(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getMatch();
        }
        return null;
    }

    /**
     * Fills the slot that hasRefereesResponse and getRefereesResponse read.
     */
    public static void setRefereesResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setRefereesResponse(respuesta);
        }
    }

    /**
     * Pins the screen to whichever of landscape or portrait it is in now. ServiceResponseHandler
     * calls it before opening the message modal, and CloseListener undoes it through
     * unlockOrientation.
     */
    public static void lockOrientation(Activity activity){
        if(activity!=null){
            int currentOrientation = activity.getResources().getConfiguration().orientation;
            // Other orientation values, such as undefined, match no case and leave the requested
            // orientation unchanged.
            switch(currentOrientation ) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

    /**
     * Fills the slot that hasStadiumResponse and getStadiumResponse read.
     */
    public static void setStadiumResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setStadiumResponse(respuesta);
        }
    }

    public static void unlockOrientation(Activity activity){
        if(activity!=null){
            // UNSPECIFIED hands orientation back to the system, which undoes lockOrientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Fills the slot that hasWorldCupsResponse and getWorldCupsResponse read.
     */
    public static void setWorldCupsResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setWorldCupsResponse(respuesta);
        }
    }

    /**
     * Returns the ConfigItem stored by setNewsItem.
     */
    public static ConfigItem getNewsItem(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getNewsItem();
        }
        return null;
    }


    /**
     * Pairs with setServiceResponse; hasServiceResponse also checks that data is present.
     */
    public static ServiceResponse getServiceResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getServiceResponse();
        }
        return null;
    }


    /**
     * True only when the service response exists and has data; any exception during the checks
     * gives false.
     */
    public static boolean hasServiceResponse(Activity activity){
        if(activity!=null){
            try {
                if(((ConfiguracionAplicacion) activity.getApplication()).getServiceResponse()!=null&&
                        ((ConfiguracionAplicacion) activity.getApplication()).getServiceResponse().getData()!=null){
                    return true;
                }
            } catch(Exception iae){
            }
        }
        return false;
    }

    /**
     * Returns the Alert stored by setStadium.
     */
    public static Alert getStadium(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getStadium();
        }
        return null;
    }

    /**
     * Returns the Referee stored by setReferee.
     */
    public static Referee getReferee(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getReferee();
        }
        return null;
    }

    /**
     * Pairs with setRefereesResponse.
     */
    public static ServiceResponse getRefereesResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getRefereesResponse();
        }
        return null;
    }

    /**
     * Pairs with setStadiumResponse.
     */
    public static ServiceResponse getStadiumResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getStadiumResponse();
        }
        return null;
    }

    /**
     * True only when the stadium response exists and has data. hasRefereesResponse and
     * hasWorldCupsResponse apply the same rule to their own slots.
     */
    public static boolean hasStadiumResponse(Activity activity) {
        if(activity!=null){
            // Has no try/catch, unlike hasServiceResponse, so an exception from the cast or from
            // getData reaches the caller.
            return ((ConfiguracionAplicacion) activity.getApplication()).getStadiumResponse()!=null&&
                    ((ConfiguracionAplicacion) activity.getApplication()).getStadiumResponse().getData()!=null;
        }
        return false;
    }

    public static boolean hasRefereesResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getRefereesResponse()!=null&&
                    ((ConfiguracionAplicacion) activity.getApplication()).getRefereesResponse().getData()!=null;
        }
        return false;
    }

    /**
     * Pairs with setWorldCupsResponse.
     */
    public static ServiceResponse getWorldCupsResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getWorldCupsResponse();
        }
        return null;
    }

    /**
     * Returns the ClientInfo stored by setWorldCup.
     */
    public static ClientInfo getWorldCup(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getWorldCup();
        }
        return null;
    }

    public static boolean hasWorldCupsResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getWorldCupsResponse()!=null&&
                    ((ConfiguracionAplicacion) activity.getApplication()).getWorldCupsResponse().getData()!=null;
        }
        return false;
    }

    /**
     * Returns the Notice stored by setPlayer.
     */
    public static Notice getPlayer(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getPlayer();
        }
        return null;
    }

    /**
     * Adds the activity to the items list, which is kept apart from the stack used by
     * addToActivityStack. Each screen adds itself to the items list when it is created, so the
     * back and home paths can finish it (Premios finishes the points screen it finds there).
     */
    public static void addToItemsList(Activity activity) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).getItems().add(activity);
        }
    }
    /**
     * Returns the list that addToItemsList appends to; resetItemsList empties it.
     */
    public static List getItemsList(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getItems();
        }
        return null;
    }

    // The activity stack (addToActivityStack/getActivityStack): first step of every back-to-menu
    // reset.
    public static void clearActivityStack(Activity activity) {
        // Only empties the stack through the application; the listed activities are not finished
        // here.
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).clearActivityStack();
        }
    }

    // The items list (getItemsList): second step of every back-to-menu reset.
    public static void resetItemsList(Activity activity) {
        // Only empties the list; no activity on it is finished here, so any finishing must happen
        // before this call.
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).clearItems();
        }
    }

    /**
     * The knockout bracket preloaded by LoadBracketTask and read by ContenedorFixture. No screen
     * clears this slot.
     */
    public static void setBracketResponse(Activity activity, ServiceResponse respuesta) {
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setBracketResponse(respuesta);
        }
    }

    /**
     * Returns the bracket response stored by setBracketResponse; this class has no has… check for
     * it.
     */
    public static ServiceResponse getBracketResponse(Activity activity) {
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).getBracketResponse();
        }
        return null;
    }

}

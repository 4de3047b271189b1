/*
 * Tracks login state in ConfiguracionAplicacion. handleLoginResponse turns a service status into
 * the logged-in flag plus the stored login message, and isLoggedIn reads the flag back.
 * isNetworkAvailable checks the device's current connection.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LoginHelper {

    /**
     * Only an exact, case-sensitive "OK" logs in and stores the message. Any other status, including
     * null, logs out and clears the message.
     */
    public static void handleLoginResponse(Activity activity, String status, String message){
        if(activity!=null){
            if(status!=null&&status.equals("OK")){
                setLoggedIn(activity, true);
                ActivityHelper.setLoginMessage(activity, message);
            } else {
                setLoggedIn(activity, false);
                ActivityHelper.setLoginMessage(activity, null);
            }
        }
    }

    /**
     * Writes the flag that isLoggedIn reads; handleLoginResponse calls it on every response with a
     * non-null activity.
     */
    public static void setLoggedIn(Activity activity, boolean loggedIn){
        if(activity!=null){
            ((ConfiguracionAplicacion) activity.getApplication()).setLoggedIn(loggedIn);
        }
    }

    public static boolean isLoggedIn(Activity activity){
        if(activity!=null){
            return ((ConfiguracionAplicacion) activity.getApplication()).isLoggedIn();
        }
        return false;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        boolean availableNetwork = false;
        // With a null activity it returns false without asking the system.
        if(activity!=null){
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network means no connection at all; true needs the network to exist
            // and be both connected and available.
            availableNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        }
        return availableNetwork;
    }
}

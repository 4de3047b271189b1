package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Context context;
    private final Class target;

    HomeClickListener(Activity activity, Context context, Class target) {
        this.activity = activity;
        this.context = context;
        this.target = target;
    }


    @Override
    public void onClick(View v) {

        HeaderNavigator.navigateHome(activity, context,
                target);

        // These three responses are cleared after navigateHome has already cleared the activity
        // stack and requested the home screen.
        ActivityHelper.setServiceResponse(activity, null);
        ActivityHelper.setWorldCupsResponse(activity, null);
        ActivityHelper.setStadiumResponse(activity,
                null);
    }
}

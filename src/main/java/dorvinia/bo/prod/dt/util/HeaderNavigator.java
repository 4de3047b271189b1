package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.fixture.ContenedorFixture;

import java.util.List;

public class HeaderNavigator {

	/**
	 * loads header info from services
	 * 
	 * @param activity
	 *            activity hosting user status display
	 */
	public static void loadHeaderData(Activity activity) {
		// The two tasks run independently with no fixed completion order. Each stores its result
		// only when the response status is "OK".
		new LoadUserInfoTask(activity).execute(new String[] { null, null });
		new LoadBracketTask(activity).execute(new String[] { null, null });
	}

	/**
	 * sets navigation to home when user touches on header
	 * 
	 * @param activity
	 *            activity hosting header
	 * @param context
	 *            application context
	 * @param target
	 *            screen class handed to the click listener
	 */
	public static void setupHomeClick(Activity activity, Context context,
			Class<?> target) {
		((ImageView) activity.findViewById(R.id.header_home))
				.setOnClickListener(new HomeClickListener(activity, context, target));
	}

	/**
	 * show/hide header menu
	 * 
	 * @param activity
	 *            activity hosting header
	 * @param isVisible
	 *            show/hide header
	 */
	public static void setHeaderMenuVisible(Activity activity, boolean isVisible) {
		if (isVisible) {
			((LinearLayout) activity.findViewById(R.id.header_menu))
					.setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) activity.findViewById(R.id.header_menu))
					.setVisibility(View.GONE);
		}
	}

	/**
	 * closes the open screens and returns to the main screen
	 */
	static void navigateHome(Activity activity, Context context, Class<?> target) {

		new ContenedorFixture().releaseAll();

		// Exceptions while finishing are ignored so navigation home still proceeds.
		try {
			List<Activity> activities = ActivityHelper
					.getItemsList(activity);
			for (Activity act : activities) {
				act.finish();
			}
		} catch (Exception e) {

		}

		ActivityHelper.clearActivityStack(activity);
		ActivityHelper.openScreen(activity, context, ContenedorPrincipal.class);
		// The fade-slide transition runs only on API 14 and above; older versions keep the default
		// animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActivityHelper.fadeSlideTransition(activity);
		}
		// Header data is fetched again for the screen being opened.
		loadHeaderData(activity);
	}
}

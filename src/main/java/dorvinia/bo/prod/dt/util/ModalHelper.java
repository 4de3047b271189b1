package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.configuraciones.ContenedorConfiguraciones;

/**
 * Static helpers for the footer modal; the flags below are shared by every activity using it.
 */
public class ModalHelper {
	/**
	 * Read by applyFooterShown(): true shows the footer on the next menu click. Menu listeners flip
	 * it after each show, and closing or opening settings sets it back to true.
	 */
	static boolean footerShown = true;

	/**
	 * Created by publishComment() and hidden by PublishCommentTask when publishing ends.
	 */
	static ProgressDialog progressDialog = null;

	/**
	 * Written on the background thread by PublishCommentTask and read by resetModal() from
	 * onPostExecute.
	 */
	static ServiceResponse publishResult;

	/**
	 * set action to close modal when the user touches the close button
	 * 
	 * @param activity
	 *            activity where the modal is located
	 */
	public static void setupCloseButton(final Activity activity) {
		// The layout must contain btn_modal_close, or this throws.
		Button button = (Button) activity.findViewById(R.id.btn_modal_close);

		button.setOnClickListener(new ModalCloseListener(activity));
	}

	/**
	 * screenIndex 1 shows 'compartir', 2 hides the modal and opens Configuraciones, and 3 shows
	 * 'informacion'. Other values do nothing.
	 */
	protected static void showModalView(Activity activity, int screenIndex,
			Context context) {
		switch (screenIndex) {
		case 1:
			((LinearLayout) activity.findViewById(R.id.modal_compartir))
					.setVisibility(View.VISIBLE);
			((LinearLayout) activity.findViewById(R.id.modal_informacion))
					.setVisibility(View.GONE);
			break;
		case 2:
			((LinearLayout) activity.findViewById(R.id.modal_compartir))
					.setVisibility(View.GONE);
			((LinearLayout) activity.findViewById(R.id.modal_informacion))
					.setVisibility(View.GONE);

			((FrameLayout) activity.findViewById(R.id.modal_footer))
					.setVisibility(View.GONE);
			// Restored so the footer shows again on the next menu click after returning from
			// settings.
			ModalHelper.footerShown = true;
			ActivityHelper.setClassTarget(activity,
					ContenedorConfiguraciones.class);
			ActivityHelper.openScreen(activity, context,
					ContenedorConfiguraciones.class);
			ActivityHelper.fadeTransition(activity);
			break;
		case 3:
			((LinearLayout) activity.findViewById(R.id.modal_compartir))
					.setVisibility(View.GONE);
			((LinearLayout) activity.findViewById(R.id.modal_informacion))
					.setVisibility(View.VISIBLE);

			break;
		}
	}

	/**
	 * set up all possible modal menu items
	 * 
	 * @param activity
	 *            activity screen where the modal is located
	 * @param context
	 *            application context
	 */
	public static void setupModal(Activity activity, Context context) {

		// Logged-out users get only 'informacion' and 'salir', and no share or configure listeners
		// are attached.
		if (LoginHelper.isLoggedIn(activity)) {
			setupShareClick(activity, context);
			setupConfigClick(activity, context);
		} else {
			setFooterVisibility(activity, false, false, true, true);
		}

		// Exit, info and close are bound whether or not the user is logged in.
		setupExitClick(activity, context);

		setupInfoClick(activity, context);

		setupCloseButton(activity);
	}

	/**
	 * publish comment from modal 'compartir'
	 * 
	 * @param activity
	 *            activity containing the modal
	 * @param context
	 *            application context
	 * @param resultMode
	 *            publishing mode, 1 shares the comment
	 */
	public static void publishComment(Activity activity, Context context,
			int resultMode) {
		EditText editText = (EditText) activity
				.findViewById(R.id.modal_compartir_comentario);

		ActivityHelper.hideKeyboard(activity, editText);

		// Stays null if reading the text fails, which is handled like an empty comment.
		String comentario = null;
		try {
			comentario = editText.getText().toString();
		} catch (Exception e) {

		}

		// Empty input only shows a toast; no dialog or task is started.
		if (comentario != null && comentario.length() > 0) {
			// Kept in a static field so PublishCommentTask can hide it when done.
			progressDialog = ProgressDialog.show(context, "",
					"Publicando mensaje...");

			// The task ignores these params; the comment is passed through the constructor.
			new PublishCommentTask(activity, comentario, resultMode)
					.execute(new String[] { null, null });
		} else {
			Toast.makeText(context, "Debe escribir un comentario!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * show/hide modal icons as requested
	 * 
	 * @param activity
	 *            activity containing the modal
	 * @param compartir
	 *            show/hide item 'compartir'
	 * @param configurar
	 *            show/hide item 'configurar'
	 * @param info
	 *            show/hide item 'informacion'
	 * @param salir
	 *            show/hide item 'salir'
	 */
	public static void setFooterVisibility(Activity activity,
			boolean compartir, boolean configurar, boolean info, boolean salir) {

		// Each flag controls one icon: true sets VISIBLE, and false sets GONE, so hidden icons
		// take no space.
		if (!compartir) {
			((ImageView) activity.findViewById(R.id.footer_menu_compartir))
					.setVisibility(View.GONE);
		} else {
			((ImageView) activity.findViewById(R.id.footer_menu_compartir))
					.setVisibility(View.VISIBLE);
		}

		if (!configurar) {
			((ImageView) activity.findViewById(R.id.footer_menu_configurar))
					.setVisibility(View.GONE);
		} else {
			((ImageView) activity.findViewById(R.id.footer_menu_configurar))
					.setVisibility(View.VISIBLE);
		}

		if (!info) {
			((ImageView) activity.findViewById(R.id.footer_menu_informacion))
					.setVisibility(View.GONE);
		} else {
			((ImageView) activity.findViewById(R.id.footer_menu_informacion))
					.setVisibility(View.VISIBLE);
		}
		if (!salir) {
			((ImageView) activity.findViewById(R.id.footer_menu_salir))
					.setVisibility(View.GONE);
		} else {
			((ImageView) activity.findViewById(R.id.footer_menu_salir))
					.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * disable children in modal
	 * 
	 * @param frameLayout
	 *            modal
	 */
	public static void disableChildren(FrameLayout frameLayout) {
		try {
			// Only direct children change; nested views keep their state. Any exception, including
			// one from a null layout, is discarded.
			for (int i = 0; frameLayout.getChildCount() > i; i++) {
				View child = frameLayout.getChildAt(i);

				child.setEnabled(false);
				child.setFocusable(true);
				child.setClickable(true);

			}
		} catch (Exception e) {

		}
	}

	/**
	 * disable children in modal
	 * 
	 * @param linearLayout
	 *            modal
	 */
	public static void disableChildren(LinearLayout linearLayout) {
		try {
			for (int i = 0; linearLayout.getChildCount() > i; i++) {
				View child = linearLayout.getChildAt(i);

				child.setEnabled(false);
				child.setFocusable(true);
				child.setClickable(true);

			}
		} catch (Exception e) {

		}
	}

	/**
	 * show/hide modal depending on its current state
	 * 
	 * @param activity
	 *            activity containing the modal
	 */
	protected static void applyFooterShown(Activity activity) {
		// Callers read the flag before flipping it, so repeated clicks alternate between showing
		// and hiding the footer.
		if (footerShown) {
			((FrameLayout) activity.findViewById(R.id.modal_footer))
					.setVisibility(View.VISIBLE);
		} else {
			((FrameLayout) activity.findViewById(R.id.modal_footer))
					.setVisibility(View.GONE);
		}

	}

	/**
	 * show 'compartir' modal
	 * 
	 * @param activity
	 *            activity containing the modal
	 * @param context
	 *            application context
	 */
	protected static void setupShareClick(Activity activity, Context context) {
		((ImageView) activity.findViewById(R.id.footer_menu_compartir))
				.setOnClickListener(new ShareMenuClickListener(activity, context));
	}

	/**
	 * show publishing result and reset 'compartir' modal controls
	 * @param activity screen containing the modal
	 */
	public static void resetModal(Activity activity) {

		// publishResult must already be set; PublishCommentTask catches the exception thrown if it
		// is not.
		ModalMessages.showMessagesModal(activity, true);
		ModalMessages.showTitle(activity, true, publishResult.getTitle());
		ModalMessages.showGeneral(activity, false, null);

		// messageType 1 is info, 2 warning and 3 error; any other value shows only the title.
		switch (publishResult.getType()) {
		case 1:
			ModalMessages.showInfo(activity, publishResult.getMessage());
			break;
		case 2:
			ModalMessages.showWarning(activity, publishResult.getMessage());
			break;
		case 3:
			ModalMessages.showError(activity, publishResult.getMessage());
			break;
		}

		// The comment is cleared after the result is shown, so the next share starts empty.
		ModalMessages.bindResetButton(activity);

		((EditText) activity.findViewById(R.id.modal_compartir_comentario))
				.setText(null);

	}

	/**
	 * exit app
	 * @param activity screen containing the modal
	 * @param context application context
	 */
	protected static void setupExitClick(Activity activity, Context context) {
		((ImageView) activity.findViewById(R.id.footer_menu_salir))
				.setOnClickListener(new ExitConfirmListener(context, activity));
	}

	/**
	 * navigates to Configuraciones screen
	 * @param activity screen containing the modal
	 * @param context application context
	 */
	protected static void setupConfigClick(Activity activity, Context context) {
		((ImageView) activity.findViewById(R.id.footer_menu_configurar))
				.setOnClickListener(new ConfigMenuClickListener(activity, context));
	}

	/**
	 * opens informacion sub-menu
	 * @param activity screen containing the modal
	 * @param context application context
	 */
	protected static void setupInfoClick(Activity activity, Context context) {
		((ImageView) activity.findViewById(R.id.footer_menu_informacion))
				.setOnClickListener(new InfoMenuClickListener(activity, context));
	}

	/**
	 * publishes the comment when the user touches the Facebook item
	 * @param activity screen containing the modal
	 * @param context application context
	 */
	public static void setupFacebookClick(Activity activity, Context context) {
		((LinearLayout) activity.findViewById(R.id.lin_redes_facebook))
				.setOnClickListener(new FacebookClickListener(activity, context));
	}

}

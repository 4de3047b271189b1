/*
 * Drives the message modal of any screen whose layout holds the modal_mensajes and modal_footer
 * frames, five message TextViews and the close button. showMessagesModal first blanks and hides
 * all five texts, then shows or hides the frame, so callers open the modal before filling any
 * text. showWarning opens the modal itself and so erases anything set before it, while showInfo,
 * showError, showTitle and showGeneral touch only their own view. Views are looked up by id on
 * every call, so a layout without one of these ids throws a NullPointerException.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;

public class ModalMessages {

    /**
     * Changes only the five message views; the modal frames keep their visibility.
     */
    public static void clearMessages(Activity activity) {
        ((TextView) activity.findViewById(R.id.txt_mensaje_info)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_warning)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_error)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setText(null);
        ((TextView) activity.findViewById(R.id.txt_mensaje_info)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_warning)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_error)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setVisibility(View.GONE);
    }

    /**
     * Does not open the modal itself, so call showMessagesModal first.
     */
    public static void showInfo(Activity activity, String txt){
        ((TextView) activity.findViewById(R.id.txt_mensaje_info)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_info)).setText(txt);
    }

    /**
     * Opening also hides modal_footer; closing leaves modal_footer as it was.
     */
    public static void showMessagesModal(Activity activity, boolean show){
        clearMessages(activity);
        if(show){
            ((FrameLayout) activity.findViewById(R.id.modal_footer)).setVisibility(View.GONE);
            ((FrameLayout) activity.findViewById(R.id.modal_mensajes)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) activity.findViewById(R.id.modal_mensajes)).setVisibility(View.GONE);
        }
    }

    /**
     * A null title hides and blanks the title even when show is true.
     */
    public static void showTitle(Activity activity, boolean show, String titulo){
        if(show && titulo!=null){
            ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setText(titulo);
        } else {
            ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.txt_mensaje_titulo_mit)).setText(null);
        }
    }

    /**
     * Replaces any listener already on the close button, so whichever of bindCloseButton and
     * bindResetButton ran last decides what a click does.
     */
    public static void bindCloseButton(Activity activity){
        ((Button) activity.findViewById(R.id.btn_modal_close_msj)).setOnClickListener(new CloseListener(activity));
    }

    /**
     * Because showMessagesModal clears all texts first, call showWarning before setting the title
     * or any other message for the same modal.
     */
    public static void showWarning(Activity activity, String txt){
        showMessagesModal(activity, true);
        ((TextView) activity.findViewById(R.id.txt_mensaje_warning)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_warning)).setText(txt);
    }

    /**
     * A null txt hides and blanks the general text even when show is true.
     */
    public static void showGeneral(Activity activity, boolean show, String txt){
        if(show && txt!=null){
            ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setText(txt);
        } else {
            ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.txt_mensaje_gral)).setText(null);
        }
    }

    /**
     * Binds the same button as bindCloseButton, but ResetListener also hides the footer and blanks
     * the share comment field, and it leaves the orientation lock in place.
     */
    public static void bindResetButton(Activity activity){
        ((Button) activity.findViewById(R.id.btn_modal_close_msj)).setOnClickListener(new ResetListener(activity));
    }

    /**
     * Like showInfo, it does not open the modal; call showMessagesModal first.
     */
    public  static void showError(Activity activity, String txt){
        ((TextView) activity.findViewById(R.id.txt_mensaje_error)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.txt_mensaje_error)).setText(txt);
    }
}

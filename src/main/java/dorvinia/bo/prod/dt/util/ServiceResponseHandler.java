/*
 * Shows a ServiceResponse in the message modal. It locks orientation, opens the modal, fills the
 * message view chosen by the response type and the title, binds the close button and disables the
 * underlying content. The CloseListener bound here later hides the modal and unlocks orientation.
 */
package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;

public class ServiceResponseHandler {

    public static void showServiceResponse(Activity activity, ServiceResponse serviceResponse, FrameLayout mainContent, LinearLayout modalContent){

        // A null activity or response does nothing, and the modal stays as it was.
        if(activity!=null&&serviceResponse!=null) {

            ActivityHelper.lockOrientation(activity);
            // This opens the modal and clears earlier texts before any message is set; showWarning
            // in case 2 clears once more before writing.
            ModalMessages.showMessagesModal(activity,true);

            // 1: informacion, 2: alerta, 3: error
            switch (serviceResponse.getType()) {
                case 1:
                    ModalMessages.showInfo(activity,serviceResponse.getMessage());
                    break;

                case 2:
                    ModalMessages.showWarning(activity,serviceResponse.getMessage());
                    break;

                case 3:
                    ModalMessages.showError(activity,serviceResponse.getMessage());
                    break;

                // Any other type shows no message text, only the title.
                default:
                    break;
            }

            ModalMessages.showGeneral(activity,false,null);
            ModalMessages.showTitle(activity,true,serviceResponse.getTitle());
            // Binding here replaces any ResetListener left on the button, so this close unlocks
            // the orientation locked above.
            ModalMessages.bindCloseButton(activity);

            // mainContent takes precedence; modalContent is disabled only when mainContent is
            // null.
            if(mainContent!=null){
                ModalHelper.disableChildren(mainContent);
            } else {
                ModalHelper.disableChildren(modalContent);
            }

        }

    }
}

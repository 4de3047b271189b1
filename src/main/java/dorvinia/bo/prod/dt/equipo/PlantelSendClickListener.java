package dorvinia.bo.prod.dt.equipo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.util.ActivityHelper;

/**
 * Send-button handler for Plantel: shows a progress dialog with a random mascot image, then starts
 * PlantelVoteTask.
 */
class PlantelSendClickListener implements View.OnClickListener {
    final Plantel plantel;

    PlantelSendClickListener(Plantel plantel) {
        this.plantel = plantel;
    }

    @Override
    public void onClick(View v) {
        this.plantel.loadingDialog = new ProgressDialog(this.plantel);
        this.plantel.loadingDialog.show();
        this.plantel.loadingDialog.setContentView(R.layout.ntl_progress_dialog);
        this.plantel.loadingDialog.setCancelable(true);
        this.plantel.loadingFulecoImage = (ImageView) this.plantel.loadingDialog.findViewById(R.id.img_fuleco);
        // The bitmap is kept in loadingFulecoBitmap so that PlantelVoteTask can recycle it when it
        // finishes.
        this.plantel.loadingFulecoBitmap = ActivityHelper.showRandomMascot(plantel.getActivity().getResources(), this.plantel.loadingFulecoImage);
        this.plantel.loadingFulecoText = (TextView) this.plantel.loadingDialog.findViewById(R.id.txt_fuleco);
        this.plantel.loadingFulecoText.setText("Enviando datos...");
        // Orientation stays locked until PlantelVoteTask.showVoteResult unlocks it.
        ActivityHelper.lockOrientation(this.plantel.getActivity());
        new PlantelVoteTask(this.plantel).execute(new String[]{null, null});
    }
}

/*
 * Shows the prizes layout and hides the points and list layouts when the prizes tab is tapped, so
 * one tab's layout stays visible.
 */
package dorvinia.bo.prod.dt.puntos;

import android.view.View;

class ShowPrizesClickListener implements View.OnClickListener {

	final ContenedorMisPuntos activity;
	
	ShowPrizesClickListener(ContenedorMisPuntos activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// Show prizes
		activity.pointsLayout.setVisibility(View.GONE);
		activity.listLayout.setVisibility(View.GONE);
		activity.prizesLayout.setVisibility(View.VISIBLE);
	}
}

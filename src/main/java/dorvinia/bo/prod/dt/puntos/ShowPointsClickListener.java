/*
 * Shows the points layout and hides the list and prizes layouts when the points tab is tapped, so
 * one tab's layout stays visible.
 */
package dorvinia.bo.prod.dt.puntos;

import android.view.View;

class ShowPointsClickListener implements View.OnClickListener {

	final ContenedorMisPuntos activity;
	
	ShowPointsClickListener(ContenedorMisPuntos activity) {
		this.activity= activity;
	}

	@Override
	public void onClick(View v) { 

		// Show points
		activity.pointsLayout.setVisibility(View.VISIBLE);
		activity.listLayout.setVisibility(View.GONE);
		activity.prizesLayout.setVisibility(View.GONE);
		
	}
}

/*
 * Shows the list layout and hides the points and prizes layouts when the list tab is tapped, so
 * one tab's layout stays visible.
 */
package dorvinia.bo.prod.dt.puntos;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {

	final ContenedorMisPuntos activity;
	
	ShowListClickListener(ContenedorMisPuntos activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) { 
		//show list	
		activity.pointsLayout.setVisibility(View.GONE);
		activity.listLayout.setVisibility(View.VISIBLE);
		activity.prizesLayout.setVisibility(View.GONE);		
		
	}
}

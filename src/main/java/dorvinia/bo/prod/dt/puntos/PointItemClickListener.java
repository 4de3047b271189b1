/*
 * Turns a tap on a points row into ContenedorMisPuntos.openPointDetail with the Forecast at that
 * position, which opens the ticket screen only for pending items.
 */
package dorvinia.bo.prod.dt.puntos;

import android.view.View;
import android.widget.AdapterView;

import dorvinia.bo.prod.dt.data.model.Forecast;

import java.util.List;

class PointItemClickListener implements AdapterView.OnItemClickListener {

	final ContenedorMisPuntos activity;

	private final List items;
	
	PointItemClickListener(ContenedorMisPuntos activity, List items) {
		
		this.activity = activity;
		this.items = items;
	}

	/**
	 * The position indexes this list directly, so it must hold rows in the adapter's order.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		// Handle single list item
		activity.openPointDetail((Forecast)items.get(position));
		
	}
}

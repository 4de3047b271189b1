/*
 * Opens the detail for a tapped list row by passing the UserSession at that position to
 * ContendedorPronostico.loadDetail.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.view.View;
import android.widget.AdapterView;

import dorvinia.bo.prod.dt.data.model.UserSession;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final ContendedorPronostico pronostico;
	private final List items;
	
	ItemClickListener(ContendedorPronostico pronostico, List items){
		super();
		this.pronostico = pronostico;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		// The position must index the list given to the constructor, and each element must be a
		// UserSession or the cast throws.
		pronostico.loadDetail((UserSession)items.get(position));
		
	}

}

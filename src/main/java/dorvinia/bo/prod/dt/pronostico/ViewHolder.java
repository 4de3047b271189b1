/*
 * Holds the four text views of one list row, found once and kept in the row's tag by
 * PronosticoAdapter.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.widget.TextView;

class ViewHolder {
	
	final PronosticoAdapter adapter;
	
	ViewHolder(PronosticoAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
    public TextView titleText;
    public TextView summaryText;
    public TextView codeText;
    public TextView statusText;
}

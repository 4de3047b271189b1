/*
 * Caches the four text views of one points row so PointsAdapter.getView can refill a recycled row
 * without new lookups.
 */
package dorvinia.bo.prod.dt.puntos;

import android.widget.TextView;

class PointViewHolder {

	final PointsAdapter adapter;
	public TextView titleView;
	public TextView summaryView;
	public TextView codeView;
	public TextView statusView;

	PointViewHolder(PointsAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Feeds the points list view with one row per Forecast from the stored forecast response. The rows
 * live in the activity's shared points field, which the constructor fills and getCount and getView
 * read; releaseResources later sets it to null. Each row shows title, summary, code and a status
 * badge, with placeholder text for missing values.
 */
package dorvinia.bo.prod.dt.puntos;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Forecast;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.ListParser;

class PointsAdapter extends BaseAdapter {

	final ContenedorMisPuntos activity;

	public PointsAdapter(ContenedorMisPuntos activity) {
		
		this.activity = activity;

		// Handle service response
		ServiceResponse response = ActivityHelper.getForecastResponse(activity.getActivityRef());
		// Only an OK response replaces activity.points; otherwise the field keeps its earlier
		// value, null on a first load, and the list shows no rows.
		if ( (response != null) && (response.getStatus().equals("OK"))) {
			// Populate points list			
			activity.points = ListParser.parseList(response.getBody());
		}
	}

	@Override
	public int getCount() {
		// A null points field counts as zero rows, so getView is never asked for any position.
		return (activity.points != null) ? activity.points.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PointViewHolder holder;
		// A null convertView means a fresh row: inflate it and keep its views in a holder tag; a
		// recycled row reuses that tag.
		if (convertView == null) {

			// Inflate by custom layout, for record representation
			convertView = activity.getLayoutInflater().inflate(R.layout.ntl_contenedor_descripcion_lista_apuesta, parent, false);

			// Create new holder instance
			holder = new PointViewHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.txt_lista_titulo);
			holder.summaryView = (TextView)convertView.findViewById(R.id.txt_lista_resumen);
			holder.codeView = (TextView)convertView.findViewById(R.id.txt_lista_codigo);
			holder.statusView = (TextView)convertView.findViewById(R.id.txt_lista_estado);

			// Save holder into layout wrapper
			convertView.setTag(holder);

		} else {
			
			// Recycled holder, only update data
			holder = (PointViewHolder)convertView.getTag();
		}

		// Populate holder fields
		
		if ((((Forecast)activity.points.get(position)).getTitle() != null) && 
				((Forecast)activity.points.get(position)).getTitle().length() > 0) {
			holder.titleView.setText(((Forecast)activity.points.get(position)).getTitle());
		}
		else {
			// A null or empty title shows the placeholder; summary and code below follow the same
			// rule.
			holder.titleView.setText("Titulo");
		}

		if ((((Forecast)activity.points.get(position)).getSummary() != null) && 
				((Forecast)activity.points.get(position)).getSummary().length() > 0) {
			holder.summaryView.setText(((Forecast)activity.points.get(position)).getSummary());
		}
		else {
			holder.summaryView.setText("Resumen");
		}
		
		if ((((Forecast)activity.points.get(position)).getCode() != null) && 
				((Forecast)activity.points.get(position)).getCode().length() > 0) {
			holder.codeView.setText((((Forecast)activity.points.get(position)).getCode()));			
		}
		else {
			holder.codeView.setText("Codigo");
		}
		
		// Only status "R" counts as done and shows REALIZADO on rgb 70,114,144; null, empty or any
		// other code, such as "P", shows PENDIENTE on rgb 54,54,18.
		if ((((Forecast)activity.points.get(position)).getStatus() != null) && 
				((Forecast)activity.points.get(position)).getStatus().length() > 0 &&
					((Forecast)activity.points.get(position)).getStatus().equals("R")) {
			
			holder.statusView.setText("REALIZADO");
			holder.statusView.setBackgroundColor(Color.rgb(70, 114, 144)); 
			
		}
		else	{
			holder.statusView.setText("PENDIENTE");
			holder.statusView.setBackgroundColor(Color.rgb(54, 54, 18)); 
		}
		
		return convertView;
	}
}

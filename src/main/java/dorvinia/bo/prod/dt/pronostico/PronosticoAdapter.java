/*
 * List adapter that shows the forecast rows held in ContendedorPronostico.items. The constructor
 * fills items from the stored forecast response, but only when that response's status is OK.
 * getCount reports zero while items is null, so getView is only asked for rows that exist. getView
 * reuses row views through a ViewHolder stored in each row's tag and fills in a match title and a
 * summary, using placeholders when a field is empty.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.ListParser;

class PronosticoAdapter extends BaseAdapter {

	final ContendedorPronostico pronostico;
	
	public PronosticoAdapter(ContendedorPronostico pronostico){
		super();
		this.pronostico = pronostico;

		ServiceResponse response = ActivityHelper.getForecastResponse(pronostico.getActivity());
		
		// A missing or non-OK response leaves items as it was, which may be null.
		if(response != null && response.getStatus().equals("OK")){
			
			pronostico.items = ListParser.parseList(response.getData());

		}

	}
	@Override
	public int getCount() {
		return pronostico.items != null ? pronostico.items.size() : 0;
		
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's data, and getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;

        // A row is inflated only when no recycled view is offered. Otherwise the holder saved in
        // the recycled view's tag is reused without new lookups.
        if (convertView == null) {
        	
            convertView = pronostico.getLayoutInflater().inflate(R.layout.ntl_contenedor_descripcion_lista_apuesta, parent, false);
            
            viewHolder = new ViewHolder(this);

            viewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_lista_titulo);
            viewHolder.summaryText = (TextView) convertView.findViewById(R.id.txt_lista_resumen);
            viewHolder.codeText = (TextView) convertView.findViewById(R.id.txt_lista_estado);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.txt_lista_codigo);

            convertView.setTag(viewHolder);
            
        } else {
        	
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
        
        
        // Both names must be non-null and non-empty. For home A and away B the title reads A vs.
        // B, and in every other case it reads Pais vs. Pais.
        if(((UserSession) pronostico.items.get(position)).getHomeName()!=null && ((UserSession) pronostico.items.get(position)).getHomeName().length()>0 && 
        	((UserSession) pronostico.items.get(position)).getAwayName()!=null && ((UserSession) pronostico.items.get(position)).getAwayName().length()>0 ){
        	
        	viewHolder.titleText.setText(((UserSession) pronostico.items.get(position)).getHomeName() + " vs. " + ((UserSession) pronostico.items.get(position)).getAwayName());
        	
        } else {
        	
        	viewHolder.titleText.setText("Pais vs. Pais");
        	
        }
        
        // A null or empty summary shows the placeholder.
        if(((UserSession) pronostico.items.get(position)).getSummary()!=null && ((UserSession) pronostico.items.get(position)).getSummary().length()>0 ){
        	
        	viewHolder.summaryText.setText(((UserSession) pronostico.items.get(position)).getSummary());
        	
        } else {
        	
        	viewHolder.summaryText.setText("Resumen");
        	
        }
        
        // Both extra fields are hidden on every row, so a recycled view never shows them either.
        viewHolder.statusText.setVisibility(View.GONE);
        viewHolder.codeText.setVisibility(View.GONE);
        

		return convertView;
	}

}

/*
 * Opens a fixed link when the general button is tapped: the string ActivityHelper.unshiftText
 * returns for a constant is parsed and sent as an ACTION_VIEW intent from the points activity.
 */
package dorvinia.bo.prod.dt.puntos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dorvinia.bo.prod.dt.util.ActivityHelper;

class OpenLinkClickListener implements View.OnClickListener {			

	final ContenedorMisPuntos activity;
	
	OpenLinkClickListener(ContenedorMisPuntos activity) {
		this.activity= activity ;
	}

	@Override
	public void onClick(View v) {	
		
        // Open the general button link in a browser
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64JqIYJsyjq4uwjrntx3}myrq"))));
        
        
	}
}

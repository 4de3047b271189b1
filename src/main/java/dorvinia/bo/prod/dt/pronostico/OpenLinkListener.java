/*
 * Click handler for the Premios screen that opens an external viewer for an address decoded by
 * ActivityHelper.unshiftText.
 */
package dorvinia.bo.prod.dt.pronostico;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dorvinia.bo.prod.dt.util.ActivityHelper;

class OpenLinkListener implements View.OnClickListener{
	
	final Premios premios;
	
	
	OpenLinkListener(Premios premios){
		
		super();
		this.premios = premios;
	
	}
	
	@Override
	public void onClick(View v) { 
	
		// The text is decoded again on each use, and the intent is built only when the decoded
		// value is non-null and non-empty.
		if(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64JqIYJsyjq4gfxjxHtsinhntsjx3}myrq") != null && ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64JqIYJsyjq4gfxjxHtsinhntsjx3}myrq").length()>0) {
			
			try { 
		
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64JqIYJsyjq4gfxjxHtsinhntsjx3}myrq"))); 

				// Any exception, such as no installed app able to handle the view intent, is
				// swallowed, so the click then does nothing.
				premios.startActivity(intent);
			}catch (Exception e) {}
		}
	}

}

package dorvinia.bo.prod.dt.noticias;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a link on click on a view.
 */
class OpenLinkClickListener implements View.OnClickListener {
	final DescripcionNoticia noticia;
	private final String url;

	/**
	 * Creates a click listener.
	 *
	 * @param url address to open
	 */
	OpenLinkClickListener(DescripcionNoticia noticia, String url) {
		this.noticia = noticia;
		this.url = url;
	}

	/**
	 * Null or empty urls do nothing. A failure to start the viewer, such as no app handling the
	 * link, is ignored.
	 */
	@Override public void onClick(View v) {
		
		if (url != null && url.length() > 0) {			
			try {
				noticia.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));	
			}catch(Exception e) {}			
		}
	}
}

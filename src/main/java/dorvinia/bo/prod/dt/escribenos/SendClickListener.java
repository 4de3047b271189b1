/*
 * Forwards each click on the send button to sendMessage on the screen it was built with.
 */
package dorvinia.bo.prod.dt.escribenos;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	
	final ContenedorEscribenos screen;
	
	SendClickListener(ContenedorEscribenos contenedor) {
		screen = contenedor;
	}

	@Override
	public void onClick(View v) {
		screen.sendMessage();
	}

}

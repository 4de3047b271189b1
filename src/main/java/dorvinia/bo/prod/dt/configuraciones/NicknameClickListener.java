package dorvinia.bo.prod.dt.configuraciones;

import android.view.View;

/**
 * Objeto que sera llamado cuando el usuario haga click
 * sobre el boton para enviar el nick name.
 * */
class NicknameClickListener implements View.OnClickListener
{
	final ContenedorConfiguraciones activity;
	
	/**
	 * Constructor del metodo.
	 * @param activity
	 * */
	NicknameClickListener(ContenedorConfiguraciones activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v)
	{
		// Every click runs validation, and a send task starts only if the nickname is valid.
		activity.sendNickname();
	}
}

package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class SecondSectionClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	SecondSectionClickListener(ContenedorEquipo equipo)
	{
		this.equipo =  equipo;
	}

    /**
     * Sobreescritura del metodo onClick
     * */
	@Override
	public void onClick(View v)
	{
		// When expanded, the section collapses over 200 ms and its height is saved in
		// indexB. When collapsed, it expands over 250 ms back to indexB.
		if(equipo.toggleB)
		{
			equipo.setArrowImage(equipo.arrowB, true);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutB, 200, 1);
			equipo.indexB = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.groupLayoutB.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.arrowB, false);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutB, 250, 0);
			animation.setTargetHeight(equipo.indexB);
			equipo.groupLayoutB.startAnimation(animation);
		}
		equipo.toggleB = !equipo.toggleB;
	}

}

package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class GroupBClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	GroupBClickListener(ContenedorEquipo equipo)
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
		// heightB. When collapsed, it expands over 250 ms back to heightB.
		if(equipo.expandedB)
		{
			equipo.setArrowImage(equipo.arrowB, true);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutB, 200, 1);
			equipo.heightB = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.groupLayoutB.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.arrowB, false);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutB, 250, 0);
			animation.setTargetHeight(equipo.heightB);
			equipo.groupLayoutB.startAnimation(animation);
		}
		equipo.expandedB = !equipo.expandedB;
	}

}

package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class GroupDClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	GroupDClickListener(ContenedorEquipo equipo)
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
		// heightD. When collapsed, it expands over 250 ms back to heightD.
		if(equipo.expandedD)
		{
			equipo.setArrowImage(equipo.arrowD, true);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutD, 200, 1);
			equipo.heightD = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.groupLayoutD.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.arrowD, false);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutD, 250, 0);
			animation.setTargetHeight(equipo.heightD);
			equipo.groupLayoutD.startAnimation(animation);
		}
		equipo.expandedD = !equipo.expandedD;
	}
}

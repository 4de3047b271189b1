package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class GroupEClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	GroupEClickListener(ContenedorEquipo equipo)
	{
		this.equipo = equipo;
	}

    /**
     * Sobreescritura del metodo onClick
     * */
	@Override
	public void onClick(View v)
	{
		// When expanded, the section collapses over 200 ms and its height is saved in
		// heightE. When collapsed, it expands over 250 ms back to heightE.
		if(equipo.expandedE)
		{
			equipo.setArrowImage(equipo.arrowE, true);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutE, 200, 1);
			equipo.heightE = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.groupLayoutE.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.arrowE, false);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutE, 250, 0);
			animation.setTargetHeight(equipo.heightE);
			equipo.groupLayoutE.startAnimation(animation);
		}
		equipo.expandedE = !equipo.expandedE;
	}

}

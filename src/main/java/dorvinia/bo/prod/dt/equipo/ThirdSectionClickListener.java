package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class ThirdSectionClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	ThirdSectionClickListener(ContenedorEquipo equipo)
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
		// indexC. When collapsed, it expands over 250 ms back to indexC.
		if(equipo.toggleC)
		{
			equipo.setArrowImage(equipo.arrowC, true);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutC, 200, 1);
			equipo.indexC = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.groupLayoutC.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.arrowC, false);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutC, 250, 0);
			animation.setTargetHeight(equipo.indexC);
			equipo.groupLayoutC.startAnimation(animation);
		}
		equipo.toggleC = !equipo.toggleC;
	}

}

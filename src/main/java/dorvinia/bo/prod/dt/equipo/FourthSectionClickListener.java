package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class FourthSectionClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	FourthSectionClickListener(ContenedorEquipo equipo)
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
		// sectionHeight. When collapsed, it expands over 250 ms back to sectionHeight, which all
		// five sections share.
		if(equipo.fourthSectionExpanded)
		{
			equipo.setArrowImage(equipo.fourthSectionArrow, true);
			final HeightAnimation animation = new HeightAnimation(equipo.fourthSectionLayout, 200, 1);
			equipo.sectionHeight = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.fourthSectionLayout.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.fourthSectionArrow, false);
			final HeightAnimation animation = new HeightAnimation(equipo.fourthSectionLayout, 250, 0);
			animation.setTargetHeight(equipo.sectionHeight);
			equipo.fourthSectionLayout.startAnimation(animation);
		}
		equipo.fourthSectionExpanded = !equipo.fourthSectionExpanded;
	}
}

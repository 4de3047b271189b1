package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class FifthSectionClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	FifthSectionClickListener(ContenedorEquipo equipo)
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
		// sectionHeight. When collapsed, it expands over 250 ms back to sectionHeight, which all
		// five sections share.
		if(equipo.fifthSectionExpanded)
		{
			equipo.setArrowImage(equipo.fifthSectionArrow, true);
			final HeightAnimation animation = new HeightAnimation(equipo.fifthSectionLayout, 200, 1);
			equipo.sectionHeight = animation.getViewHeight();
			// Start the animation on the chosen layout
			equipo.fifthSectionLayout.startAnimation(animation);
		}
		else
		{
			equipo.setArrowImage(equipo.fifthSectionArrow, false);
			final HeightAnimation animation = new HeightAnimation(equipo.fifthSectionLayout, 250, 0);
			animation.setTargetHeight(equipo.sectionHeight);
			equipo.fifthSectionLayout.startAnimation(animation);
		}
		equipo.fifthSectionExpanded = !equipo.fifthSectionExpanded;
	}

}

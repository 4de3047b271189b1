package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class FirstSectionClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	FirstSectionClickListener(ContenedorEquipo equipo)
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
		if(equipo.firstSectionExpanded)
		{
			equipo.setArrowImage(equipo.firstSectionArrow, true);
			final HeightAnimation animation = new HeightAnimation(equipo.firstSectionLayout, 200, 1);
			equipo.sectionHeight = animation.getViewHeight();
			equipo.firstSectionLayout.startAnimation(animation);
			// When the collapse ends, this listener releases the animation and clears it from the
			// layout.
			animation.setAnimationListener(new AnimationEndListener(this, animation));
		}
		else
		{
			equipo.setArrowImage(equipo.firstSectionArrow, false);
			final HeightAnimation animation = new HeightAnimation(equipo.firstSectionLayout, 250, 0);
			animation.setTargetHeight(equipo.sectionHeight);
			equipo.firstSectionLayout.startAnimation(animation);
		}
		equipo.firstSectionExpanded = !equipo.firstSectionExpanded;
	}
}

package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto para manejar los eventos de interaccion del 
 * usuario con la lista del equipo.
 */
class GroupAClickListener implements View.OnClickListener
{
	/**
	 * Objeto de la actividad.
	 */
	final ContenedorEquipo equipo;
	
	/**
	 * Constructor del la actividad.
	 * @param equipo de tipo ContenedorEquipo.
	 */
	GroupAClickListener(ContenedorEquipo equipo)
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
		// heightA. When collapsed, it expands over 250 ms back to heightA.
		if(equipo.expandedA)
		{
			equipo.setArrowImage(equipo.arrowA, true);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutA, 200, 1);
			equipo.heightA = animation.getViewHeight();
			equipo.groupLayoutA.startAnimation(animation);
			// When the collapse ends, this listener releases the animation and clears it from the
			// layout.
			animation.setAnimationListener(new AnimationEndListener(this, animation));
		}
		else
		{
			equipo.setArrowImage(equipo.arrowA, false);
			final HeightAnimation animation = new HeightAnimation(equipo.groupLayoutA, 250, 0);
			animation.setTargetHeight(equipo.heightA);
			equipo.groupLayoutA.startAnimation(animation);
		}
		equipo.expandedA = !equipo.expandedA;
	}
}

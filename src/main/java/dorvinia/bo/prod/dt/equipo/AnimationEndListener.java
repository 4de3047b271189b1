package dorvinia.bo.prod.dt.equipo;

import android.view.animation.Animation;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Objeto que detecta la finalizacion de la animacion
 * de stramiento de la lista.
 */
class AnimationEndListener implements Animation.AnimationListener
{
	/**
	 * Objeto actual que se esta utilizando.
	 */
	final GroupAClickListener owner;
	
	/**
	 * Objeto de la animacion dentro de la vista.
	 */
	private final HeightAnimation animation;
	
	/**
	 * Constructor del metodo.
	 * @param animation de tipo HeightAnimation
	 */
	AnimationEndListener(GroupAClickListener owner, HeightAnimation animation)
	{
		this.owner = owner;
		this.animation = animation;
	}
	
	
	@Override
   	public void onAnimationEnd(Animation animation)
   	{
   		// Releases the finished collapse animation and detaches it from group A's
   		// layout.
   		this.animation.release();
   		owner.equipo.groupLayoutA.clearAnimation();
   	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}

}

/*
 * Animates a view's LinearLayout height between zero and a target height. Mode 0 grows it from 0
 * and leaves it at the target; any other mode shrinks it from the target and then hides the view
 * with GONE. The target starts as the view's height at construction and can be replaced with
 * setTargetHeight before the animation runs.
 */
package dorvinia.bo.prod.dt.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class HeightAnimation extends Animation 
{
    private int height;
    private View view;
    private LinearLayout.LayoutParams params;
    private int mode;

    /**
     * v's layout params must be LinearLayout.LayoutParams or the cast throws; getHeight returns 0
     * if v has not been laid out yet.
     */
    public HeightAnimation(View v, int time, int m) 
    {
    	setDuration(time);  
        view=v;
        height=view.getHeight();
        params =(LinearLayout.LayoutParams)v.getLayoutParams();
        mode=m;
        
		if(mode==0)//expand
		{
			params.height=0;
		}
		else
		{
			params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		}
		v.setVisibility(View.VISIBLE);
    }
    
    /**
     * After release, applyTransformation and getViewHeight would dereference null, so call it only
     * once the animation has finished.
     */
    public void release()
    {
    	view=null;
    	params=null;
    }
    
    public void setTargetHeight(final int h)
    {
    	height=h;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) 
    {
        super.applyTransformation(interpolatedTime, t);
        // With height 200 and interpolatedTime 0.25, expand sets 50 and collapse sets 150.
        if (interpolatedTime < 1.0f) 
        {
        	if(mode==0)//expand
        		params.height =(int)(height * interpolatedTime);
        	else//collapse
        		params.height =(int)(height * (1 - interpolatedTime));
            view.requestLayout();
        }
        else 
        {
        	if(mode==0)//expand
        	{
        		params.height=height;
        		view.requestLayout();
        	}
        	else//collapse
        		view.setVisibility(View.GONE);
        }
    }
    
    public int getViewHeight()
    {
    	return view.getHeight();
    }
}

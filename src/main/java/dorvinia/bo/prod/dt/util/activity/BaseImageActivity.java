package dorvinia.bo.prod.dt.util.activity;

import android.app.Activity;

import dorvinia.bo.prod.dt.b.b.f_2;

public abstract class BaseImageActivity extends Activity 
{
	/**
	 * Each activity holds whatever f_2.a() returns when it is created.
	 */
	public f_2 imageLoader = f_2.a();
}

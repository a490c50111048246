/*
 * Provides a RelativeLayout base that switches between a remembered enabled color and a fixed grey
 * in setEnabled, and keeps redrawing while a view animation runs.
 */
package com.quavofen.material3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout 
{
	// enabled background color
	int enabledColor;
	// disabled background color
	final int disabledColor = Color.parseColor("#E2E2E2");
	
	// animation state of button
	boolean animating = false;
	
	private Context context;

	/*****************************************************************/
	/**********************   Protected Functions  *******************/
	/*****************************************************************/
	protected Context getCtx() 
	{
		return this.context;
	}
	
	@Override
	protected void onAnimationEnd()
	{
		super.onAnimationEnd();
		animating = false;
	}


	@Override
	protected void onAnimationStart() 
	{
		super.onAnimationStart();
		animating = true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// onAnimationStart and onAnimationEnd toggle this flag, so each frame requests the next
		// one until the animation ends.
		if (animating) 
			invalidate();
	}
	
	public CustomView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	public void setEnabled(boolean enabled) 
	{
		// super.setEnabled goes first so that an override of setBackgroundColor, such as Button's,
		// sees the new state when deciding whether to remember the color.
		super.setEnabled(enabled);
		if(enabled)
			setBackgroundColor(enabledColor);
		else
			setBackgroundColor(disabledColor);
		
		invalidate();
	}
}

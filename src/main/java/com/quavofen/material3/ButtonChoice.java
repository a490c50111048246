/*
 * Sets up a choice-style rectangle button that draws the ripple bitmap inset by 1dp and takes its
 * background color from a color resource.
 */
package com.quavofen.material3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.quavofen.libmaterials.ColorResources;
import com.quavofen.libmaterials.DrawableResources;
import com.quavofen.mylib.android.CommonUtils;

/**
 * A custom Choice Button implementation
 */
public class ButtonChoice extends ButtonRectangle 
{
	/*****************************************************************/
	/**********************   Protected Functions  *******************/
	/*****************************************************************/
	public ButtonChoice(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		// initialize view
		initView();
	}
	
	@Override
	protected void initView()
	{
		super.initView();
		backgroundRes = DrawableResources.btn_choice_light;
	}
	
	@Override
	protected void drawChoice(Canvas canvas)
	{
		// The source runs from the bitmap's origin to 1dp short of the view size, and the
		// destination is the view inset by 1dp on every side, so the ripple is scaled into that
		// frame. Each call also advances the ripple one step through createRippleBitmap.
		final Rect src = new Rect(0, 0, (int) (getWidth() - CommonUtils.dpToPixels(1, getResources())),
																	 (int) (getHeight() - CommonUtils.dpToPixels(1, getResources())));
		final Rect dst = new Rect((int) CommonUtils.dpToPixels(1, getResources()),
				(int) CommonUtils.dpToPixels(1, getResources()),
				(int) (getWidth() - CommonUtils.dpToPixels(1, getResources())),
				(int) (getHeight() - CommonUtils.dpToPixels(1, getResources())));
		canvas.drawBitmap(createRippleBitmap(), src, dst, null);
	}
	
	@Override
	protected void setAttributes(AttributeSet pAttrs) 
	{
		super.setAttributes(pAttrs);
		// In layout preview the color resource is not applied; otherwise setBackgroundColor also
		// recomputes the ripple color from the new base.
		if (isInEditMode()) 
		{
			return;
		}
		setBackgroundColor(CommonUtils.getColorCompat(getCtx(),
				ColorResources.my_color_light4)); // sets background color
	}
}

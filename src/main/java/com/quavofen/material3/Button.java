/*
 * Implements an abstract button view that draws a circular touch ripple and holds back its click
 * callback until the ripple finishes growing. onTouchEvent records the touch point and the
 * starting radius, and createRippleBitmap, called from drawing code such as
 * ButtonChoice.drawChoice, paints the current circle and advances the radius. Both share the
 * rippleX, rippleY and rippleRadius state, and -1 coordinates mark that there is no touch point.
 * setBackgroundColor keeps the base color, the remembered enabled color and the ripple color in
 * step. Subclasses supply the attributes, the text handling and the background resource.
 */
package com.quavofen.material3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavofen.libmaterials.ResourceIds;
import com.quavofen.mylib.android.CommonUtils;

/**
 * A custom Button base implementation with a ripple effect
 */
public abstract class Button extends CustomView
{
	/*****************************************************************/
	/********************   Members Variables  ***********************/
	/*****************************************************************/
	// min width
	int minWidth;
	// min height
	int minHeight;
	// background drawable
	int backgroundRes;
	
	// button animate
	boolean animate = true;
	// button color
	int baseColor = Color.parseColor("#1E88E5");
	
	// ripple animation speed
	private float rippleSpeed = 12f;
	// default ripple color
	private Integer defaultRippleColor;
	// custom ripple color (for setMyRippleColor() method)
	private Integer myRippleColor;
	
	// x position of ripple
	float rippleX = -1;
	// y position of ripple
	float rippleY = -1;
	
	// ripple size
	private int rippleSize = 3;
	// ripple radius
	float rippleRadius = -1;

	// ripple valid/invalid state
	private boolean rippleEnabled;

	// onClick listener
	View.OnClickListener clickListener;


	/*****************************************************************/
	/********************   Private Functions  ***********************/
	/*****************************************************************/

	private boolean isRippleEnabled()
	{
		return rippleEnabled;
	}

	private Integer getMyRippleColor()
	{
		return myRippleColor;
	}
	
	/**
	 * A color set with setMyRippleColor wins; otherwise the default is used, and the result is
	 * null if neither was set.
	 */
	private Integer getRippleColor()
	{
		if (getMyRippleColor() != null)
		{
			return getMyRippleColor();
		}
		else
		{
			return defaultRippleColor;
		}
	}
	
	public Bitmap createRippleBitmap()
	{
		// The bitmap is 6dp narrower and 7dp shorter than the view, and a new, fully transparent
		// bitmap is allocated on every call.
		Bitmap outputBitmap = Bitmap.createBitmap((int) (getWidth() - CommonUtils.dpToPixels(6, getResources())),
				(int) (getHeight() - CommonUtils.dpToPixels(7, getResources())), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(outputBitmap);
		canvas.drawARGB(0, 0, 0, 0);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getRippleColor());
		canvas.drawCircle(rippleX, rippleY, rippleRadius, paint);
		// Growth starts only once the radius exceeds the starting size, and ACTION_UP pushes it
		// past that by adding 1. For example, height 48 and rippleSize 3 give 16; after release
		// the radius is 17, then 29, 41 and so on at speed 12.
		if (rippleRadius > getHeight() / rippleSize)
		{
			rippleRadius += rippleSpeed;
		}
		// When the circle reaches the view width, the ripple resets and, with animate on, the
		// click listener fires here instead of on release.
		if (rippleRadius >= getWidth()) 
		{
			rippleX = -1;
			rippleY = -1;
			rippleRadius = getHeight() / rippleSize;
			if (clickListener != null && animate)
			{
				clickListener.onClick(this);
			}
		}
		return outputBitmap;
	}

	/**
	 * Darkens the base color by subtracting 30 from each channel, clamped at 0; for example, (20,
	 * 100, 200) becomes (0, 70, 170). The alpha byte is dropped, so the result is opaque.
	 */
	protected int computeDarkerColor()
	{
		final int base = baseColor;
		int r = (base >> 16) & 0xFF;	
		int g = (base >> 8) & 0xFF;	
		int b = (base >> 0) & 0xFF;	
		final int diff = 30;	

		r -= diff;
		g -= diff;
		b -= diff;
		
		// don't let a component
		// go below zero.
		if(r < 0){
			r = 0;
		}
		
		if(g < 0){
			g = 0;
		}
		
		if(b < 0){
			b = 0;
		}
		
		return Color.rgb(r, g, b);
	}

	
	/*****************************************************************/
	/**********************   Protected Functions  *******************/
	/*****************************************************************/
	public Button(Context context, AttributeSet attrs) 
	{
		// Order matters: the view is initialized first, animate defaults to true when the res-auto
		// attribute is absent, and enabledColor and the fallback ripple color are read only after
		// the subclass's setAttributes may have changed baseColor.
		super(context, attrs);

		// initialize view
		initView();
		// set attribute
		animate = attrs.getAttributeBooleanValue(
				"http://schemas.android.com/apk/res-auto", "animate", true);

		setAttributes(attrs);
		enabledColor = baseColor;
		// Keeps a ripple color already set, for instance by setBackgroundColor during
		// setAttributes, and derives one from the base color only otherwise.
		if (getRippleColor() == null)
			this.setRippleColor(computeDarkerColor());
		
		setEnableRipple(true);
	}
	
	/**
	 * Subclasses read their XML attributes here; it runs inside the Button constructor, before
	 * subclass field initializers have run.
	 */
	protected abstract void setAttributes(AttributeSet pAttrs);


	/**
	 * Converts the dp size fields to pixels and applies the background resource, which
	 * setBackgroundColor then recolors.
	 */
	protected void initView()
	{
		setMinimumHeight((int) CommonUtils.dpToPixels(minHeight, getResources()));
		setMinimumWidth((int) CommonUtils.dpToPixels(minWidth, getResources()));
		setBackgroundResource(backgroundRes);
		setBackgroundColor(baseColor);
	}
	
	protected int getRippleSize() 
	{
		return rippleSize;
	}
	
	protected void setRippleSize(int pRippleSize) 
	{
		this.rippleSize = pRippleSize;
	}
	
	protected void setRippleColor(Integer pRippleColor) 
	{
		this.defaultRippleColor = pRippleColor;
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		if (!gainFocus) 
		{
			rippleX = -1;
			rippleY = -1;
		}
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) 
	{
		// Returning true keeps touch events away from child views, so the whole button handles
		// every gesture in onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Invalidating on every event redraws the ripple; the method always returns true, which
		// consumes the whole gesture even while disabled.
		invalidate();

		// With the ripple switched off, touches are still consumed but produce no ripple and no
		// click.
		if (isEnabled() && isRippleEnabled()) 
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{
				// Uses integer division, and createRippleBitmap's growth check compares against
				// this same starting radius.
				rippleRadius = getHeight() / rippleSize;
				rippleX = event.getX();
				rippleY = event.getY();
			} 
			else if (event.getAction() == MotionEvent.ACTION_MOVE) 
			{
				rippleRadius = getHeight() / rippleSize;
				rippleX = event.getX();
				rippleY = event.getY();

				// Dragging outside the bounds clears the touch point; each move restarts the
				// ripple at its base radius.
				if (!((event.getX() <= getWidth()) && (event.getX() >= 0) && (event
						.getY() <= getHeight()) && (event.getY() >= 0))) 
				{
					rippleX = -1;
					rippleY = -1;
				}
			} 
			else if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				if ((event.getX() <= getWidth()) && (event.getX() >= 0)
						&& (event.getY() <= getHeight()) && (event.getY() >= 0)) 
				{
					// Bumping the radius past its starting size begins the growth in
					// createRippleBitmap; without animation, the click fires right away instead of
					// when the ripple ends.
					rippleRadius += 1;
					if (!animate) 
					{
						if (clickListener != null) 
						{
							clickListener.onClick(this);
						}
					}
				} 
				else {
					rippleX = -1;
					rippleY = -1;
				}
			} 
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) 
			{
				rippleX = -1;
				rippleY = -1;
			}
		}
		return true;
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// enabledColor is updated only while enabled, so the grey applied by
		// CustomView.setEnabled(false) does not replace the color restored on re-enabling.
		baseColor = color;
		
		// remember the color to restore when enabled
		if(isEnabled())
			enabledColor = baseColor;
		
		// Expects a LayerDrawable background with a GradientDrawable layer under id
		// shape_bacground; any other background throws, the exception is ignored, and the ripple
		// color is left unchanged.
		try
		{
			LayerDrawable bgLayerDrawable = (LayerDrawable)getBackground();
			GradientDrawable bgShapeDrawable = (GradientDrawable) bgLayerDrawable
					.findDrawableByLayerId(ResourceIds.shape_bacground);
			bgShapeDrawable.setColor(baseColor);

			// adjust ripple color
			this.setRippleColor(computeDarkerColor());
			
		}	
		catch (Exception ignored){
		}
	}
	
	
	// return child's text view element
	public abstract TextView getTextView();
	// enable ripple animation method
	public void setEnableRipple(boolean pEnabled) 
	{
		this.rippleEnabled = pEnabled;
	}
	// set ripple speed method
	public void setRippleSpeed(float pRippleSpeed) 
	{
		// Pixels added to the radius on each createRippleBitmap call once growth has started.
		this.rippleSpeed = pRippleSpeed;
	}
	// get ripple speed method
	public float getRippleSpeed() 
	{
		return this.rippleSpeed;
	}
	// set custom ripple color method
	public void setMyRippleColor(Integer pMyRippleColor)
	{
		this.myRippleColor = pMyRippleColor;
	}

	@Override
	public void setOnClickListener(OnClickListener pListener) 
	{
		// The listener is stored instead of being passed to View, so clicks reach it only through
		// the ripple logic.
		this.clickListener = pListener;
	}
	
	abstract float getTextSize();
	abstract void setText(Spanned pSpanned);
	abstract void setTextSize(float pTextSize);
	abstract void setTypeface(Typeface pTypeface);

}

package com.quavofen.material3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A rectangular button: its text child comes from android:text, android:textSize and
 * android:textColor, and while a ripple runs each frame draws it through drawChoice.
 */
public abstract class ButtonRectangle extends Button
{
	// Sorted by attribute id, as obtainStyledAttributes needs them.
	private static final int[] TEXT_ATTRS = {
			android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text };

	// No initializer: Button's constructor fills it through setAttributes before this class's
	// initializers would run.
	TextView textButton;

	public ButtonRectangle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// A ViewGroup skips onDraw by default; without this call the ripple frames would never be
		// drawn.
		setWillNotDraw(false);
	}

	@Override
	protected void setAttributes(AttributeSet attrs)
	{
		TypedArray array = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);
		textButton = new TextView(getContext());
		// Indexes 0, 1 and 2 follow the order of TEXT_ATTRS: size, colour, text.
		textButton.setText(array.getText(2));
		textButton.setTextColor(array.getColor(1, Color.WHITE));
		// -1 marks an unset size, which leaves the TextView's default size.
		float size = array.getDimension(0, -1);
		if (size > 0)
		{
			textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
		array.recycle();

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT, TRUE);
		addView(textButton, params);
	}

	protected abstract void drawChoice(Canvas canvas);

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// rippleX is -1 while no ripple runs. During a ripple, invalidate asks for the next frame,
		// so drawing repeats until it is reset.
		if (rippleX != -1)
		{
			drawChoice(canvas);
			invalidate();
		}
	}

	@Override
	public TextView getTextView()
	{
		return textButton;
	}

	@Override
	float getTextSize()
	{
		return textButton.getTextSize();
	}

	@Override
	void setText(Spanned pSpanned)
	{
		textButton.setText(pSpanned);
	}

	@Override
	void setTextSize(float pTextSize)
	{
		// Without a unit the value is taken as sp, unlike the pixels set in setAttributes.
		textButton.setTextSize(pTextSize);
	}

	@Override
	void setTypeface(Typeface pTypeface)
	{
		textButton.setTypeface(pTypeface);
	}
}

/*
 * A ViewGroup that places children left to right and starts a new row when the next child would
 * pass the width limit or the previous child asked for a break. onMeasure works out each child's
 * position and stores it in that child's LayoutParams. onLayout only reads those positions, so it
 * depends on measure having run. Gaps default to the view's horizontalSpacing and verticalSpacing
 * attributes, and each child can override the horizontal gap. drawChild adds red marker lines
 * showing per-child spacing and breaks.
 */
package com.quavofen.libsids;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;
	private Paint linePaint;


	/**
	 * Other params are converted by generateLayoutParams(ViewGroup.LayoutParams), which keeps only
	 * width and height.
	 */
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof FlowLayout.LayoutParams;
	}

	/**
	 * A positive per-child spacing draws a dimension line across the gap, with 8 px ticks at both
	 * ends. A breakLine flag draws a 6 px L mark. The group-wide spacing is never drawn.
	 */
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean drawnChild = super.drawChild(canvas, child, drawingTime);
		FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();

		if (lp.horizontalSpacing > 0) {
			float x = child.getRight();
			float y = child.getTop() + child.getHeight() / 2.0F;
			canvas.drawLine(x, y - 4.0F, x, y + 4.0F, this.linePaint);
			canvas.drawLine(x, y, x + lp.horizontalSpacing, y, this.linePaint);
			canvas.drawLine(x + lp.horizontalSpacing, y - 4.0F, x + lp.horizontalSpacing, y + 4.0F, this.linePaint);
		}

		if (lp.breakLine) {
			float x = child.getRight();
			float y = child.getTop() + child.getHeight() / 2.0F;
			canvas.drawLine(x, y, x, y + 6.0F, this.linePaint);
			canvas.drawLine(x, y + 6.0F, x + 6.0F, y + 6.0F, this.linePaint);
		}

		return drawnChild;
	}

	/**
	 * The left and top arguments are ignored. Positions are already relative to this view, with
	 * padding included.
	 */
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = this.getChildCount();

		for (int i = 0; i < count; ++i) {
			View child = this.getChildAt(i);
			FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();
			int childLeft = lp.positionX;
			int childTop = lp.positionY;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
		}

	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the right padding is subtracted, because the offset itself starts at the left
		// padding.
		int widthLimit = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight();
		// When UNSPECIFIED, nothing wraps and everything stays on one row.
		boolean isWithinLimit = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int verticalOffset = this.getPaddingTop();
		int horizontalOffset = this.getPaddingLeft();
		int count = this.getChildCount();
		int maxRight = 0;
		int maxHeight = 0;
		boolean newLine = false;
		int horizontalSpace = 0;
		boolean breakLine = false;

		for (int i = 0; i < count; ++i) {
			View child = this.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				LayoutParams params = (LayoutParams) child.getLayoutParams();
				this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
				// The previous child's trailing gap, which is subtracted from a finished row's
				// right edge.
				int lastSpace = horizontalSpace;
				horizontalSpace = this.horizontalSpacing;
				// A negative value, the XML default -1, falls back to the group spacing.
				if (params.horizontalSpacing >= 0) {
					horizontalSpace = params.horizontalSpacing;
				}
				// A breakLine set by the previous child forces this child onto a new row. Spacing
				// is not counted in the overflow test, and a child that starts a row stays on it.
				newLine = isWithinLimit && (breakLine || horizontalOffset > this.getPaddingLeft()
						&& horizontalOffset + child.getMeasuredWidth() > widthLimit);
				if (newLine) {
					// The new row starts below the tallest child of the row before it.
					verticalOffset += maxHeight + this.verticalSpacing;
					maxRight = Math.max(maxRight, horizontalOffset - lastSpace);
					horizontalOffset = this.getPaddingLeft();
					maxHeight = 0;
				}

				params.positionX = horizontalOffset;
				params.positionY = verticalOffset;
				// With left padding 10, a child 100 px wide and spacing 8, the next child starts
				// at 118.
				horizontalOffset += child.getMeasuredWidth() + horizontalSpace;
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
				breakLine = params.breakLine;
			}
		}

		// the last row is always open here and still has to be accounted for
		verticalOffset += maxHeight;
		// The trailing gap of the last child is removed. With no visible children this yields the
		// left padding.
		maxRight = Math.max(maxRight, horizontalOffset - horizontalSpace);

		maxRight += this.getPaddingRight();
		verticalOffset += this.getPaddingBottom();
		// resolveSize keeps the size within an AT_MOST or EXACTLY spec.
		this.setMeasuredDimension(resolveSize(maxRight, widthMeasureSpec), resolveSize(verticalOffset, heightMeasureSpec));
	}

	protected FlowLayout.LayoutParams generateDefaultLayoutParams() {
		return new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public FlowLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new FlowLayout.LayoutParams(this.getContext(), attrs);
	}

	protected FlowLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new FlowLayout.LayoutParams(p.width, p.height);
	}

	/**
	 * positionX and positionY are outputs of onMeasure, not inputs.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int horizontalSpacing;
		public boolean breakLine;
		int positionX;
		int positionY;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray array = context.obtainStyledAttributes(attrs, Styleable.FlowLayout_LayoutParams);

			try {
				// -1 means the child inherits the group spacing.
				this.horizontalSpacing = array.getDimensionPixelSize(
						Styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
				this.breakLine = array.getBoolean(
						Styleable.FlowLayout_LayoutParams_layout_breakLine, false);
			} finally {
				array.recycle();
			}
		}

		/**
		 * Leaves horizontalSpacing at 0, which counts as an explicit zero gap and overrides the
		 * group value.
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/**
	 * Both spacings default to 0 when their attributes are absent.
	 */
	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, Styleable.FlowLayout);
		try {
			this.horizontalSpacing = array.getDimensionPixelSize(
					Styleable.FlowLayout_horizontalSpacing, 0);
			this.verticalSpacing = array.getDimensionPixelSize(
					Styleable.FlowLayout_verticalSpacing, 0);
		} finally {
			array.recycle();
		}

		this.linePaint = new Paint();
		this.linePaint.setAntiAlias(true);
		this.linePaint.setColor(Color.RED);
		this.linePaint.setStrokeWidth(2.0F);
	}
}

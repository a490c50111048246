package com.quavofen.libsids;

/**
 * The FlowLayout attribute sets and the indexes into them; each is the generated R value.
 */
public final class Styleable {
	/**
	 * The index fields address the arrays: the first two index into FlowLayout, the last two into
	 * FlowLayout_LayoutParams.
	 */
	public static final int[] FlowLayout = R.styleable.FlowLayout;
	public static final int FlowLayout_horizontalSpacing = R.styleable.FlowLayout_horizontalSpacing;
	public static final int FlowLayout_verticalSpacing = R.styleable.FlowLayout_verticalSpacing;
	public static final int[] FlowLayout_LayoutParams = R.styleable.FlowLayout_LayoutParams;
	public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing;
	public static final int FlowLayout_LayoutParams_layout_breakLine = R.styleable.FlowLayout_LayoutParams_layout_breakLine;
}

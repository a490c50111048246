/*
 * A ListView that draws an index strip along its right edge and scrolls the list when the user
 * touches or drags on that strip. The sort mode stored under "keyModeSort" picks the strip.
 * AlphaA, AlphaZ and any sort not listed in dispatchIndex get a column of the adapter's section
 * letters, with a bubble showing the chosen section. The size, risk, activity and duration sorts
 * get a triangle instead. Each draw records indexX, the strip's left edge, and the letter row
 * height, and the touch handlers rely on both values to hit-test and map y to a list position.
 */
package com.quavofen.libsids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import com.quavofen.libsids.loader.AppListLoader;
import com.quavofen.mylib.android.CommonUtils;
import com.quavofen.mylib.android.Prefs;

public class FastSearchListView extends ListView {

	/**
	 * Kept for preference reads, display density and the theme highlight color.
	 */
	private Context context;

	/**
	 * Stays null in edit mode, because init creates it only outside edit mode.
	 */
	private IndicatorController indicator;

	/**
	 * Label of the section last reached by dragging. A null or empty value keeps the bubble
	 * hidden.
	 */
	private String sectionSelected;

	/**
	 * Section labels taken from the adapter. They are replaced only when a SectionIndexer adapter
	 * is set.
	 */
	private String [] sections;

	/**
	 * Pixel height of one letter row, written by each letter-strip draw. It is zero until the
	 * first such draw, and scrollToSection ignores touches while it is zero.
	 */
	private int indexHeight;

	/**
	 * Cleared by TouchHandler after a release and set again by scrollToSection.
	 */
	private boolean indicatorVisible = true;

	/**
	 * While true, letters draw at alpha 255 instead of 120 and the triangle at 150 instead of 90.
	 */
	private boolean touching;

	private Handler hideHandler;

	/**
	 * Left edge of the strip in view coordinates, rewritten on every draw. It is 0 before the
	 * first draw.
	 */
	private float indexX;



	public FastSearchListView(Context context, String label) {
		super(context);

		init(context);
	}

	public FastSearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public FastSearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}


	/**
	 * Only the letter sorts get a nonzero margin: 0.8 of a row in portrait and 1.2 in landscape.
	 * For example, 40 px rows give 32 or 48. The margin pushes letter baselines down, and
	 * scrollToSection adds the same amount back when mapping y.
	 */
	private float getScrollBarMargin(){

		float margin = 0;
		AppListLoader.SortOption sort = getSortMode();
		switch (sort){
			case AlphaA:
			case AlphaZ:
				margin = indexHeight * 0.8f;
				if(CommonUtils.isLandscape(context)){
					margin = indexHeight * 1.2f;
				}	
				break;
		}
		return margin;
	}


	private String getSectionSelected(){
		return sectionSelected;
	}

	/**
	 * Preferences are read on every call, so a sort change shows on the next draw or touch. AlphaA
	 * is the default.
	 */
	private AppListLoader.SortOption getSortMode(){
		int m = Prefs.getInt(context, "keyModeSort", AppListLoader.SortOption.AlphaA.ordinal());
		return AppListLoader.SortOption.fromIndex(m);
	}

	private int getIndexHeight() {
		return indexHeight;
	}

	private String [] getSections() {
		return sections;
	}

	/**
	 * Returns -1 when there are no sections, which is kept apart from an empty array (0).
	 * drawSections stops in both cases.
	 */
	private int getSectionSize() {
		return (getSections() == null) ? -1 : getSections().length;
	}

	private static float getDensity(Context context) {
		Resources resources = context.getResources();
		return resources.getDisplayMetrics().density;
	}

	private boolean isTouching(){
		return touching;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The strip is drawn after the children so that it sits on top of the rows.
		super.dispatchDraw(canvas);
		dispatchIndex(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float xTouch = ev.getX();

		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			if(xTouch >= indexX){
				setTouch(true);
				handleTouchY(ev.getY());
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xTouch = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		default:
			setTouch(false);
			break;			
		case MotionEvent.ACTION_UP:
			CommonUtils.logDebug("ActionUp");
			setTouch(false);
			hideHandler = new TouchHandler();
			// The message code is the TouchActionUp ordinal, which handleMessage maps back with
			// fromCode.
			hideHandler.sendEmptyMessageDelayed(BaseActivity.MessageType.TouchActionUp.ordinal(), 3 * 1000);
			break;		
		case MotionEvent.ACTION_MOVE:
			if(xTouch >= indexX){
				handleTouchY(event.getY());
				return true;
			}
			break;
		}
		return super.onTouchEvent(event);
	}


	// Hides the section indicator some time after the touch is released
	@SuppressLint("HandlerLeak")
	private class TouchHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			BaseActivity.MessageType messageType = BaseActivity.MessageType.fromCode(msg.what);

			switch (messageType) {
			case TouchActionUp:
				indicatorVisible = false;
				invalidate();
				break;
			}
		}
	}


	/**
	 * AlphaZ draws the letters in reverse. The eight ranked sorts draw the triangle, and
	 * drawIndexBar picks its direction.
	 */
	private void dispatchIndex(Canvas canvas) {
		AppListLoader.SortOption sort = getSortMode();
		switch(sort){
		default:
			drawSideBar(canvas, true);
			break;
		case AlphaZ:
			drawSideBar(canvas, false);
			break;
		case SizeBig:
		case RiskHigh:
		case ActiveProc:
		case ActiveService:
		case DurationLong:			
			drawIndexBar(canvas);
			break;
		case RiskLow:
		case SizeSmall:
		case DurationShort:
			drawIndexBar(canvas);
			break;
		}
	}


	private void setSections(String [] mSections){
		sections = mSections;
	}

	private void setSectionSelected(String text){
		sectionSelected = text;
	}

	private void setIndexHeight(int h){
		indexHeight = h;
	}

	private void setTouch(boolean b){
		touching = b;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		if(adapter instanceof SectionIndexer){
			Object [] objs = ((SectionIndexer) adapter).getSections();
			setSections((String []) objs);			
		}
	}	

	private void init(Context context) {
		this.context = context;
		if (!isInEditMode()) {
			indicator = new IndicatorController();
		}
	}
	

	private void drawSideBar(Canvas canvas, boolean ascending) {
		SectionLetterDrawer drawer = new SectionLetterDrawer();
		drawer.drawSections(canvas, ascending, this);	
	}

	/**
	 * Fills the strip from top padding to bottom padding with the theme highlight color at alpha
	 * 100.
	 */
	private void drawHighlight(Canvas canvas, float left, float width) {
		if (!isInEditMode()) {
			int color = ThemeUtils.getHighlightColor(context);
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setAlpha(100);
			canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), paint);
		}
	}


	/**
	 * Draws one label per section in equal rows down the strip, then the bubble.
	 */
	private class SectionLetterDrawer {

		/**
		 * Text size is the smaller of half the strip width and the row height. At density 2 the
		 * strip is 56 px, so 28 px is the cap, and 20 px rows give 20.
		 */
		private int getLetterSize() {
			return (int) Math.min(getIndexSize() / 2f, getIndexHeight());
		}

		private float getIndexSize() {
			int stripWidth = 28;
			return getDensity(context) * stripWidth;
		}

		private Paint createPaint() {
			int size = getLetterSize();
			Paint paint = new Paint();
			paint.setColor(Color.GRAY);
			paint.setTextSize(size);
			paint.setAntiAlias(true);
			if (isTouching()) {
				paint.setAlpha(255);
			} else {
				paint.setAlpha(120);
			}
			return paint;
		}

		@SuppressLint("DefaultLocale")
		public void drawSections(Canvas canvas, boolean ascending, View view) {
			float indexSize = getIndexSize();
			indexX = view.getWidth() - view.getPaddingRight() - indexSize;
			drawHighlight(canvas, indexX, indexSize);

			int n = getSectionSize();
			if (n <= 0){
				return;
			}
			int base = 0;

			// Integer division, and base is 0. A 1000 px height with 26 sections gives 38 px rows,
			// and the leftover pixels stay unused.
			int rowHeight = (view.getHeight() - view.getPaddingTop() - getPaddingBottom()) / (n + base);
			setIndexHeight(rowHeight);

			float bias = getScrollBarMargin();
			String s = "";

			Paint paint = createPaint();
			for (int i = 0; i < n; i++) {
				// In descending order row i shows section n-i-1, so the top row shows the last
				// section. scrollToSection applies the same reversal.
				int k = ascending ? i : n - i - 1;
				s = getSectionAt(k).toUpperCase();
				float x = paint.measureText(s, 0, s.length());

				// With base 0 this reduces to indexX + (indexSize - x) / 2, which centers the
				// label in the strip.
				float xStart = indexX + base + (base + indexSize) / 2.0f - x / 2.0f;
				// drawText takes a baseline, so the row height moves each letter down into its
				// own row.
				float yStart = getPaddingTop() + rowHeight * (i + base);
				// Row i's baseline becomes paddingTop + rowHeight*i + margin. In portrait the
				// first baseline therefore sits 0.8 rows down, inside its own row.
				yStart += bias;
				canvas.drawText(s, xStart, yStart, paint);
			}	

			// The bubble is drawn last so that it covers the letters. Only the letter strip draws
			// it.
			indicator.draw(canvas);

		}
	}

	private class IndicatorController {

		private BubbleIndicator bubble;

		IndicatorController(){
			bubble = new BubbleIndicator();
		}

		void draw(Canvas canvas) {
			if(!shouldShow()){
				return;
			}

			bubble.draw(canvas);
		}

		/**
		 * The bubble shows only when it has not been hidden and a non-empty section has been
		 * selected.
		 */
		private boolean shouldShow(){
			if(!indicatorVisible){
				return false;
			}
			if(getSectionSelected() == null){
				return false;
			}

			if(getSectionSelected().equals("")){
				return false;
			}
			
			return true;
		}
	}


	/**
	 * Draws a rounded box centered in the whole view showing the selected section, with a shadow
	 * and a downward arrow under it. draw sets the geometry fields that the helpers read, so the
	 * helpers are only valid after it runs.
	 */
	class BubbleIndicator extends ShapeRenderer{

		private Canvas canvas;

		float width;
		float scale = 1.5f;
		float textScale = 2f;
		private int textSize = 35;
		int padding = 5;

		int cornerRadius = 5;		
		int shadowOffset = 2;

		int textColor = Color.WHITE;
		int lightColor = Color.LTGRAY;
		int shadowColor = Color.BLACK;
		int arrowColor = Color.GRAY;
		private int alpha = 120;

		float baseY;
		float left;
		float right;
		float top;
		float bottom;
		float centerX;

		private void drawArrow() {

			// The arrow's top edge lies on the box bottom, centered on centerX, and its tip points
			// down. A width of 60 gives a 30 px base and a tip 15 px lower.
			int arrowSize = (int) width / 2;
			int halfSize = arrowSize / 2;

			Point xyShape = new Point((int)centerX - halfSize, (int) bottom);
			Point [] offsets = {
					new Point(0, 0),
					new Point(arrowSize, 0),
					new Point(halfSize, halfSize)
			};

			drawPolygon(canvas, xyShape, offsets, arrowColor, alpha);
		}

		@SuppressLint("DefaultLocale")
		private void drawLetter() {
			String str = getSectionSelected().toUpperCase();

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(textSize);
			paint.setColor(textColor);
			paint.setAlpha(alpha);

			float w = paint.measureText(str, 0, str.length());
			float xStart = centerX - w / 2;
			canvas.drawText(str, xStart, baseY, paint);
		}

		void draw(Canvas canvas) {
			this.canvas = canvas;

			// Overwrites the initial 35 with 56 px on every draw, without density scaling.
			textSize = (int) (28.0f * textScale);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(textSize);
			paint.setColor(lightColor);
			paint.setAlpha(alpha);

			Paint.FontMetrics metrics = paint.getFontMetrics();
			// Box content width is the width of a "W" times 1.5, so every label gets the same box.
			width = paint.measureText("W", 0, 1) * scale;
			// getWidth and getHeight here belong to the enclosing list view.
			float x = getWidth() / 2 - width / 2.0f;
			float y = getHeight() / 2;

			// Ascent is negative, so this centers the glyphs vertically on y. Ascent -52 and
			// descent 14 give baseY = y + 19.
			baseY = y - (metrics.ascent + metrics.descent) / 2.0f;
			left = x - padding;
			right = x + width + padding;
			top = baseY + metrics.ascent - padding;
			bottom = baseY + metrics.descent + padding;
			centerX = (left + right) / 2.0f;

			drawBackground();
			drawArrow();
			drawOutline(paint);
			drawLetter();

		}


		/**
		 * The shadow is offset 2 px and drawn first, so the box drawn afterwards covers all but
		 * its lower-right edge.
		 */
		private void drawBackground() {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(textSize);
			paint.setColor(shadowColor);
			paint.setAlpha(alpha);

			RectF rect = new RectF(left + shadowOffset, top + shadowOffset, right + shadowOffset, bottom + shadowOffset);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}

		/**
		 * The paint's default fill style fills the box in light gray rather than stroking it.
		 */
		private void drawOutline(Paint paint) {
			RectF rect = new RectF(left, top, right, bottom);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

		}
	}

	// other shape
	private void drawIndexBar(Canvas canvas) {
		// Large-first sorts get a triangle that is wide at the top. Small-first sorts get one
		// whose point is at the top.
		AppListLoader.SortOption sort = getSortMode();
		switch(sort){
			
		case SizeBig:
		case RiskHigh:
		case ActiveProc:
		case ActiveService:
		case DurationLong:
			new TrackDrawer().drawTrack(canvas, this, false);
			break;
		case RiskLow:
		case SizeSmall:
		case DurationShort:
			new TrackDrawer().drawTrack(canvas, this, true);
			break;
		}
	}

	class TrackDrawer extends ShapeRenderer {


		void drawTrack(Canvas canvas, View view, boolean bInverted){
			int alpha = 90;
			if(isTouching()){
				alpha = 150;
			}
			// Uses the same 28 dp as the letter strip, so indexX and touch hit-testing agree
			// across modes.
			float size = getDensity(context) * 28.0f;
			float height = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
			indexX = view.getWidth() - view.getPaddingRight() - size;

			// A 4 px left inset with width size-4 keeps the triangle's right edge on the strip's
			// right edge.
			int wide = (int) size - 4;
			int high = (int) height;
			int left = (int) indexX + 4;
			int top = view.getPaddingTop();

			// invert vertically
			if(bInverted){
				drawPolygon(canvas, new Point(left, top),
						new Point [] {
						new Point(wide / 2, 0),
						new Point(0, high),
						new Point(wide, high)
				}, Color.GRAY, alpha);
			}else{
				drawPolygon(canvas, new Point(left, top),
						new Point [] {
						new Point(0, 0),
						new Point(wide, 0),
						new Point(wide / 2, high)
				}, Color.GRAY, alpha);
			}
		}
	}

	class ShapeRenderer{

		/**
		 * Offsets are relative to start and are assumed non-negative. The bounds come from the
		 * largest x and y, so PathShape maps the path 1:1 and the drawable only moves it to start.
		 */
		void drawPolygon(Canvas canvas, Point start, Point [] offsets, int bgColor, int alpha) {

			Path path = new Path();

			float width = 0;
			float height = 0;
			for(int i = 0; i < offsets.length; i++){
				int x = offsets[i].x;
				int y = offsets[i].y;

				if(i == 0){
					path.moveTo(x, y);
				}else{
					path.lineTo(x, y);
				}

				if(width < x){
					width = x;
				}
				if(height < y){
					height = y;
				}
			}

			// Closing the path adds the edge from the last point back to the first.
			path.close();

			PathShape shape = new PathShape(path, width, height);
			ShapeDrawable drawable = new ShapeDrawable(shape);
			drawable.getPaint().setColor(bgColor);
			drawable.getPaint().setAlpha(alpha);

			int xStart = start.x;
			int yStart = start.y;
			drawable.setBounds(xStart, yStart, (int) width + xStart, (int) height + yStart);
			drawable.draw(canvas);

		}
	}
	private void handleTouchY(float y){
		AppListLoader.SortOption sort = getSortMode();
		switch(sort){
		case AlphaZ:
		case AlphaA:
			scrollToSection(y);
			break;

		case SizeBig:
		case SizeSmall:
		case RiskHigh:
		case RiskLow:
		case ActiveProc:
		case ActiveService:
		case DurationLong:
		case DurationShort:
		default:
			scrollByRate(y);
			break;
		}
	}

	/**
	 * Maps y proportionally over the whole height. The margin is 0 here, because only letter sorts
	 * have one and they go to scrollToSection. A height of 1000, y of 250 and 200 items give rate
	 * .25 and pos 50, clamped to 0..count-1.
	 */
	private void scrollByRate(float y){
		float bias = getPaddingTop() + getPaddingBottom() + getScrollBarMargin();
		float sectionHeight = getHeight() - bias;
		float yTemp = y - getPaddingTop() + getScrollBarMargin();
		float rate = yTemp / sectionHeight;
		// Requires an adapter to be set.
		int sz = getAdapter().getCount();

		int pos = (int) (rate * sz);
		if(pos >= sz){
			pos = sz - 1;
		}
		if(pos < 0){
			pos = 0;
		}
		setSelection(pos);
		CommonUtils.logDebug("pos="+pos+"cnt="+sz+" rate="+rate);
	}

	/**
	 * With 40 px rows, a 32 px margin and y=100: 100-40+32 = 92, and floor(92/40) gives section 2.
	 * The result is clamped to the section range, then reversed for AlphaZ to match the drawn
	 * order. The adapter must be a SectionIndexer.
	 */
	private void scrollToSection(float y){
		int startIndex = 0;

		if(getIndexHeight() == 0){
			return;
		}	
		float yTemp = y - getPaddingTop() - getIndexHeight();
		float sectionIndex = yTemp;
		float bias = getScrollBarMargin();
		sectionIndex += bias;

		int sec = (int) Math.floor(sectionIndex / getIndexHeight());

		if(sec < 0){
			sec = 0;
		}
		if(sec >= getSectionSize()){
			sec = getSectionSize() - 1;
		}

		AppListLoader.SortOption sortMode = getSortMode();
		if(sortMode == AppListLoader.SortOption.AlphaZ){
			sec = getSectionSize() - sec - 1;
		}
		int pos = ((SectionIndexer)getAdapter()).getPositionForSection(sec);

		// A negative position from the indexer ends the touch without scrolling.
		if(pos < startIndex){
			return;
		}

		// Selects the item before the section start. A section starting at 12 selects 11.
		int deflection = pos > 0 ? -1 : 0;
		setSelection(pos + deflection);

		String tag = getSectionAt(sec);

		setSectionSelected(tag);

		CommonUtils.logDebug(getSectionSelected() + " yTouch=" + y
				+ " y=" + sectionIndex);

		// Reverses the hide done by TouchHandler.
		indicatorVisible = true;
	}

	/**
	 * Returns null when no sections exist. Otherwise the caller must keep pos inside the array.
	 */
	private String getSectionAt(int pos){
		int n = getSectionSize();
		if(n < 0){
			return null;
		}

		return getSections()[pos];
	}
}

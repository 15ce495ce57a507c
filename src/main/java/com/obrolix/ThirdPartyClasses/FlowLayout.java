/*
 * Lays out child views in rows that wrap when the next child would pass the available width, or,
 * when orientation is not HORIZONTAL, in columns that wrap on height. onMeasure does all the
 * placement: it measures each visible child, computes its offset and stores that offset in the
 * child's FlowLayoutParams through setPosition. onLayout only reads those stored offsets, so a
 * measure pass must run before it. Gaps come from a child's own params when set, otherwise from
 * this layout's defaults read from XML. An optional debug mode draws spacing arrows and new-line
 * marks over the children.
 */
package com.obrolix.ThirdPartyClasses;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obrolix.magazinecentral.R;

public class FlowLayout extends ViewGroup {
	// orientation value for laying children out in rows
	private static final int HORIZONTAL = 0;

	// region Fields
	private int horizontalSpacing = 0;
	/**
	 * Default gaps in pixels: horizontalSpacing lies between neighbours on a line and
	 * verticalSpacing between lines; a child's own params override them.
	 */
	private int verticalSpacing = 0;
	private int orientation = HORIZONTAL;
	/**
	 * When true, drawChild calls drawDebugMarks after each child is drawn.
	 */
	private boolean debugDraw = false;

	// endregion

	// region Constructor

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public FlowLayout(Context context) {
		super(context);
		readAttributes(context, null);
	}

	// endregion

	// region Protected Methods

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	protected FlowLayoutParams createDefaultLayoutParams() {
		return new FlowLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
		return new FlowLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams lp) {
		return copyLayoutParams(lp);
	}

	/**
	 * Only width and height carry over; spacing stays unset and newLine stays false.
	 */
	protected FlowLayoutParams copyLayoutParams(ViewGroup.LayoutParams lp) {
		return new FlowLayoutParams(lp);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// When a child is added with params that fail this check, ViewGroup replaces them through
		// generateLayoutParams(LayoutParams), which is what lets onMeasure and onLayout cast
		// without a check.
		return p instanceof FlowLayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Space inside the padding; in row mode this width is the wrap limit for every line.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingRight() - getPaddingLeft();
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// direction and limit pick the main axis: width for rows, height for columns. When that
		// axis is UNSPECIFIED, only newLine causes a wrap.
		int direction = orientation == HORIZONTAL ? widthMode : heightMode;
		int limit = orientation == HORIZONTAL ? measuredWidth : measuredHeight;
		// Along a line, cumulativeUseSpacing is where the current child ends and cumulativeSpacing
		// is where the next one would start (end plus gap). Across lines, cumulativeAlign is the
		// current line's offset, cumulativeSize is its thickness including the gap after it, and
		// lineAlign is its tallest child without that gap. useAlign is only a temporary for the
		// swaps below.
		int lineAlign = 0;
		int cumulativeAlign = 0;
		int useAlign = 0;
		int cumulativeSpacing = 0;
		int cumulativeUseSpacing = 0;
		int cumulativeSize = 0;
		int maxLength = 0;
		int maxThickness = 0;

		final int N = getChildCount();

		for (int i = 0; i < N; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// An EXACTLY size is relaxed to AT_MOST so a child is bounded by the inner space
				// but may be smaller; each child gets the full inner size, not only what remains
				// on the line.
				child.measure(MeasureSpec
						.makeMeasureSpec(
								measuredWidth,
								widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
										: widthMode),
						MeasureSpec
								.makeMeasureSpec(
										measuredHeight,
										heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
												: heightMode));
				FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

				int useHorizontalSpacing = horizontalSpacingOf(lp);
				int useVerticalSpacing = verticalSpacingOf(lp);

				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();

				// in column mode the roles of width and height are swapped
				if (orientation != HORIZONTAL) {
					useAlign = childWidth;
					childWidth = childHeight;
					childHeight = useAlign;

					useAlign = useHorizontalSpacing;
					useHorizontalSpacing = useVerticalSpacing;
					useVerticalSpacing = useAlign;
				}

				// Example in row mode with limit 100, gaps of 10 horizontal and 5 vertical, and
				// children 40x20, 40x30 and 40x20: the first child ends at 40 (x 0), the second
				// ends at 90 (x 50), and the third would end at 140, which is past 100, so it
				// wraps.
				cumulativeUseSpacing = cumulativeSpacing + childWidth;
				cumulativeSpacing = cumulativeUseSpacing + useHorizontalSpacing;

				// On a wrap, the finished line's thickness is added to the line offset and the
				// child restarts at the line start; in the example the third child gets x 0 and y
				// 35 (30 + 5). For the first child cumulativeSize is still 0, so a wrap there adds
				// no empty line.
				if (lp.newLine || (direction != MeasureSpec.UNSPECIFIED && cumulativeUseSpacing > limit)) {
					lineAlign = childHeight;

					cumulativeAlign += cumulativeSize;
					cumulativeSize = childHeight + useVerticalSpacing;
					cumulativeUseSpacing = childWidth;
					cumulativeSpacing = cumulativeUseSpacing
							+ useHorizontalSpacing;
				}

				// A line is as thick as its tallest child plus the gap after it.
				cumulativeSize = Math.max(cumulativeSize, childHeight
						+ useVerticalSpacing);
				lineAlign = Math.max(lineAlign, childHeight);

				int newX;
				int newY;

				if (orientation == HORIZONTAL) {
					// cumulativeUseSpacing is the child's far edge, so subtracting its length
					// gives its start; in column mode that same value runs along y.
					newX = getPaddingLeft() + cumulativeUseSpacing - childWidth;
					newY = getPaddingTop() + cumulativeAlign;
				} else {
					newX = getPaddingLeft() + cumulativeAlign;
					newY = getPaddingTop() + cumulativeUseSpacing - childWidth;
				}

				lp.setPosition(newX, newY);

				// maxLength is the longest line end (90 in the example); maxThickness is the
				// current line's offset plus its tallest child, so no trailing gap is counted (35
				// + 20 = 55).
				maxLength = Math.max(maxLength, cumulativeUseSpacing);
				maxThickness = cumulativeAlign + lineAlign;
			}
		}

		// Padding is added back because the totals are inner sizes; resolveSize lets an EXACTLY
		// spec win, caps the size under AT_MOST, and keeps the wanted size when UNSPECIFIED.
		if (orientation == HORIZONTAL) {
			setMeasuredDimension(resolveSize(maxLength + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
					resolveSize(maxThickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		} else {
			setMeasuredDimension(resolveSize(maxThickness + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
					resolveSize(maxLength + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		final int N = getChildCount();
		for (int i = 0; i < N; i++) {
			View child = getChildAt(i);
			FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
			// posX and posY already include padding and are relative to this view, so the left and
			// top arguments are not needed.
			child.layout(lp.posX, lp.posY,
					lp.posX + child.getMeasuredWidth(),
					lp.posY + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Debug marks are drawn after the child so they sit on top of it.
		boolean res = super.drawChild(canvas, child, drawingTime);
		if (debugDraw)
			drawDebugMarks(canvas, child);
		return res;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	// endregion

	// region Private Methods
	private Paint createPaint(int color) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(color);
		p.setStrokeWidth(2);
		return p;
	}

	/**
	 * Draws an arrow along each gap after the child, yellow for the child's own spacing and green
	 * for the layout default, with 4 px arrowheads; a red tick marks a child whose params force a
	 * new line.
	 */
	private void drawDebugMarks(Canvas canvas, View child) {
		if (debugDraw) {
			Paint yellow = createPaint(Color.YELLOW);
			Paint green = createPaint(Color.GREEN);
			Paint red = createPaint(Color.RED);
			FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

			float x;
			float y;
			float centerY;

			if (lp.horizontalSpacing > 0) {
				x = child.getRight();
				y = child.getTop();
				centerY = y + child.getHeight() / 2.0f;
				canvas.drawLine(x, centerY, x + lp.horizontalSpacing, centerY, yellow);
				canvas.drawLine(x + lp.horizontalSpacing - 4, centerY - 4, x
						+ lp.horizontalSpacing, centerY, yellow);
				canvas.drawLine(x + lp.horizontalSpacing - 4, centerY + 4, x
						+ lp.horizontalSpacing, centerY, yellow);
			} else if (horizontalSpacing > 0) {
				x = child.getRight();
				y = child.getTop() + child.getHeight() / 2.0f;
				canvas.drawLine(x, y, x + horizontalSpacing, y, green);
				canvas.drawLine(x + horizontalSpacing - 4, y - 4, x
						+ horizontalSpacing, y, green);
				canvas.drawLine(x + horizontalSpacing - 4, y + 4, x
						+ horizontalSpacing, y, green);
			}

			if (lp.verticalSpacing > 0) {
				x = child.getLeft() + child.getWidth() / 2.0f;
				y = child.getBottom();
				canvas.drawLine(x, y, x, y + lp.verticalSpacing, yellow);
				canvas.drawLine(x - 4, y + lp.verticalSpacing - 4, x, y
						+ lp.verticalSpacing, yellow);
				canvas.drawLine(x + 4, y + lp.verticalSpacing - 4, x, y
						+ lp.verticalSpacing, yellow);
			} else if (verticalSpacing > 0) {
				x = child.getLeft() + child.getWidth() / 2.0f;
				y = child.getBottom();
				canvas.drawLine(x, y, x, y + verticalSpacing, green);
				canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y
						+ verticalSpacing, green);
				canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y
						+ verticalSpacing, green);
			}

			if (lp.newLine) {
				if (orientation == HORIZONTAL) {
					x = child.getLeft();
					y = child.getTop() + child.getHeight() / 2.0f;
					canvas.drawLine(x, y - 6, x, y + 6, red);
				} else {
					x = child.getLeft() + child.getWidth() / 2.0f;
					y = child.getTop();
					canvas.drawLine(x - 6, y, x + 6, y, red);
				}
			}
		}
	}

	/**
	 * Uses the child's spacing unless it equals the unset sentinel; verticalSpacingOf below does
	 * the same for the other axis.
	 */
	private int horizontalSpacingOf(FlowLayoutParams params) {
		return params.hasHorizontalSpacing() ? params.horizontalSpacing
				: horizontalSpacing;
	}

	private int verticalSpacingOf(FlowLayoutParams params) {
		return params.hasVerticalSpacing() ? params.verticalSpacing
				: verticalSpacing;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// With null attrs, as from the one-argument constructor, every value falls back to its
		// default: no spacing, rows and no debug drawing. The TypedArray is recycled in finally,
		// so that happens even if a read throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		try {
			horizontalSpacing = a.getDimensionPixelSize(
					R.styleable.FlowLayout_horizontalSpacing, 0);
			verticalSpacing = a.getDimensionPixelSize(
					R.styleable.FlowLayout_verticalSpacing, 0);
			// Any value other than 0 selects column mode.
			orientation = a.getInteger(R.styleable.FlowLayout_orientation,
					HORIZONTAL);
			debugDraw = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);
		} finally {
			a.recycle();
		}
	}


	// endregion

}

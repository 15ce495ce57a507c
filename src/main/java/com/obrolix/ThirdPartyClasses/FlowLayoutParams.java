/*
 * Carries the per-child settings FlowLayout reads: optional spacing overrides, a forced line
 * break, and the position FlowLayout computes while measuring. Only the Context and AttributeSet
 * constructor reads XML attributes; the other two constructors leave spacing unset and newLine
 * false.
 */
package com.obrolix.ThirdPartyClasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obrolix.magazinecentral.R;

/**
 * Layout parameters for FlowLayout children; they can override the default
 * spacing and force a new line.
 * 
 */
public class FlowLayoutParams extends ViewGroup.LayoutParams {

	/**
	 * -1 marks a spacing as not set, so the layout default applies; hasHorizontalSpacing and
	 * hasVerticalSpacing compare against it.
	 */
	private static int unsetValue = -1;

	// region Fields
	int horizontalSpacing = unsetValue;
	int verticalSpacing = unsetValue;
	boolean newLine = false;
	/**
	 * Written by FlowLayout.onMeasure through setPosition and read by onLayout; these are offsets
	 * within the parent and include its padding.
	 */
	int posX;
	int posY;
	// endregion

	public FlowLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
		readAttributes(c, attrs);
	}

	public FlowLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public FlowLayoutParams(int width, int height) {
		super(width, height);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FlowLayout_LayoutParams);
		try {
			horizontalSpacing = a
					.getDimensionPixelSize(
							R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing,
							unsetValue);
			verticalSpacing = a
					.getDimensionPixelSize(
							R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing,
							unsetValue);
			newLine = a.getBoolean(
					R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
		} finally {
			a.recycle();
		}
	}

	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public boolean hasHorizontalSpacing() {
		return horizontalSpacing != unsetValue;
	}
	
	public boolean hasVerticalSpacing() {
		return verticalSpacing != unsetValue;
	}
}

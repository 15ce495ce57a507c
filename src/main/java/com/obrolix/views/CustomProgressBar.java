/*
 * A ProgressBar that also carries a public label string, null until a caller sets it; each
 * constructor only passes its arguments to ProgressBar.
 */
package com.obrolix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {

	public String label = null;
	
	public CustomProgressBar(Context context) {
		super(context);
	}
	
	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomProgressBar(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}
	

}

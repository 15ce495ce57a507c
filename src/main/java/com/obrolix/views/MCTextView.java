/*
 * A TextView that sets its typeface from fonts/AvantGardeBook.TTF in assets and its text to opaque
 * white when constructed; applyFontAndColor keeps that typeface but takes the ARGB color from the
 * caller. Every call loads the Typeface anew.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MCTextView extends TextView {
	
	public MCTextView(Context context) {
		super(context);
		applyFont();
	}

    public MCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MCTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }
	
	public void applyFont() {
		
		this.setTypeface( Typeface.createFromAsset(getContext().getAssets(), "fonts/AvantGardeBook.TTF") );
		this.setTextColor(0xFFFFFFFF);
	}
	
	public void applyFontAndColor(int color) {
		this.setTypeface( Typeface.createFromAsset(getContext().getAssets(), "fonts/AvantGardeBook.TTF") );
		this.setTextColor(color);
	}

}

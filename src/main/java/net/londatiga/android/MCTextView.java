/*
 * TextView whose three constructors each call applyDefaultStyle, so every instance starts with a
 * font loaded from the app's assets and white text.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MCTextView extends TextView {

	public MCTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyDefaultStyle();
	}
	
	public MCTextView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		applyDefaultStyle();
	}  
	
	public MCTextView(Context context) {
		super(context);
		applyDefaultStyle();
	}
	
	public void applyDefaultStyle() {
		// Each call reads the font asset anew, so every instance builds its own Typeface.
		setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/AvantGardeBook.TTF"));
		setTextColor(Color.WHITE);
		
	}

}

/*
 * Turns confirmed single taps on a PageView into a brief hotspot display and, unless
 * PageView.tapEnabled was cleared, a call to the page listener's onFinish.
 */
package com.obrolix.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener{
	PageView pageView = null;
	
	TapGestureListener(PageView pv){
		pageView = pv;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		
		return super.onDown(e);
	}
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		pageView.showHotspotsTemporarily();
		
		if(PageView.tapEnabled)
			pageView.listener.onFinish();
		else
			PageView.tapEnabled = true;
		
		
		
		return super.onSingleTapConfirmed(e);
	}

}

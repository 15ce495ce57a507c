/*
 * On each confirmed single tap, flashes the spread's hotspots. It then calls onFinish, or, if a
 * hotspot touch turned page turns off, just turns them back on.
 */
package com.obrolix.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SpreadGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final SpreadView owner;

	SpreadGestureListener(SpreadView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent event) 
	{
		return super.onDown(event);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) 
	{
		owner.flashHotspots();
		if(SpreadView.pageTurnEnabled)
		{
			owner.pageListener.onFinish();
		}
		
		else
			SpreadView.pageTurnEnabled = true;
		return super.onSingleTapConfirmed(e);
	}
}

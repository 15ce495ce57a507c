/*
 * Touch listener that consumes every event by returning true, so the attached view's own
 * onTouchEvent does not run.
 */
package com.obrolix.views;

import android.view.MotionEvent;
import android.view.View;

class ConsumingTouchListener implements View.OnTouchListener
{
	final ClipShareView owner;

	ConsumingTouchListener(ClipShareView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		return true;
	}
}

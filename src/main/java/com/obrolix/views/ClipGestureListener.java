package com.obrolix.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ClipGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ClipShareView owner;

	ClipGestureListener(ClipShareView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) 
	{
		// A tap outside both the clip and the menu cancels sharing, and a tap on the menu toggles
		// menuOpen.
		if(!owner.isInside(owner.clipView, (int) e.getRawX(), (int) e.getRawY())
				&& !owner.isInside(owner.shareMenu, (int) e.getRawX(), (int) e.getRawY()))
		{
			owner.shareListener.onCancel();
		}
		if(owner.isInside(owner.shareMenu, (int) e.getRawX(), (int) e.getRawY()))
		{
			owner.shareMenu.switchState();
			owner.menuOpen = !owner.menuOpen;
		}
		return super.onSingleTapConfirmed(e);
	}
}

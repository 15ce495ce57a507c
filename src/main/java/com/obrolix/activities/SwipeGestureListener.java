/*
 * Gesture listener for MainActivity. Any fling while in what's-new mode switches to the store
 * grid, and a confirmed single tap hides the download manager.
 */
package com.obrolix.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener 
{
	final MainActivity activity;

	SwipeGestureListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onDown(MotionEvent e)
	{
		// Returning true from onDown lets GestureDetector go on to report flings and confirmed
		// taps.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// Direction and speed are ignored, so any fling in WHATS_NEW switches. The static mode and
		// view type are set before the buttons' alpha and the store and grid calls.
		if(GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW)
		{
			GlobalContent.selectedViewType = View_Type.GRID_VIEW;
			GlobalContent.selectedModeType = MODE_TYPE.STORE;
			activity.thumbViewButton.setAlpha(0.3f);
			activity.gridViewButton.setAlpha(1.0f);
			activity.selectStoreMode();
			activity.showGridView();
		}

		// Returns true even when nothing changed.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		activity.hideDownloadManager();
		return super.onSingleTapConfirmed(e);
	}

}

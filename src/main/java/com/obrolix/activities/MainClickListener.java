/*
 * Click listener that starts MainActivity's subscription flow, whichever view was clicked.
 */
package com.obrolix.activities;

import android.view.View;

class MainClickListener implements View.OnClickListener
{
	final MainActivity activity;

	MainClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.startSubscribeFlow();

	}
}

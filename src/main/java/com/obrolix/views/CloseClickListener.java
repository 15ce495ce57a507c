/*
 * Closes an InteractivityView when clicked: marks it finished, then removes all its child views.
 */
package com.obrolix.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final InteractivityView owner;

	CloseClickListener(InteractivityView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		owner.finished = true;
		owner.removeAllViews();
	}
}

/*
 * Starts the owner InteractivityView's video when the view is clicked.
 */
package com.obrolix.views;

import android.view.View;

class InteractivityClickListener implements View.OnClickListener
{
	final InteractivityView owner;

	InteractivityClickListener(InteractivityView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		owner.playVideo();
	}
}

/*
 * Click handler for one share icon: keeps the icon's index and runs a SocialShareRunnable directly
 * on the clicking thread instead of posting it.
 */
package com.obrolix.views;

import android.view.View;

class SocialClickListener implements View.OnClickListener
{
	private final int socialIndex;
	final ClipShareView owner;

	SocialClickListener(ClipShareView owner, int socialIndex)
	{
		this.owner = owner;
		this.socialIndex = socialIndex;
	}

	@Override
	public void onClick(View v) 
	{ 
		new SocialShareRunnable(this, socialIndex).run();
	}
}

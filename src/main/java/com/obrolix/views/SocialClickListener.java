package com.obrolix.views;

import android.view.View;

/**
 * Carries the icon's loop index, which maps to GlobalContent.SocialType by ordinal.
 */
class SocialClickListener implements View.OnClickListener
{
	private final int socialIndex;
	final ClipShareView owner;

	SocialClickListener(ClipShareView aThis, int iterator)
	{
		owner = aThis;
		socialIndex = iterator;
	}

	@Override
	public void onClick(View v) 
	{ 
		new SocialShareRunnable(this, socialIndex).run();
	}
}

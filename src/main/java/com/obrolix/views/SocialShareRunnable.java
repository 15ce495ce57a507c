/*
 * Passes the index's GlobalContent.SocialType constant to the clip view's ShareCallback and keeps
 * the share menu invisible only while that call runs.
 */
package com.obrolix.views;

import android.view.View;

import com.obrolix.Objects.GlobalContent;

class SocialShareRunnable implements Runnable
{
	private final int socialIndex;
	final SocialClickListener owner;

	SocialShareRunnable(SocialClickListener owner, int socialIndex)
	{
		this.owner = owner;
		this.socialIndex = socialIndex;
	}

	@Override
	public void run()
	{
		owner.owner.shareMenu.setVisibility(View.INVISIBLE);
		owner.owner.shareListener.onSocialSelected(GlobalContent.SocialType.values()[socialIndex]);
		owner.owner.shareMenu.setVisibility(View.VISIBLE);
	}
}

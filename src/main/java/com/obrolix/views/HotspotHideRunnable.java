/*
 * Hides the owner's hotspot views when run; flashHotspots posts it with a 3000 ms delay.
 */
package com.obrolix.views;

class HotspotHideRunnable implements Runnable
{
	final SpreadView owner;

	HotspotHideRunnable(SpreadView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.hideHotspots();
	}
}

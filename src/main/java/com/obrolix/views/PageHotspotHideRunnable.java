/*
 * Runnable that hides a PageView's hotspot views when run, for delayed hiding.
 */
package com.obrolix.views;

class PageHotspotHideRunnable implements Runnable{
	final PageView pageView;
	
	PageHotspotHideRunnable(PageView pageView){
		this.pageView = pageView;
	}

	@Override
	public void run() {
		pageView.hideHotspots();
	}

}

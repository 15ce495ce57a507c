package com.obrolix.views;

/**
 * Hides a PageView's hotspots; showHotspotsTemporarily posts it with a 3000 ms delay.
 */
class HotspotHideRunnable2 implements Runnable{
	final PageView pageView;
	
	HotspotHideRunnable2(PageView pv){
		pageView = pv;
	}

	@Override
	public void run() {
		pageView.hideHotspots();
	}

}

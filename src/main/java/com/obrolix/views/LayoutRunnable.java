/*
 * Wraps a PageView so its interactivity layout can run as a Runnable.
 */
package com.obrolix.views;

class LayoutRunnable implements Runnable{
	final PageView pageView;
	
	LayoutRunnable(PageView pv){
		pageView = pv;
	}

	@Override
	public void run() {
		pageView.layoutInteractivities();
	}
}

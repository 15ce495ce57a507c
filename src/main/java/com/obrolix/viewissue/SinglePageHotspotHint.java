/*
 * Delayed task posted by SinglePageFragment that hides the hotspots on the fragment's page view
 * when it runs.
 */
package com.obrolix.viewissue;

class SinglePageHotspotHint implements Runnable{

    final SinglePageFragment fragment;

    SinglePageHotspotHint(SinglePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageView.hideHotspots();
    }
}

/*
 * Delayed task posted by SpreadFragment that hides the hotspots on the fragment's spread view when
 * it runs.
 */
package com.obrolix.viewissue;

class SpreadHotspotHint implements Runnable {

    final SpreadFragment fragment;

    SpreadHotspotHint(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.spreadView.hideHotspots();
    }
}

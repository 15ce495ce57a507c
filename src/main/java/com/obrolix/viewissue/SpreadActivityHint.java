/*
 * Delayed task posted by SpreadFragment; when it runs, it asks the fragment's spread view to start
 * video automatically.
 */
package com.obrolix.viewissue;

class SpreadActivityHint implements Runnable {

    final SpreadFragment fragment;
    SpreadActivityHint(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // for showing interactivity direct pages
        fragment.spreadView.autoStartVideo();
    }
}

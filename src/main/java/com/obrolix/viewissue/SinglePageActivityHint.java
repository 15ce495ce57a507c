/*
 * Delayed task posted by SinglePageFragment; when it runs, it asks the fragment's page view to
 * start the page's interactivity automatically.
 */
package com.obrolix.viewissue;

class SinglePageActivityHint implements Runnable{

    final SinglePageFragment fragment;

    SinglePageActivityHint(SinglePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // for showing interactivity direct pages
        fragment.pageView.autoStartInteractivity();
    }
}

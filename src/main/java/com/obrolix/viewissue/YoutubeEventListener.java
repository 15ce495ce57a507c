package com.obrolix.viewissue;

/**
 * Every callback has an empty body, so all events are received and dropped.
 */
class YoutubeEventListener implements com.google.android.youtube.player.h {

    final YoutubeActivity activity;

    YoutubeEventListener(YoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void c() {

    }
}

package com.obrolix.viewissue;

/**
 * Every callback, the one taking an error included, has an empty body, so nothing received here is
 * acted on.
 */
class YoutubeCallbackListener implements com.google.android.youtube.player.i {

    final YoutubeActivity activity;

    YoutubeCallbackListener(YoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {

    }

    @Override
    public void a(com.google.android.youtube.player.f error) {

    }

    @Override
    public void d() {

    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }
}

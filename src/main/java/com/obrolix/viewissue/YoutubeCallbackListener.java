/*
 * Player state listener for YouTube playback whose callbacks, from loading through ad and video
 * start to video end and errors, all have empty bodies, so state changes cause no action.
 */
package com.obrolix.viewissue;

class YoutubeCallbackListener implements com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener {

    final YoutubeActivity activity;

    YoutubeCallbackListener(YoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onError(com.google.android.youtube.player.YouTubePlayer.ErrorReason error) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }
}

/*
 * Playback event listener for the YouTube player whose callbacks for playing, pausing, seeking,
 * buffering and stopping all have empty bodies, so these events cause no action.
 */
package com.obrolix.viewissue;

class YoutubeEventListener implements com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener {

    final YoutubeActivity activity;

    YoutubeEventListener(YoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onSeekTo(int i) {

    }

    @Override
    public void onBuffering(boolean b) {

    }

    @Override
    public void onStopped() {

    }
}

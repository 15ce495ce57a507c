/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which Maven
 * Central does not serve and which needs the YouTube app: its player's listener types.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum ErrorReason { NETWORK_ERROR, SERVICE_MISSING, UNKNOWN }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}

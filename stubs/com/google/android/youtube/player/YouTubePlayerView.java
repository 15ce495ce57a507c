/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which needs
 * the YouTube app: the view names the video it was given, and its player reports the video
 * loaded and playing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    final TextView label;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Answers at once on the calling thread and ignores the key, where the real view connects
        // to the YouTube service and reports later.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    class Player implements YouTubePlayer {
        PlayerStateChangeListener stateListener;
        PlaybackEventListener eventListener;

        @Override
        public void loadVideo(String videoId) {
            // Loading, loaded and started all fire in this one call, not as playback progresses.
            label.setText("YouTube video " + videoId);
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
                stateListener.onVideoStarted();
            }
            if (eventListener != null)
                eventListener.onPlaying();
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            eventListener = listener;
        }
    }
}

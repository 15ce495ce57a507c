package com.obrolix.views;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.viewissue.ViewIssueActivity;

/**
 * Each click switches between pause and start on the shared player.
 */
class AudioPlayClickListener implements View.OnClickListener {
    final AudioInteractivityView audioView;
    // the audio view whose source the shared player holds
    static AudioInteractivityView playerView = null;

    AudioPlayClickListener(AudioInteractivityView audioView) {
        this.audioView = audioView;
    }
    @Override
    public void onClick(View v)
    {
        try
        {
            // The player is created and prepared for the audio view clicked. A click on another
            // audio view lets the old player go and prepares one for its own source.
            if(ViewIssueActivity.mediaPlayer==null || playerView != audioView)
            {
                if(ViewIssueActivity.mediaPlayer!=null)
                {
                    ViewIssueActivity.mediaPlayer.release();
                    ViewIssueActivity.mediaPlayer = null;
                    AudioInteractivityView.isPlaying = false;
                    audioView.resetPlayButton();
                }
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(audioView.source);
                // prepare() must finish before start(). It runs synchronously inside the click.
                player.prepare();
                ViewIssueActivity.mediaPlayer = player;
                playerView = audioView;
            }
            // the button clicked is the one that shows the state
            AudioInteractivityView.playButton = (ImageButton) v;

            // The icon and flag change only after pause() or start() returns. If either throws,
            // both stay as they were.
            if(AudioInteractivityView.isPlaying)
            {
                ViewIssueActivity.mediaPlayer.pause();

                AudioInteractivityView.playButton.setImageDrawable( audioView.getResources().getDrawable(DrawableIds.play_audio) );
                AudioInteractivityView.isPlaying = false;
            }
            else
            {
                ViewIssueActivity.mediaPlayer.start();
                AudioInteractivityView.playButton.setImageDrawable( audioView.getResources().getDrawable(DrawableIds.pause_audio) );
                AudioInteractivityView.isPlaying = true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    };
}

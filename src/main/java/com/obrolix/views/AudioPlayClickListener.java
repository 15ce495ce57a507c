package com.obrolix.views;

import android.media.MediaPlayer;
import android.view.View;

import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.viewissue.ViewIssueActivity;

/**
 * Each click switches between pause and start on the shared player.
 */
class AudioPlayClickListener implements View.OnClickListener {
    final AudioInteractivityView audioView;

    AudioPlayClickListener(AudioInteractivityView audioView) {
        this.audioView = audioView;
    }
    @Override
    public void onClick(View v)
    {
        try
        {
            // The player is created and prepared only once. While it exists, later clicks from any
            // audio view reuse it and its first source.
            if(ViewIssueActivity.mediaPlayer==null)
            {
                ViewIssueActivity.mediaPlayer = new MediaPlayer();
                ViewIssueActivity.mediaPlayer.setDataSource(audioView.source);
                // prepare() must finish before start(). It runs synchronously inside the click.
                ViewIssueActivity.mediaPlayer.prepare();
            }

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

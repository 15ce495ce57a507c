package com.obrolix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

/**
 * Plays a video (the "videoUrl" extra, a file or a web address) full screen.
 */
public class VideoPlayer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.video_player);
		VideoView videoView = (VideoView) findViewById(Id.videoPlayer);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
		videoView.start();
	}
}

/*
 * Takes the video id from the URL, starts the YouTube player view with the app's key string, and
 * once the player is ready attaches its listeners and loads the video; a failed start closes the
 * screen.
 */
package com.obrolix.viewissue;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.magazinecentral.Str;

/**
 * Plays a YouTube video (the "videoUrl" extra, a watch or short link) in the YouTube player.
 */
public class YoutubeActivity extends Activity implements YouTubePlayer.OnInitializedListener {

	String videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.youtube);
		Uri url = Uri.parse(getIntent().getStringExtra("videoUrl"));
		// With a v query parameter the id is its value; otherwise, as in a short link, it is the
		// last path segment.
		videoId = url.getQueryParameter("v") != null ? url.getQueryParameter("v") : url.getLastPathSegment();
		((YouTubePlayerView) findViewById(Id.youtube_player)).initialize(getString(Str.googlePlayKey), this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		player.setPlayerStateChangeListener(new YoutubeCallbackListener(this));
		player.setPlaybackEventListener(new YoutubeEventListener(this));
		// A restored player already holds its video, so it is loaded only on a fresh start.
		if (!wasRestored)
			player.loadVideo(videoId);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		finish();
	}
}

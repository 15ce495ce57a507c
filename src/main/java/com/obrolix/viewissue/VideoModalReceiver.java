/*
 * On each broadcast, copies the sender's "source" extra into the "videoUrl" extra that VideoPlayer
 * is started with.
 */
package com.obrolix.viewissue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrolix.activities.VideoPlayer;

/**
 * Plays a modal video (the "source" extra) full screen.
 */
final class VideoModalReceiver extends BroadcastReceiver {

	final ViewIssueActivity activity;

	VideoModalReceiver(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The reader activity, not the broadcast's context, starts the player, so no new-task flag
		// is needed.
		Intent videoIntent = new Intent(activity, VideoPlayer.class);
		videoIntent.putExtra("videoUrl", intent.getStringExtra("source"));
		activity.startActivity(videoIntent);
	}
}

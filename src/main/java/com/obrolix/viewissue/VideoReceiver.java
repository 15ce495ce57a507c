/*
 * Opens a video named in a broadcast and logs the play. The action chooses the player.
 * PlayExternalVideo opens VideoPlayer. PlayYoutubeVideo opens the web-view activity on devices
 * whose manufacturer is Amazon and YoutubeActivity elsewhere. PlayVideoInWebView opens the
 * web-view activity. Any other action falls back to VideoPlayer. Before branching it sets the
 * primary email as custom dimension 1. Every branch sends an Android-Multimedia event whose label
 * is a page path built from the issue fields and the current page's image name.
 */
package com.obrolix.viewissue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.Page;
import com.obrolix.activities.VideoPlayer;
import com.obrolix.magazinecentral.AnalyticsTracker;

final class VideoReceiver extends BroadcastReceiver {
	
	final ViewIssueActivity activity;
	VideoReceiver(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		String videoSource = extras.getString("source");
		// The page logged is the one at the activity's current position, not necessarily the page
		// that raised the broadcast.
		String pageName = ((Page) activity.pages.get(activity.currentPosition())).imageName;
		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		// This first value is always replaced by one of the two branches below.
		String pagePath = String.format("/%s/%s/%s/android/%d/p/page%s",
				activity.issueContent.publisherID,
				activity.issueContent.productName, activity.issueContent.name,
				GlobalContent.APP_TYPE, pageName);
		// Uses the global GlobalContent.orientation rather than the activity's own field to pick
		// the p or l segment. In landscape, image 7 gives a path ending /android/3/l/page7 for app
		// type 3.
		if (GlobalContent.orientation == OrientationType.portrait) {
			pagePath = String.format("/%s/%s/%s/android/%d/p/page%s",
					activity.issueContent.publisherID,
					activity.issueContent.productName, activity.issueContent.name,
					GlobalContent.APP_TYPE, pageName);
		} else {
			pagePath = String.format("/%s/%s/%s/android/%d/l/page%s",
					activity.issueContent.publisherID,
					activity.issueContent.productName, activity.issueContent.name,
					GlobalContent.APP_TYPE, pageName);
		}
		tracker.setCustomDimension(1, "primaryEmail",
				GlobalContent.getInstance().primaryEmail);
		if (intent.getAction().equalsIgnoreCase("PlayExternalVideo")) {

			Intent videoIntent = new Intent(activity, VideoPlayer.class);
			videoIntent.putExtra("videoUrl", videoSource);
			activity.startActivity(videoIntent);
			// The event action is the raw source string, and its label is the page path.
			tracker.sendEvent("Android-Multimedia", videoSource,
					pagePath);
		} else if (intent.getAction().equalsIgnoreCase("PlayYoutubeVideo")) {

			if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
				String query_parameters = "?autoplay=1&rel=0&showinfo=0";
				String url = videoSource;
				url = url.substring(url.indexOf("youtube"), url.length());
				url = "https://www." + url + query_parameters;
				Intent videoPlayerIntent = new Intent(activity,
						PlayVideoInWebViewActivity.class);
				videoPlayerIntent.putExtra("videoUrl", url);
				activity.startActivity(videoPlayerIntent);
				tracker.sendEvent("Android-Multimedia",
						videoSource, pagePath);
			} else {
				Intent videoIntent = new Intent(activity, YoutubeActivity.class);
				videoIntent.putExtra("videoUrl", videoSource);
				activity.startActivity(videoIntent);
				tracker.sendEvent("Android-Multimedia",
						videoSource, pagePath);
			}
		} else if (intent.getAction().equalsIgnoreCase("PlayVideoInWebView")) {

			Intent videoIntent = new Intent(activity,
					PlayVideoInWebViewActivity.class);
			videoIntent.putExtra("videoUrl", !videoSource.startsWith("http") ? "http:" + videoSource : videoSource);
			activity.startActivity(videoIntent);
			tracker.sendEvent("Android-Multimedia",
					videoSource, pagePath);
		} else {
			// For unrecognised actions the label names the page instead of the source, and the
			// event is sent before the player is started rather than after.
			tracker.sendEvent("Android-Multimedia",
					String.format("Video on Page : %s", pageName), pagePath);
			Intent videoIntent = new Intent(activity, VideoPlayer.class);
			videoIntent.putExtra("videoUrl", videoSource);
			activity.startActivity(videoIntent);
		}
	}
}

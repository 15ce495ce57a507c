/*
 * VideoView that keeps its owner InteractivityView's controls in step with playback and reports
 * the first start to analytics. Pausing saves the position, stops playback and brings back the
 * play button; resuming seeks to the saved position and plays.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.VideoView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.magazinecentral.AnalyticsTracker;

class InteractivityVideoView extends VideoView
{
	private final InteractivityItem item;
	final InteractivityView owner;

	InteractivityVideoView(InteractivityView owner, Context context, InteractivityItem vItem)
	{
		super(context);
		this.owner = owner;
		item = vItem;
	}

	@Override
	public void pause()
	{
		super.pause();
		// Read before stopPlayback below releases the player, so resume can seek back to this
		// point.
		owner.seekPosition = owner.videoView.getCurrentPosition();
		owner.resumed = true;
		owner.container.setBackgroundColor(Color.TRANSPARENT);
		owner.videoView.setVisibility(View.INVISIBLE);
		owner.videoView.stopPlayback();
		owner.playButton.setVisibility(View.VISIBLE);
		owner.closeButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void resume() 
	{
		super.resume();
		owner.resumed = false;
		owner.videoView.seekTo(owner.seekPosition);
		owner.videoView.start();
		owner.container.setAlpha(1F);
	}

	@Override
	public void start() 
	{
		super.start();
		// owner.ready makes sure the analytics event is sent only once per owner, on the first
		// start.
		if(!owner.ready)
		{
			AnalyticsTracker tracker = AnalyticsTracker.getInstance();
			String screenName = String.format("/%s/%s/%s/android/%d/p/page%s", owner.content.publisherID, owner.content.productName, owner.content.name, GlobalContent.APP_TYPE, owner.contentName);
			// Only the orientation segment differs: p for portrait and l otherwise. Both branches
			// replace the value set just above.
			if(GlobalContent.orientation == GlobalContent.OrientationType.portrait)
				screenName = String.format("/%s/%s/%s/android/%d/p/page%s", owner.content.publisherID, owner.content.productName, owner.content.name, GlobalContent.APP_TYPE, owner.contentName);
			else
				screenName = String.format("/%s/%s/%s/android/%d/l/page%s", owner.content.publisherID, owner.content.productName, owner.content.name, GlobalContent.APP_TYPE, owner.contentName);
			// An empty item text falls back to a label that names the page.
			String label = item.text.length() > 0 ? item.text : String.format("Video on Page : %s", owner.contentName);
			tracker.setCustomDimension(1, "primaryEmail", GlobalContent.getInstance().primaryEmail);
			tracker.sendEvent("Android-Multimedia", label, screenName);
			owner.ready = true;
		}
	}
}

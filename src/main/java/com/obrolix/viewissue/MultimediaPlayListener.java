/*
 * Handles a tap on a multimedia row's play button. It first sends an analytics event for the item,
 * then chooses how to play from the item's vSource. "E" and "S" send broadcasts carrying the
 * item's source, and "S" is further split by whether that source contains "youtube". Any other or
 * missing vSource starts VideoPlayer directly. The page, item, type and url are fixed at
 * construction, so each listener plays the row it was made for.
 */
package com.obrolix.viewissue;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.Objects.Page;
import com.obrolix.activities.VideoPlayer;
import com.obrolix.magazinecentral.AnalyticsTracker;

class MultimediaPlayListener implements View.OnClickListener {
    private final Page page;
    private final InteractivityItem item;
    private final int type;
    private final String source;

    /**
     * The list adapter; its activity field is the hosting list activity, which supplies the issue
     * content for analytics and starts VideoPlayer.
     */
    final MultimediaListAdapter activity;

    MultimediaPlayListener(MultimediaListAdapter activity, Page page, InteractivityItem item, int type, String url) {
        this.page = page;
        this.item = item;
        this.type = type;
        this.source = url;

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        String path = String.format("/%s/%s/%s/android/%d/p/page%s", activity.activity.content.publisherID, activity.activity.content.productName, activity.activity.content.name, GlobalContent.APP_TYPE, page.imageName);
        // The analytics path ends in "/p/page<imageName>" in portrait and "/l/page<imageName>"
        // otherwise. Before that it carries the issue's publisher ID, product name, issue name and
        // the app type.
        path = GlobalContent.orientation == OrientationType.portrait?String.format("/%s/%s/%s/android/%d/p/page%s", activity.activity.content.publisherID, activity.activity.content.productName, activity.activity.content.name, GlobalContent.APP_TYPE, page.imageName):String.format("/%s/%s/%s/android/%d/l/page%s", activity.activity.content.publisherID, activity.activity.content.productName, activity.activity.content.name, GlobalContent.APP_TYPE, page.imageName);
        // The event name prefers the item's text. When the text is empty, type 4 gives "Audio on
        // Page : <imageName>" and other types give the video form.
        String eventName = item.text.length() > 0 ? item.text : type == 4 ? String.format("Audio on Page : %s", page.imageName) : String.format("Video on Page : %s", page.imageName);
        analyticsTracker.setCustomDimension(1,"primaryEmail", GlobalContent.getInstance().primaryEmail);
        analyticsTracker.sendEvent("Android-Multimedia", eventName, path);

        Intent playIntent = null;

        // Broadcasts carry item.source, while the VideoPlayer paths pass the constructor's url,
        // which the adapter took from the same item's source.
        if (item.vSource != null && !item.vSource.isEmpty()) {
            // These broadcasts reach only receivers registered for the matching action strings;
            // this method starts no activity for them.
            if (item.vSource.equalsIgnoreCase("E")) {
                playIntent = new Intent("PlayExternalVideo");
                playIntent.putExtra("source", item.source);
                activity.getContext().sendBroadcast(playIntent);
            } else if (item.vSource.equalsIgnoreCase("S")) {
                if (item.source.contains("youtube")) {
                    playIntent = new Intent("PlayYoutubeVideo");
                    playIntent.putExtra("source", item.source);
                    activity.getContext().sendBroadcast(playIntent);
                } else {
                    playIntent = new Intent("PlayVideoInWebView");
                    playIntent.putExtra("source", item.source);
                    activity.getContext().sendBroadcast(playIntent);
                }
            } else {
                playIntent = new Intent(activity.activity, (Class<?>) VideoPlayer.class);
                playIntent.putExtra("videoUrl", source);
                activity.activity.startActivity(playIntent);
            }
        } else {
            playIntent = new Intent(activity.activity, (Class<?>) VideoPlayer.class);
            playIntent.putExtra("videoUrl", source);
            activity.activity.startActivity(playIntent);
        }
    }
}

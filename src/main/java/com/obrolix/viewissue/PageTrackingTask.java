/*
 * Records an analytics screen view for the page or pages shown at a newly selected pager position.
 * It stores the activity's current position in the static currentPageIndex and sets the primary
 * email as custom dimension 1. It then builds a path from the publisher, product, issue name, app
 * type, orientation code and page image name. In portrait one view is sent for pageIndex.
 * Otherwise the position is mapped to one or two entries of the pages list. Each path is set on
 * the activity's analyticsTracker and sent as an app view through the library Tracker, using the
 * "&cd" screen-name field.
 */
package com.obrolix.viewissue;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.Page;

final class PageTrackingTask implements Runnable {
	
	final PageChangeListener listener;
	private final int pageIndex;
	PageTrackingTask(PageChangeListener listener, int index) {
		this.listener = listener;
		pageIndex = index;
	}

	@Override
	public void run() {
		Tracker appTracker = GoogleAnalytics.getInstance(listener.activity).getTracker("UA-XXXXXXXX-X");
	 	// This static is also read by ThumbsFragment to mark the current thumbnail and by
	 	// QuickActionItemListener to choose which thumbnail group to scroll to.
	 	ViewIssueActivity.currentPageIndex = listener.activity.currentPosition();
	 	String dim = GlobalContent.getInstance().primaryEmail;
		listener.activity.analyticsTracker.setCustomDimension(1,
				"primaryEmail", dim);
		// Portrait maps one pager position to one page, so pageIndex indexes pages directly. For
		// example, position 4 logs pages.get(4).
		if (listener.activity.orientationType == OrientationType.portrait) {
			Page pg = (Page) listener.activity.pages.get(pageIndex);
			// Example: publisher p1, product mag, issue 12, app type 3, orientation code p and
			// image name 7 give /p1/mag/12/android/3/p/page7.
			listener.activity.analyticsTracker.setCustomDimension(String.format("/%s/%s/%s/android/%d/%s/page%s",
					listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
					listener.activity.issueContent.name,GlobalContent.APP_TYPE,
					listener.activity.orientationCode, pg.imageName));
			// The same path becomes the tracker's screen name. A value set this way stays on the
			// tracker, so the app view built next carries it.
			appTracker.set("&cd", String.format("/%s/%s/%s/android/%d/%s/page%s",
					listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
					listener.activity.issueContent.name,
					GlobalContent.APP_TYPE, listener.activity.orientationCode,
					pg.imageName));
			appTracker.send(MapBuilder.createAppView().build());
		} else {
			// In other orientations position p shows pages 2p-1 and 2p. The branches test
			// currentPageIndex but look up pages by pageIndex. When currentPageIndex is 0, only
			// page pageIndex*2 is logged.
			if (ViewIssueActivity.currentPageIndex == 0) {
				// For pageIndex 0 this is pages.get(0), shown alone.
				Page pg = (Page) listener.activity.pages.get(pageIndex * 2);
				listener.activity.analyticsTracker.setCustomDimension(String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID,
						listener.activity.issueContent.productName, listener.activity.issueContent.name,
						GlobalContent.APP_TYPE, listener.activity.orientationCode, pg.imageName));
				appTracker.set("&cd", String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						pg.imageName));
				appTracker.send(MapBuilder.createAppView().build());
			} else if (ViewIssueActivity.currentPageIndex == (listener.activity.pages.size() - 1)) {
				Page pg = (Page) listener.activity.pages.get((pageIndex * 2) - 1);
				listener.activity.analyticsTracker.setCustomDimension(String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						pg.imageName));
				appTracker.set("&cd", String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						pg.imageName));

				appTracker.send(MapBuilder.createAppView().build());

			} else {
				// Middle spreads log both pages, so position 3 logs pages 5 and 6.
				Page leftPage = (Page) listener.activity.pages.get((pageIndex * 2) - 1);
				// Both pages are fetched before any send. If pageIndex*2 is past the end of pages,
				// get throws IndexOutOfBoundsException and neither view is sent.
				Page rightPage = (Page) listener.activity.pages.get(pageIndex * 2);
				listener.activity.analyticsTracker.setCustomDimension(String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						leftPage.imageName));
				appTracker.set("&cd", String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						leftPage.imageName));
				appTracker.send(MapBuilder.createAppView().build());
				// Dimension 1 is set again before the second hit so that the right-hand view also
				// carries the email.
				listener.activity.analyticsTracker.setCustomDimension(1,
						"primaryEmail", dim);
				listener.activity.analyticsTracker.setCustomDimension(String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						rightPage.imageName));
				// This overwrites the left page's screen name, so the tracker is left holding the
				// right page's path.
				appTracker.set("&cd", String.format("/%s/%s/%s/android/%d/%s/page%s",
						listener.activity.issueContent.publisherID, listener.activity.issueContent.productName,
						listener.activity.issueContent.name, GlobalContent.APP_TYPE, listener.activity.orientationCode,
						rightPage.imageName));
				appTracker.send(MapBuilder.createAppView().build());
			}
		}
	}

}

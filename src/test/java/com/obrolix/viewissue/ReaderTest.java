/*
 * Drives the issue reader end to end on the issue at catalog position 2, which is downloaded from
 * the stub server and opened from the catalog. Before each test, start downloads and taps that
 * issue, then builds ViewIssueActivity from the intent home started. It keeps the activity
 * controller so a test can apply a configuration change; stop shuts the server and the app down.
 * The helpers find the page view now shown, and build taps, one-finger drags and two-finger
 * pinches as MotionEvents dispatched to the reader's window. They then idle so that animations and
 * posted work finish. Tests check parsing, paging, hotspots, media, bookmarks and analytics
 * through the reader's fields, the intents it starts and the content database.
 */
package com.obrolix.viewissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.obrolix.AppHost;
import com.obrolix.Objects.Page;
import com.obrolix.activities.WebActivity;
import com.obrolix.magazinecentral.ContentDatabase;
import com.obrolix.magazinecentral.Id;
import com.obrolix.views.AudioInteractivityView;
import com.obrolix.views.BookmarkView;
import com.obrolix.views.HotspotView;
import com.obrolix.views.InteractivityView;
import com.obrolix.views.PageView;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import stubserver.StubServer;

/**
 * Reading the June issue (hotspots of each kind, an audio and a YouTube video, contents),
 * downloaded from the stub server and opened from the catalog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class ReaderTest {

    StubServer server;
    HomeActivity home;
    /**
     * Kept so that a test can call configurationChange; reader is this controller's activity.
     */
    ActivityController<ViewIssueActivity> controller;
    ViewIssueActivity reader;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        home = AppHost.launch();
        // The issue is downloaded before the cover is tapped, so the tap opens the reader instead
        // of starting a download.
        AppHost.download(home, 2);
        AppHost.storeItem(home, 2).performClick();
        AppHost.idle(100);
        controller = AppHost.start(ViewIssueActivity.class, shadowOf(home).getNextStartedActivity());
        reader = controller.get();
        // A longer idle lets the reader parse the issue and lay out its first page.
        AppHost.idle(300);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        AppHost.end();
    }

    PageView pageShown() {
        // The pager may keep pages next to the current one alive, so the shown page is the one
        // whose page index equals the current item. Returns null if none matches.
        for (PageView page : AppHost.find(reader.issuePager, PageView.class))
            if (page.page.index == reader.issuePager.getCurrentItem())
                return page;
        return null;
    }

    /** A finger's tap at (x, y) of the reader's window. */
    void tap(float x, float y) throws Exception {
        AppHost.tap(reader.getWindow().getDecorView(), x, y);
    }

    /** A finger's drag along the reader's window, from x to toX at y. */
    void drag(int x, int toX, int y) throws Exception {
        View window = reader.getWindow().getDecorView();
        // All events share one down time, and the moves follow at 20 ms steps.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++)
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10, y, 0));
        // The lift comes at t + 220, 20 ms after the last move.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, y, 0));
        // A long idle lets the pager or page settle after the swipe.
        AppHost.idle(600);
    }

    @Test
    public void openParsesTheIssueAndKeepsThePageOnLeaving() throws Exception {
        // The issue parses into four pages with two hotspots on the first, three contents entries,
        // and the listed bookmarkPages.
        assertEquals(4, reader.pages.size());
        assertEquals(2, ((Page) reader.pages.get(0)).hotspots.size());
        assertEquals(3, reader.tocPages.size());
        assertEquals("[1, 3, 4]", reader.bookmarkPages.toString());
        reader.goToPage(2);
        AppHost.idle(100);
        // Leaving the reader stores the current page in the content database under the issue's id.
        reader.onBackPressed();
        ContentDatabase db = new ContentDatabase(reader).openReadable();
        assertEquals(2, db.getStartPageIndex("SIC-2026-06"));
        db.close();
        // and opens there again
        AppHost.storeItem(home, 2).performClick();
        AppHost.idle(100);
        // A new reader is built from the intent of the second tap on the same cover.
        reader = AppHost.start(ViewIssueActivity.class, shadowOf(home).getNextStartedActivity()).get();
        AppHost.idle(300);
        assertEquals(2, reader.issuePager.getCurrentItem());
        // an intent with no issue in it only closes the reader
        ActivityController<ViewIssueActivity> none = AppHost.start(ViewIssueActivity.class, new Intent().putExtra("page", 0));
        assertTrue(none.get().isFinishing());
        // The extra activity is destroyed so it does not outlive this test.
        none.destroy();
    }

    @Test
    public void pagesShowOneAtATimeAndSpreadsInLandscape() throws Exception {
        // In portrait each pager item holds one page.
        assertEquals(4, reader.issueAdapter.getCount());
        // The plus sign adds landscape to the current qualifiers, and configurationChange hands
        // the new configuration to the reader.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppHost.idle(300);
        // the cover alone, then 2 and 3, then 4
        assertEquals(3, reader.issueAdapter.getCount());
        // goToPage takes a zero-based index. Index 2 is the third page, which shares item 1 with
        // the second page; index 3, the fourth page, has item 2 to itself.
        reader.goToPage(2);
        AppHost.idle(100);
        assertEquals(1, reader.issuePager.getCurrentItem());
        // that spread's own two pages are logged
        List<java.util.Map<String, String>> hits = EasyTracker.getInstance(reader).hits;
        // Both pages of the spread are logged, in page order, as the last two hits.
        assertTrue(hits.get(hits.size() - 2).get("&cd").endsWith("/l/page2"));
        assertTrue(hits.get(hits.size() - 1).get("&cd").endsWith("/l/page3"));
        reader.goToPage(3);
        AppHost.idle(100);
        assertEquals(2, reader.issuePager.getCurrentItem());
    }

    @Test
    public void hotspotsShowAMomentWhenAPageAppearsAndOnATap() throws Exception {
        // On page index 1 the first hotspot is the mail one.
        reader.goToPage(1);
        AppHost.idle(100);
        HotspotView mail = AppHost.find(pageShown(), HotspotView.class).get(0);
        // Hotspots are shown as soon as the page appears.
        assertEquals(View.VISIBLE, mail.getVisibility());
        // After 3.2 seconds they are hidden again, so the hide delay is shorter than that.
        AppHost.idle(3200);
        assertEquals(View.GONE, mail.getVisibility());
        // A tap on the page shows them again.
        tap(380, 300);
        assertEquals(View.VISIBLE, mail.getVisibility());
    }

    @Test
    public void aTapShowsOrHidesTheBarAndTheStrip() throws Exception {
        View bar = reader.findViewById(Id.topToolBar);
        assertTrue(bar.isShown());
        // One tap hides the toolbar and the thumbnail strip together, and a second tap shows both
        // again.
        tap(380, 300);
        assertFalse(bar.isShown());
        assertFalse(reader.thumbsPager.isShown());
        tap(380, 300);
        assertTrue(bar.isShown());
        assertTrue(reader.thumbsPager.isShown());
        // a sideways swipe turns the page
        drag(700, 100, 600);
        assertEquals(1, reader.issuePager.getCurrentItem());
    }

    @Test
    public void aPinchZoomsThePageAndHidesItsVideoMeanwhile() throws Exception {
        // Page index 2 carries a video that a zoom must hide.
        reader.goToPage(2);
        AppHost.idle(100);
        PageView page = pageShown();
        InteractivityView video = AppHost.find(page, InteractivityView.class).get(0);
        View window = reader.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 600, 0));
        // The second finger comes down as ACTION_POINTER_DOWN, with pointer index 1 shifted into
        // the index bits of the action.
        window.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // The span grows from 100 to 400 in steps of 50, a fourfold spread, while the test needs
        // only a zoom above 1.5.
        for (int span = 150; span <= 400; span += 50)
            window.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, span));
        // The second finger lifts first, at the full span, and then the first finger lifts.
        window.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400));
        window.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300, 600, 0));
        assertTrue(page.zoomScale > 1.5f);
        assertEquals(View.GONE, video.getVisibility());
        // zoomed in, a sideways drag pans the page and leaves it shown
        View content = page.getChildAt(0);
        // A 200 px leftward drag while zoomed shifts the content left, giving a negative
        // translation, and the pager stays on item 2.
        drag(300, 100, 600);
        assertEquals(2, reader.issuePager.getCurrentItem());
        assertTrue(content.getTranslationX() < 0);
    }

    /** Two fingers, span apart, about (300, 600). */
    static MotionEvent pinch(long downTime, int action, int span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits half the span left of x 300 and pointer 1 half the span right. For
            // example, a span of 100 puts them at 250 and 350.
            coords[i].x = 300 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 600;
        }
        // Two pointers, with zero meta and button state, precision 1 on both axes, and zero
        // device, edge flags, source and flags. The event time is now, while the down time is
        // shared with the gesture.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theStripShowsContentsOrThumbnailsAndATapGoesThere() throws Exception {
        // The strip starts out on the contents.
        assertTrue(reader.thumbsPager.getAdapter() instanceof TocPagerAdapter);
        // Strip entries carry their target item as the tag, so tag 2 leads to item 2.
        AppHost.tap(reader.thumbsPager.findViewWithTag(2));
        assertEquals(2, reader.issuePager.getCurrentItem());
        // More, then Pages: the page thumbnails
        View window = reader.getWindow().getDecorView();
        AppHost.tap(AppHost.labelled(window, "More"));
        AppHost.tapPopupItem("Pages");
        assertTrue(reader.thumbsPager.getAdapter() instanceof ThumbsPagerAdapter);
        AppHost.tap(reader.thumbsPager.findViewWithTag(1));
        assertEquals(1, reader.issuePager.getCurrentItem());
        // The Cover button returns the pager to item 0.
        AppHost.tap(AppHost.labelled(window, "Cover"));
        assertEquals(0, reader.issuePager.getCurrentItem());
    }

    @Test
    public void hotspotsOpenTheirLinkGoToAPageOrStartAnEmail() throws Exception {
        // The reader opens on the cover, item 0, which has two hotspots.
        List<HotspotView> hotspots = AppHost.find(pageShown(), HotspotView.class);
        assertEquals(2, hotspots.size());
        // scaled from the issue's 384 x 512 onto the page fitted to 800 wide: x 40 is 83
        assertEquals(83, ((android.widget.RelativeLayout.LayoutParams) hotspots.get(0).getLayoutParams()).leftMargin);
        AppHost.tap(hotspots.get(0));
        Intent web = shadowOf(reader).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The link is routed through the stub server's redirect path, with the target in its url
        // parameter.
        assertTrue(web.getStringExtra("url").startsWith("http://localhost:18080/redirect?url=localhost:18080/faq.html"));
        AppHost.tap(hotspots.get(1));
        // The second hotspot on the cover jumps to item 2.
        assertEquals(2, reader.issuePager.getCurrentItem());

        reader.goToPage(1);
        AppHost.idle(100);
        AppHost.tap(AppHost.find(pageShown(), HotspotView.class).get(0));
        Intent mail = shadowOf(reader).getNextStartedActivity();
        // The mail hotspot starts an intent that wraps, under EXTRA_INTENT, a SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void audioPlaysAndVideosPlayAsTheirSourceSays() throws Exception {
        // Registers the audio file with the shadow player: a 60000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ViewIssueActivity.issueDirPath + "/audio.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the cover's video plays in the page a moment after the page is shown
        InteractivityView inline = AppHost.find(pageShown(), InteractivityView.class).get(0);
        // After 3.2 seconds the cover's video has started in place, inside its video view.
        AppHost.idle(3200);
        assertEquals(View.VISIBLE, inline.videoView.getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(inline.videoView).getCurrentVideoState());
        reader.goToPage(1);
        AppHost.idle(100);
        AudioInteractivityView audio = AppHost.find(pageShown(), AudioInteractivityView.class).get(0);
        View play = AppHost.find(audio, android.widget.ImageButton.class).get(0);
        AppHost.tap(play);
        // One play button starts and stops the shared static player.
        assertTrue(ViewIssueActivity.mediaPlayer.isPlaying());
        AppHost.tap(play);
        assertFalse(ViewIssueActivity.mediaPlayer.isPlaying());

        reader.goToPage(2);
        AppHost.idle(100);
        InteractivityView video = AppHost.find(pageShown(), InteractivityView.class).get(0);
        // Tapping this video's button starts YoutubeActivity instead of playing in the page.
        AppHost.tap(AppHost.find(video, android.widget.ImageButton.class).get(0));
        Intent youtube = shadowOf(reader).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        // The activity is built so that the video id it parsed from the intent can be read.
        YoutubeActivity player = AppHost.start(YoutubeActivity.class, youtube).get();
        assertEquals("sicbeach01", player.videoId);

        // an external video plays full screen, a streamed one in a web view
        reader.goToPage(3);
        AppHost.idle(100);
        List<InteractivityView> videos = AppHost.find(pageShown(), InteractivityView.class);
        // The first video on page index 3 opens the full-screen player with its file from the
        // issue's server folder.
        AppHost.tap(AppHost.find(videos.get(0), android.widget.ImageButton.class).get(0));
        Intent external = shadowOf(reader).getNextStartedActivity();
        assertEquals(com.obrolix.activities.VideoPlayer.class.getName(), external.getComponent().getClassName());
        assertEquals("http://localhost:18080/Content/SolDetro/SIC-2026-06/fireworks.mp4", external.getStringExtra("videoUrl"));
        // The second video on that page opens in the web-view player.
        AppHost.tap(AppHost.find(videos.get(1), android.widget.ImageButton.class).get(0));
        Intent streamed = shadowOf(reader).getNextStartedActivity();
        assertEquals(PlayVideoInWebViewActivity.class.getName(), streamed.getComponent().getClassName());
        assertEquals("http://localhost:18080/faq.html", streamed.getStringExtra("videoUrl"));
    }

    @Test
    public void theMultimediaListGoesToThePagePicked() throws Exception {
        AppHost.tap(AppHost.labelled(reader.getWindow().getDecorView(), "Media"));
        // The Media label starts the multimedia list as a separate activity.
        Intent list = shadowOf(reader).getNextStartedActivity();
        MultimediaListActivity multimedia = AppHost.start(MultimediaListActivity.class, list).get();
        android.widget.ListView rows = (android.widget.ListView) multimedia.findViewById(Id.multimediaListView);
        assertEquals(4, rows.getAdapter().getCount());
        // getView builds row 2 straight from the adapter, so no layout pass is needed.
        View row = rows.getAdapter().getView(2, null, rows);
        row.findViewById(Id.multimediaListItemText).performClick();
        // Robolectric does not return results on its own, so the list's result is handed to the
        // reader with request code 500; the reader then shows item 2, the row picked.
        shadowOf(reader).receiveResult(list, 500, shadowOf(multimedia).getResultIntent());
        AppHost.idle(100);
        assertEquals(2, reader.issuePager.getCurrentItem());
    }

    @Test
    public void bookmarksAreAddedListedOpenedAndDeleted() throws Exception {
        reader.goToPage(2);
        AppHost.idle(100);
        // The Bookmarks label opens the bookmarks bar.
        AppHost.tap(AppHost.labelled(reader.getWindow().getDecorView(), "Bookmarks"));
        // the last one in the bar adds the page shown
        AppHost.tap(reader.bookmarksBar.getChildAt(reader.bookmarksBar.getChildCount() - 1));
        // Moving away first makes the later jump back to item 2 visible.
        reader.goToPage(0);
        AppHost.idle(100);
        List<BookmarkView> bookmarks = AppHost.find(reader.bookmarksBar, BookmarkView.class);
        assertEquals(1, bookmarks.size());
        // Tapping the bookmark's thumbnail jumps to its page.
        AppHost.tap(bookmarks.get(0).thumbnail);
        assertEquals(2, reader.issuePager.getCurrentItem());
        AppHost.tap(bookmarks.get(0).deleteButton);
        // Deleting removes the bookmark from the bar and from the database.
        assertEquals(0, AppHost.find(reader.bookmarksBar, BookmarkView.class).size());
        ContentDatabase db = new ContentDatabase(reader).openReadable();
        assertEquals(0, db.getBookmarks("SIC-2026-06").size());
        db.close();
    }

    @Test
    public void pageViewsAreSentToAnalytics() throws Exception {
        // Hits are counted first, so a later increase shows a new page view was sent.
        int before = EasyTracker.getInstance(reader).hits.size();
        reader.issuePager.setCurrentItem(1);
        AppHost.idle(100);
        assertTrue(EasyTracker.getInstance(reader).hits.size() > before);
        // Item 1 is logged under a screen path ending in page2, the page's one-based number.
        assertEquals("/SolDetro/Sea Isle City Visitors Guide/June 2026/android/12/p/page2",
                EasyTracker.getInstance(reader).hits.get(EasyTracker.getInstance(reader).hits.size() - 1).get("&cd"));
    }
}

/*
 * Robolectric tests that start downloads from the store's thumb pager and follow them to the end
 * against a stub server on a local port. start() brings up a fresh server and activity and
 * switches to the store. unit() pages the pager and finds the shown ThumbUnit by its button tag,
 * and issue() returns the Content at the same position in GlobalContent's filtered list. Results
 * are read from that Content's contentState, which waitFor polls, from the content database
 * through stored(), from files under GlobalContent.issueFolderPath, and from the broadcasts and
 * notifications Robolectric records.
 */
package com.obrolix.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.ContentDatabase;
import com.obrolix.views.ThumbUnit;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Downloading issues from the catalog's store thumbs (December priced, September and June free),
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class DownloadTest {

    /**
     * Reassigned by tests that restart the server, so stop() closes whichever one is current.
     */
    StubServer server;
    HomeActivity activity;

    @Before
    public void start() throws Exception {
        // The server comes up before the activity launches, so requests made at start can be
        // answered.
        server = AppHost.startServer();
        activity = AppHost.launch();
        // Switching to the store is what makes the thumb pager and the filtered list hold the
        // store issues that unit() and issue() index.
        activity.findViewById(com.obrolix.magazinecentral.Id.store).performClick();
        AppHost.idle(100);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        AppHost.end();
    }

    /** The store's thumb unit at position, shown. */
    ThumbUnit unit(int position) throws Exception {
        // Passing false jumps straight to the page without a scroll animation; the idle then lets
        // the pager build its pages.
        androidx_pager().setCurrentItem(position, false);
        AppHost.idle(100);
        // The pager keeps more than one page of units, so the unit for this position is picked by
        // its view button's tag. Integer.valueOf boxes the int so that equals can compare it with
        // the Object tag.
        for (ThumbUnit unit : AppHost.find(androidx_pager(), ThumbUnit.class))
            if (Integer.valueOf(position).equals(unit.viewButton.getTag()))
                return unit;
        // With no matching unit this returns null, and the caller then fails on the button access.
        return null;
    }

    android.support.v4.view.ViewPager androidx_pager() {
        return (android.support.v4.view.ViewPager) activity.findViewById(com.obrolix.magazinecentral.Id.thumb_pager);
    }

    Content issue(int position) {
        // The tests rely on pager position n showing filtered list entry n.
        return (Content) GlobalContent.getInstance().getFilteredList().get(position);
    }

    void waitFor(Content content, ContentState state) throws Exception {
        // Polls at most 100 times with 50 ms of idling each, up to 5000 ms, and stops once the
        // state matches; the assert then reports the state reached if it never did.
        for (int i = 0; i < 100 && content.contentState != state; i++)
            AppHost.idle(50);
        assertEquals(state, content.contentState);
    }

    ContentState stored(String id) {
        // Pending entries are checked first and their stored state is returned. Otherwise an id
        // among the downloaded ids reads as ContentStateDownloaded, and an id in neither gives
        // null. The database is closed on both return paths.
        ContentDatabase db = new ContentDatabase(activity).openReadable();
        for (Object pending : db.getPendingContents())
            if (((Content) pending).id.equals(id)) {
                db.close();
                return ((Content) pending).contentState;
            }
        boolean downloaded = db.getDownloadedContentIds().contains(id);
        db.close();
        return downloaded ? ContentState.ContentStateDownloaded : null;
    }

    @Test
    public void downloadButtonFetchesTheIssueAndReportsIt() throws Exception {
        // The same Content object is kept and polled, so the test relies on the download updating
        // it in place.
        Content september = issue(1);
        unit(1).viewButton.performClick();
        AppHost.runServices();
        waitFor(september, ContentState.ContentStateDownloaded);

        File folder = new File(GlobalContent.issueFolderPath + september.id);
        // Each page image is checked together with its _t counterpart, for the first and fourth
        // pages.
        for (String file : new String[] {"1.jpeg", "1_t.jpeg", "4.jpeg", "4_t.jpeg"})
            assertTrue(file, new File(folder, file).exists());
        // issue.xml is kept encrypted
        assertFalse(new String(Files.readAllBytes(new File(folder, "issue.xml").toPath()), "ISO-8859-1").contains("<issue"));
        // Once finished, the issue is in the downloaded ids and not among the pending entries.
        assertEquals(ContentState.ContentStateDownloaded, stored(september.id));
        // progress, in MB, as the unit shows it: the last report is the whole issue
        Intent last = null;
        // The loop keeps overwriting last, so it ends on the final progress broadcast; if none was
        // sent, last stays null and the next line throws.
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents())
            if (sent.getAction().equals("com.obrolix.DownloadProgress"))
                last = sent;
        float total = last.getFloatExtra("total", 0);
        assertTrue(total > 0);
        // The allowed gap is a hundredth of the total: a total of 12.5 accepts a downloaded figure
        // from 12.375 to 12.625.
        assertEquals(total, last.getFloatExtra("downloaded", 0), total / 100);
        // A finished issue's button reads View.
        assertEquals("View", unit(1).viewButton.getText().toString());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // covers for the library
        assertTrue(new File(activity.getFilesDir(), "Catalog/" + september.id + "_200.jpeg").length() > 0);
        // File.length() is 0 for a missing file, so these checks also require each cover to exist.
        assertTrue(new File(activity.getFilesDir(), "Catalog/" + september.id + "_370.jpeg").length() > 0);
    }

    /** September downloads, June waits behind it; June's unit is returned. */
    ThumbUnit queueSeptemberThenJune() throws Exception {
        // September is clicked first and becomes the running download, and June, clicked second,
        // waits behind it. The services are run after each click.
        unit(1).viewButton.performClick();
        AppHost.runServices();
        ThumbUnit juneUnit = unit(2);
        juneUnit.viewButton.performClick();
        AppHost.runServices();
        return juneUnit;
    }

    @Test
    public void aQueuedDownloadPausesResumesAndCancels() throws Exception {
        Content september = issue(1), june = issue(2);
        ThumbUnit juneUnit = queueSeptemberThenJune();
        // June is paused while still queued, before it has started.
        juneUnit.pauseResumeButton.performClick();
        waitFor(september, ContentState.ContentStateDownloaded);
        // The extra idle after September finishes gives the queue time to move on to June, which
        // the pause must prevent.
        AppHost.idle(300);
        assertEquals(ContentState.ContentStatePaused, june.contentState);
        // The fourth page is absent, so June fetched no pages while paused.
        assertFalse(new File(GlobalContent.issueFolderPath + june.id, "4.jpeg").exists());
        // the network coming back leaves a paused download paused
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppHost.idle(300);
        assertEquals(ContentState.ContentStatePaused, june.contentState);

        // A second click on the same button resumes it.
        juneUnit.pauseResumeButton.performClick();
        waitFor(june, ContentState.ContentStateDownloaded);
        // its pages, the contents' pictures and the audio its page plays
        for (String file : new String[] {"4.jpeg", "1_toc.jpeg", "3_toc.jpeg", "audio.wav"})
            assertTrue(file, new File(GlobalContent.issueFolderPath + june.id, file).exists());
    }

    @Test
    public void cancelRemovesTheDownloadAndItCanBeDownloadedAgain() throws Exception {
        Content september = issue(1), june = issue(2);
        ThumbUnit juneUnit = queueSeptemberThenJune();
        juneUnit.cancelButton.performClick();
        waitFor(september, ContentState.ContentStateDownloaded);
        AppHost.idle(300);
        // Cancelling resets the state to none, drops the issue from the database (stored gives
        // null) and removes its folder.
        assertEquals(ContentState.ContentStateNone, june.contentState);
        assertNull(stored(june.id));
        assertFalse(new File(GlobalContent.issueFolderPath + june.id).exists());

        // A fresh download after the cancel must finish, which shows the cancel left nothing that
        // blocks a new one.
        unit(2).viewButton.performClick();
        AppHost.runServices();
        waitFor(june, ContentState.ContentStateDownloaded);
    }

    @Test
    public void aMissingServerEndsTheDownloadKeepingItsState() throws Exception {
        Content june = issue(2);
        // With the server down before the click, every request of this download fails.
        server.stop();
        unit(2).viewButton.performClick();
        AppHost.runServices();
        AppHost.idle(1000);
        // The database still holds the issue as pending in the downloading state, and that entry
        // is what the restart picks up.
        assertEquals(ContentState.ContentStateDownloading, stored(june.id));
        assertFalse(new File(GlobalContent.issueFolderPath + june.id, "1.jpeg").exists());

        // the queue the database keeps resumes when the service starts again
        server = AppHost.startServer();
        // No click follows: the download resumes from the stored queue alone.
        AppHost.restartServices();
        waitFor(june, ContentState.ContentStateDownloaded);
    }

    @Test
    public void anUnreadableStoredIssueFileIsFetchedAgain() throws Exception {
        Content september = issue(1);
        File folder = new File(GlobalContent.issueFolderPath + september.id);
        // The folder is created and given a plain-text issue.xml that cannot be read as an issue,
        // before any download starts.
        folder.mkdirs();
        Files.write(new File(folder, "issue.xml").toPath(), "not an issue".getBytes());
        unit(1).viewButton.performClick();
        AppHost.runServices();
        waitFor(september, ContentState.ContentStateDownloaded);
        // The fourth page exists only if the issue was fetched again instead of the stored file
        // being taken as done.
        assertTrue(new File(folder, "4.jpeg").exists());
    }

    @Test
    public void aResourceTheServerLacksIsPassedOverAndTheQueueGoesOn() throws Exception {
        Content september = issue(1), june = issue(2);
        // The default server is stopped first so that its port is free for the one built below.
        server.stop();
        // a server that holds June without the audio its page plays, and September whole
        File data = Files.createTempDirectory("server-data").toFile();
        for (Content content : new Content[] {june, september}) {
            File folder = new File(data, "SolDetro/" + content.id);
            folder.mkdirs();
            // Copies each issue's folder from the stubs directory, relative to the working
            // directory, skipping only June's audio.wav.
            for (File file : new File("stubs/server-data/SolDetro/" + content.id).listFiles())
                if (content != june || !file.getName().equals("audio.wav"))
                    Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        // The new server listens on 18080, the local port the app's URLs point at.
        server = new StubServer(data, 18080);
        server.start();
        // June is queued first, so its missing audio is met while September still waits; the test
        // requires September to follow anyway.
        AppHost.tap(unit(2).viewButton);
        AppHost.runServices();
        AppHost.tap(unit(1).viewButton);
        AppHost.runServices();
        waitFor(june, ContentState.ContentStateDownloaded);
        waitFor(september, ContentState.ContentStateDownloaded);
        // June's pages and thumbnail are present despite the missing audio.
        for (String file : new String[] {"1.jpeg", "4.jpeg", "4_t.jpeg"})
            assertTrue(file, new File(GlobalContent.issueFolderPath + june.id, file).exists());
        assertEquals(ContentState.ContentStateDownloaded, stored(june.id));
        assertEquals(ContentState.ContentStateDownloaded, stored(september.id));
    }
}

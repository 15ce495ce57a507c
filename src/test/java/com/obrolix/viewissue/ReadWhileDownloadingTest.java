/*
 * Checks that an issue can be opened in the reader while it is still downloading, and that the
 * reader then sees the download finish. The test starts the stub server and the home screen, taps
 * the cover at catalog position 2, and runs the services that tap queued. It waits for the issue's
 * issue.xml to appear on disk while the content is still in the downloading state. It then opens
 * the issue, builds ViewIssueActivity from the started intent, and polls until the reader's
 * content reaches the downloaded state with four pages.
 */
package com.obrolix.viewissue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class ReadWhileDownloadingTest {

    StubServer server;

    @After
    public void stop() throws Exception {
        server.stop();
        AppHost.end();
    }

    @Test
    public void anIssueStillDownloadingOpensAndFillsIn() throws Exception {
        server = AppHost.startServer();
        HomeActivity home = AppHost.launch();
        View cover = AppHost.storeItem(home, 2);
        // This is the catalog's own Content object, so its contentState follows the download as it
        // runs.
        Content june = (Content) GlobalContent.getInstance().getFilteredList().get(2);
        cover.performClick();
        // Runs the services queued by the tap, which starts the download.
        AppHost.runServices();
        File issueXml = new File(GlobalContent.issueFolderPath + june.id, "issue.xml");
        // Real sleeps of at most 200 x 5 ms, one second, because the file only appears once the
        // download writes it.
        for (int i = 0; i < 200 && !issueXml.exists(); i++)
            Thread.sleep(5);
        // read as you download: it opens while the state is still downloading
        assertEquals(ContentState.ContentStateDownloading, june.contentState);
        home.openIssue(june);
        ViewIssueActivity reader = AppHost.start(ViewIssueActivity.class, shadowOf(home).getNextStartedActivity()).get();
        // Idles up to 100 x 50 ms for the reader to see the download complete.
        for (int i = 0; i < 100 && reader.issueContent.contentState != ContentState.ContentStateDownloaded; i++)
            AppHost.idle(50);
        assertEquals(ContentState.ContentStateDownloaded, reader.issueContent.contentState);
        assertEquals(4, reader.pages.size());
    }
}

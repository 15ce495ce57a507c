package com.obrolix.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.views.ThumbUnit;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class DownloadTest {

    StubServer server;
    HomeActivity activity;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        activity = AppHost.launch();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        AppHost.end();
    }

    static Content issue(String id) {
        for (Content content : GlobalContent.getInstance().completeList)
            if (content.id.equals(id))
                return content;
        return null;
    }

    @Test
    public void downloadButtonFetchesTheIssue() throws Exception {
        // What's New: September is the upper grid cell
        activity.findViewById(com.obrolix.magazinecentral.Id.left_grid).findViewById(com.obrolix.magazinecentral.Id.viewButton).performClick();
        AppHost.idle(100);
        AppHost.runServices();
        Content september = issue("SIC-2026-09");
        for (int i = 0; i < 100 && september.contentState != ContentState.ContentStateDownloaded; i++)
            AppHost.idle(50);
        assertEquals(ContentState.ContentStateDownloaded, september.contentState);
        File folder = new File(GlobalContent.issueFolderPath + "SIC-2026-09");
        assertTrue(new File(folder, "4.jpeg").exists());
        assertTrue(new File(folder, "issue.xml").exists());
    }
}

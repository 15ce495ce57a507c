/*
 * Under Robolectric with native graphics on an 800 by 1280 dp screen, the test starts the stub
 * server, launches HomeActivity and compares the shared content list with the server's issues.
 * After a pause for covers it looks for one title among the window's views, then draws the window.
 * The finally block stops the server and ends AppHost even when an assertion fails.
 */
package com.soldetro.seaislecityvisitorsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The app as a user starts it: App, then HomeActivity, against the stub server. Run alone, it is
 * the start (README): the screen is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class AppStartTest {

    @Test
    public void catalogListsTheServersIssues() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            HomeActivity activity = AppHost.launch();
            List<String> names = new ArrayList<String>();
            // The list is read straight after launch, so the catalog must already be loaded when
            // launch returns; only the covers are left to the idle below.
            for (Content content : GlobalContent.getInstance().completeList)
                names.add(content.name);
            // newest first
            assertEquals("[December 2026, September 2026, June 2026]", names.toString());
            // the covers come in the background
            AppHost.idle(1000);
            View screen = activity.getWindow().getDecorView();
            ArrayList<View> shown = new ArrayList<View>();
            screen.findViewsWithText(shown, "June 2026", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(shown.size() > 0);
            // The bitmap takes the decor view's laid-out size, and createBitmap throws on a zero
            // width or height, so the window must already be measured here.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("target/screen.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } finally {
            server.stop();
            AppHost.end();
        }
    }
}

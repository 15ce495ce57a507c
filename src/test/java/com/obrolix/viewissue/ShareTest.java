/*
 * Tests clipping part of a page and sharing pages by email, Facebook, Pinterest and Twitter from
 * the reader while a downloaded issue is open. Native graphics mode makes drawing the window into
 * a bitmap produce real pixels. That lets the clip test compare the saved image with what lay
 * under the clip frame. Before each test, start runs the stub server, downloads the issue at
 * catalog position 2 and opens it straight into ViewIssueActivity. postScreen builds the
 * PostMessageActivity the reader started. clipAndShare walks the More menu into the clip view,
 * takes a snapshot of the page under the frame, and taps the chosen network's item. Tests then
 * check the started intents, the saved file, dialogs and analytics hits.
 */
package com.obrolix.viewissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.google.analytics.tracking.android.EasyTracker;
import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent.SocialType;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.PostMessageActivity;
import com.obrolix.views.ClipShareView;
import com.pinterest.pinit.PinIt;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import stubserver.StubServer;

/**
 * Clipping and sharing pages of the downloaded June issue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    StubServer server;
    HomeActivity home;
    ViewIssueActivity reader;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        home = AppHost.launch();
        // The Content returned by download is passed straight to openIssue, with no tap on the
        // catalog.
        home.openIssue(AppHost.download(home, 2));
        reader = AppHost.start(ViewIssueActivity.class, shadowOf(home).getNextStartedActivity()).get();
        AppHost.idle(300);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        AppHost.end();
    }

    /** The post screen the reader started, as it starts. */
    PostMessageActivity postScreen() {
        Intent post = shadowOf(reader).getNextStartedActivity();
        // Checking the target first makes a wrong screen fail here instead of in a later cast or
        // lookup.
        assertEquals(PostMessageActivity.class.getName(), post.getComponent().getClassName());
        return AppHost.start(PostMessageActivity.class, post).get();
    }

    /**
     * Taps More, then Clip & Share, then the clip's Share control and the network's item (they
     * follow SocialType); answers the window's picture at the frame's centre before the clip.
     */
    int clipAndShare(SocialType network) throws Exception {
        View window = reader.getWindow().getDecorView();
        AppHost.tap(AppHost.labelled(window, "More"));
        AppHost.tapPopupItem("Clip & Share");
        ClipShareView clip = AppHost.find(window, ClipShareView.class).get(0);
        Bitmap page = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The clip view is hidden while drawing so the snapshot shows the page alone, without the
        // frame drawn over it.
        clip.setVisibility(View.INVISIBLE);
        window.draw(new Canvas(page));
        clip.setVisibility(View.VISIBLE);
        int[] frame = new int[2];
        // The frame's top-left corner in window coordinates matches the snapshot's coordinates.
        clip.clipView.getLocationInWindow(frame);
        ArcMenu menu = AppHost.find(clip, ArcMenu.class).get(0);
        // Every TextView in the arc menu is tapped, including its Share control, before an item is
        // picked.
        for (TextView control : AppHost.find(menu, TextView.class))
            AppHost.tap(control);
        // The menu's image items follow SocialType order, so the network's ordinal indexes them;
        // ordinal 0 takes the first.
        AppHost.tap(AppHost.find(menu, android.widget.ImageView.class).get(network.ordinal()));
        // The snapshot's pixel at the frame's centre is what the clip's own centre should look
        // like.
        return page.getPixel(frame[0] + clip.clipView.getWidth() / 2, frame[1] + clip.clipView.getHeight() / 2);
    }

    @Test
    public void aClipIsSavedAndMailedWithTheLinks() throws Exception {
        int under = clipAndShare(SocialType.email);
        // The clip is written as a JPEG at the root of external storage.
        File clipped = new File(Environment.getExternalStorageDirectory(), "clip_image.jpg");
        assertTrue(clipped.length() > 0);
        // the clip is the frame less its 15 px border: 2 x minClipSize (100) - 30, and the page
        // under the frame
        Bitmap image = android.graphics.BitmapFactory.decodeFile(clipped.getPath());
        // 2 x 100 - 30 gives a 170 px side.
        assertEquals(170, image.getWidth());
        // The centre of a 170 px image is at (85, 85).
        int centre = image.getPixel(85, 85);
        // Shifts 0, 8 and 16 compare the blue, green and red bytes, each within 24 to allow for
        // JPEG loss. Alpha, at shift 24, is not compared.
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Math.abs((centre >> shift & 0xFF) - (under >> shift & 0xFF)) < 24);

        // Sharing by email first opens a dialog asking for a name; it is filled in and confirmed.
        android.app.AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) AppHost.find(nameDialog.getWindow().getDecorView(), EditText.class).get(0)).setText("Ann");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        // The mail intent is wrapped under EXTRA_INTENT in the started intent.
        Intent mail = (Intent) shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("clip_image.jpg"));
        // The body carries the clip's link text as well as the image attachment.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("click here"));
    }

    @Test
    public void thePageLinkIsPostedToFacebookAndTheResultComesBack() throws Exception {
        AppHost.tap(AppHost.labelled(reader.getWindow().getDecorView(), "Share"));
        AppHost.tapPopupItem("Facebook");
        PostMessageActivity post = postScreen();
        // The post's fields travel to the post screen as ContentValues. The picture is page 1's
        // image on the server, and the name joins the title, the issue and the page.
        ContentValues values = post.getIntent().getParcelableExtra("contentValues");
        assertEquals("http://localhost:18080/Content/SolDetro/SIC-2026-06/1.jpeg", values.getAsString("picture"));
        assertEquals("Sea Isle City Visitors Guide, June 2026, Page 1", values.getAsString("name"));
        post.findViewById(Id.postButton).performClick();
        AppHost.idle(200);
        // Posting starts the Facebook SDK's activity.
        assertEquals("com.facebook.FacebookActivity", shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        // The hit count is taken first, so the first hit logged after the result can be read at
        // that index.
        int hits = EasyTracker.getInstance(reader).hits.size();
        // Request code 300 with RESULT_OK is delivered as the return from Facebook would be. The
        // reader then shows a success dialog and logs an event whose category is checked.
        reader.onActivityResult(300, Activity.RESULT_OK, null);
        assertEquals("Message Posted Successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("Android-Facebook", EasyTracker.getInstance(reader).hits.get(hits).get("&ec"));
    }

    @Test
    public void aClipPinnedToPinterestIsUploadedThroughParseFirst() throws Exception {
        clipAndShare(SocialType.pinterest);
        PostMessageActivity post = postScreen();
        post.findViewById(Id.pinItButton).performClick();
        // Polls up to 40 idles of 50 ms until the post screen finishes.
        for (int i = 0; i < 40 && !post.isFinishing(); i++)
            AppHost.idle(50);
        // The pinned image's URL lies under the stub server's parse files path, so the clip was
        // uploaded before the pin.
        assertTrue(PinIt.lastPin.imageUrl.startsWith("http://localhost:18080/parse/files/"));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
    }

    @Test
    public void aPageLinkToTwitterPostsOnceSignedIn() throws Exception {
        AppHost.tap(AppHost.labelled(reader.getWindow().getDecorView(), "Share"));
        AppHost.tapPopupItem("Twitter");
        PostMessageActivity post = postScreen();
        post.findViewById(Id.postButton).performClick();
        AppHost.idle(200);
        // Posting asks for a result from a Twitter tweet-intent URI carrying the text.
        Intent signIn = shadowOf(post).getNextStartedActivityForResult().intent;
        assertTrue(signIn.getData().toString().startsWith("https://twitter.com/intent/tweet?text="));
        // Once an OK result comes back, the post screen ends with RESULT_OK.
        shadowOf(post).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        assertTrue(post.isFinishing());
    }
}

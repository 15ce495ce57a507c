/*
 * Robolectric tests of buying, subscribing and restoring from the store. IabHelper.setPaidForTest
 * decides whether a purchase goes through, and signIn() signs up and in on the SettingsActivity
 * the app started, then hands its result code to the activity's onActivityResult. Receipts can
 * also be posted straight to the server. Outcomes are read from Content.hasPurchased, button
 * labels and the latest AlertDialog. The paid setting is set through a static method, so start and
 * stop both clear it to keep one test's setting out of the next.
 */
package com.obrolix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import billing.google.play.iab.util.IabHelper;

import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.settings.SettingsActivity;
import com.obrolix.views.ThumbUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * Buying, subscribing and restoring, against the stub server and the billing stand-in. December
 * is the priced issue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class PurchaseTest {

    StubServer server;
    MainActivity activity;
    Content december;

    @Before
    public void start() throws Exception {
        IabHelper.setPaidForTest(false);
        server = AppHost.startServer();
        activity = AppHost.launch();
        // Entry 0 of the complete list is the priced issue these tests buy.
        december = GlobalContent.getInstance().completeList.get(0);
    }

    @After
    public void stop() throws Exception {
        IabHelper.setPaidForTest(false);
        server.stop();
        AppHost.end();
    }

    ThumbUnit storeUnit(int position) throws Exception {
        // Switches to the store on each call, pages the pager, and returns the unit whose button
        // tag is the position, or null if there is none.
        activity.storeButton.performClick();
        AppHost.idle(100);
        activity.thumbPager.setCurrentItem(position);
        AppHost.idle(100);
        for (ThumbUnit unit : AppHost.find(activity.thumbPager, ThumbUnit.class))
            if (Integer.valueOf(position).equals(unit.viewButton.getTag()))
                return unit;
        return null;
    }

    /** Signs up and in on the settings screen the app started, then hands its result back. */
    void signIn(Intent settingsIntent, int requestCode) throws Exception {
        // The settings screen is started with the intent the app issued, so its extras, such as
        // the purchase bundle, reach it.
        SettingsActivity settings = AppHost.start(SettingsActivity.class, settingsIntent).get();
        AppHost.idle(100);
        android.widget.EditText email = (android.widget.EditText) settings.findViewById(com.obrolix.magazinecentral.Id.email);
        android.widget.EditText password = (android.widget.EditText) settings.findViewById(com.obrolix.magazinecentral.Id.password);
        android.widget.EditText confirm = (android.widget.EditText) settings.findViewById(com.obrolix.magazinecentral.Id.cPassword);
        email.setText("bob@example.com");
        password.setText("secret1");
        confirm.setText("secret1");
        settings.findViewById(com.obrolix.magazinecentral.Id.signUp).performClick();
        settings.findViewById(com.obrolix.magazinecentral.Id.signinButton).performClick();
        // registered (or already there): back in sign in mode
        AppHost.idle(500);
        // If the confirm field is still showing, the form is in sign-up mode and is toggled back
        // to sign-in.
        if (confirm.getVisibility() == android.view.View.VISIBLE)
            settings.findViewById(com.obrolix.magazinecentral.Id.signUp).performClick();
        password.setText("secret1");
        settings.findViewById(com.obrolix.magazinecentral.Id.signinButton).performClick();
        // Waits up to 40 × 50 ms, 2000 ms in all, for the settings screen to finish.
        for (int i = 0; i < 40 && !settings.isFinishing(); i++)
            AppHost.idle(50);
        // A negative code means the screen was opened on its own, so no result is passed on.
        if (requestCode >= 0)
            activity.onActivityResult(requestCode, shadowOf(settings).getResultCode(), null);
        AppHost.idle(500);
    }

    String lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No dialog, or a progress dialog, gives null, so a spinner still on screen is not taken
        // as the message.
        return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void buyNowSignsInFirstAndAnUnpaidPurchaseLeavesTheIssueUnbought() throws Exception {
        storeUnit(0).viewButton.performClick();
        AppHost.idle(100);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), login.getComponent().getClassName());
        // The purchaseLauncher flag in the bundle marks the sign-in as made for a purchase.
        assertTrue(login.getBundleExtra("bundle").getBoolean("purchaseLauncher"));
        signIn(login, activity.loginForPurchaseRequestCode);
        // With payment off, the purchase fails, the error dialog shows and the issue stays
        // unbought.
        assertEquals("Error: Failed to purchase", lastMessage());
        assertFalse(december.hasPurchased);
        assertEquals("Buy Now", storeUnit(0).viewButton.getText().toString());
    }

    @Test
    public void aLinkToAnUnboughtIssueLeadsToItsPurchaseNotItsDownload() throws Exception {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("seaislecityvisitorsguide://open/" + december.id)));
        AppHost.idle(200);
        Intent started;
        // Every started service is drained, and none may carry a content extra, which shows that
        // no download began.
        while ((started = shadowOf(activity.getApplication()).getNextStartedService()) != null)
            assertFalse(started.hasExtra("content"));
        assertFalse(new java.io.File(GlobalContent.issueFolderPath + december.id).exists());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBundleExtra("bundle").getBoolean("purchaseLauncher"));
    }

    @Test
    public void aPaidPurchaseSendsItsReceiptAndTheIssueBecomesDownloadable() throws Exception {
        storeUnit(0).viewButton.performClick();
        AppHost.idle(100);
        // Payment is turned on after the click but before sign-in, which is when the purchase
        // itself runs.
        IabHelper.setPaidForTest(true);
        signIn(shadowOf(activity).getNextStartedActivity(), activity.loginForPurchaseRequestCode);
        assertTrue(december.hasPurchased);
        assertEquals("Download", storeUnit(0).viewButton.getText().toString());
        // the refresh after it queried the store's inventory and consumed the purchase
        final int[] owned = {-1};
        GlobalContent.mHelper.queryInventoryAsync(new billing.google.play.iab.util.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(billing.google.play.iab.util.IabResult result, billing.google.play.iab.util.Inventory inventory) {
                owned[0] = inventory.getAllPurchases().size();
            }
        });
        // An empty inventory shows the refresh consumed the purchase.
        assertEquals(0, owned[0]);

        // a new start on another device: restoring after sign-in grants it again
        activity.finish();
        AppHost.launch();
        // The relaunch builds a new catalog, whose first entry starts unbought.
        Content again = GlobalContent.getInstance().completeList.get(0);
        assertFalse(again.hasPurchased);
        // Opened directly with code -1, signing in restores the purchase by itself.
        signIn(new Intent(), -1);
        assertTrue(again.hasPurchased);

        // and so does Restore Purchases in the options
        again.hasPurchased = false;
        SettingsActivity settings = AppHost.start(SettingsActivity.class, new Intent()).get();
        // Tab 3 of the settings action bar holds the Restore Purchases button.
        settings.getSupportActionBar().getTabAt(3).select();
        AppHost.idle(100);
        settings.findViewById(com.obrolix.magazinecentral.Id.restore).performClick();
        // Waits up to 2000 ms for the restore to grant the issue.
        for (int i = 0; i < 40 && !again.hasPurchased; i++)
            AppHost.idle(50);
        assertTrue(again.hasPurchased);
    }

    @Test
    public void subscribeOffersTheServersPeriodsAndAPaidOneGrantsTheIssues() throws Exception {
        // The priced unit's second button reads Subscribe.
        assertEquals("Subscribe", storeUnit(0).archiveButton.getText().toString());
        // the bar's Subscribe button
        AppHost.tap(activity.subscribeButton);
        IabHelper.setPaidForTest(true);
        signIn(shadowOf(activity).getNextStartedActivity(), activity.loginForSubscribeRequestCode);
        // Polls for up to 2000 ms until a dialog with a list of periods appears.
        for (int i = 0; i < 40 && lastMessageList() == null; i++)
            AppHost.idle(50);
        ListView periods = lastMessageList();
        assertEquals(2, periods.getAdapter().getCount());
        // Each period shows its name, a tab, a dash and its price.
        assertEquals("Three months subscription\t- $5.99", periods.getAdapter().getItem(0).toString());
        // Picking the first period with payment on grants the priced issue.
        shadowOf(periods).performItemClick(0);
        AppHost.idle(500);
        assertTrue(december.hasPurchased);
    }

    /** A subscription receipt the server keeps for bob, from one date to another (MM/dd/yyyy). */
    static void subscriptionReceipt(String from, String to) throws Exception {
        // The dates are parsed in the default time zone and sent through %d as milliseconds since
        // the epoch.
        java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("MM/dd/yyyy");
        String json = String.format("{\"purchaseType\":\"subs\",\"sku\":\"sub_soldetro.1_3\",\"email\":\"bob@example.com\","
                + "\"purchaseDate\":\"%d\",\"expirationDate\":\"%d\"}", date.parse(from).getTime(), date.parse(to).getTime());
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(GlobalContent.insertReceiptsService).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(json.getBytes("UTF-8"));
        // The server must accept the receipt with status 200.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void aRestoreGrantsTheIssuesASubscriptionCovers() throws Exception {
        // The first receipt ends months before the priced issue, so signing in does not grant it.
        // The second spans the issue, so the next sign-in does.
        subscriptionReceipt("01/01/2026", "06/30/2026");
        signIn(new Intent(), -1);
        assertFalse(december.hasPurchased);
        subscriptionReceipt("11/01/2026", "01/01/2027");
        signIn(new Intent(), -1);
        assertTrue(december.hasPurchased);
    }

    ListView lastMessageList() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Follows the same null rules as lastMessage() but returns the dialog's list view instead
        // of its message.
        return dialog == null || dialog instanceof ProgressDialog ? null : dialog.getListView();
    }
}

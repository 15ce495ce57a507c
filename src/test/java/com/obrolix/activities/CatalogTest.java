/*
 * Robolectric tests that drive the launched activity's catalog through its mode and view buttons,
 * a swipe, the downloads panel, archiving, deep links, an offline start, the settings menu and the
 * filters. Each test gets a fresh stub server and activity from start(), and AppHost.download puts
 * an issue on disk where one is needed. Assertions read the activity's widgets and adapters, the
 * GlobalContent singleton with its static mode and view selections, and Robolectric's records of
 * started activities and services, dialogs, toasts and registered receivers.
 */
package com.obrolix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obrolix.AppHost;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.viewissue.ViewIssueActivity;
import com.obrolix.views.DownloadUnit;
import com.obrolix.magazinecentral.Id;
import com.obrolix.views.GridUnit;
import com.obrolix.views.ThumbUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Browsing the catalog from HomeActivity, against the stub server's three issues (June and
 * September free, December priced).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class CatalogTest {

    StubServer server;
    MainActivity activity;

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

    /**
     * Takes a raw list and casts each entry to Content, so the assertions can compare issue names
     * as one string.
     */
    static List<String> names(List list) {
        List<String> names = new ArrayList<String>();
        for (Object content : list)
            names.add(((Content) content).name);
        return names;
    }

    void click(View view) throws Exception {
        // The idle lets work posted by the click run before the caller asserts.
        view.performClick();
        AppHost.idle(100);
    }

    @Test
    public void modeButtonsShowLibraryStoreAndWhatsNew() throws Exception {
        click(activity.storeButton);
        assertEquals(GlobalContent.MODE_TYPE.STORE, GlobalContent.selectedModeType);
        // The store shows all three issues; the library has nothing downloaded in a fresh test and
        // shows none.
        assertEquals(3, activity.thumbAdapter.getCount());
        click(activity.libraryButton);
        assertEquals(GlobalContent.MODE_TYPE.LIBRARY, GlobalContent.selectedModeType);
        assertEquals(0, activity.thumbAdapter.getCount());
        click(activity.whatsNewButton);
        assertEquals(GlobalContent.View_Type.WHATS_NEW_VIEW, GlobalContent.selectedViewType);
        assertEquals("December 2026", activity.mainThumbUnit.issueName.getText().toString());
    }

    @Test
    public void flingOnWhatsNewOpensTheStoreGrid() throws Exception {
        View subLayout = activity.findViewById(Id.subLayout);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share down time t and the same y, dragging 500 px to the left within
        // 40 ms.
        subLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 600, 0));
        subLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 600, 0));
        subLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 600, 0));
        AppHost.idle(100);
        assertEquals(GlobalContent.MODE_TYPE.STORE, GlobalContent.selectedModeType);
        // The fling changes both the mode and the view type.
        assertEquals(GlobalContent.View_Type.GRID_VIEW, GlobalContent.selectedViewType);
    }

    @Test
    public void viewButtonsShowEachIssueInThumbsAndGrid() throws Exception {
        click(activity.thumbViewButton);
        assertEquals(GlobalContent.View_Type.THUMB_VIEW, GlobalContent.selectedViewType);
        List<String> shown = new ArrayList<String>();
        for (ThumbUnit unit : AppHost.find(activity.thumbPager, ThumbUnit.class))
            shown.add(unit.issueName.getText() + ": " + unit.viewButton.getText());
        // the pager holds the page shown and the next one
        Collections.sort(shown);
        // The list is sorted so the check does not depend on the order find() returns units. The
        // priced issue reads Buy Now and the free one reads Download.
        assertEquals("[December 2026: Buy Now, September 2026: Download]", shown.toString());

        click(activity.gridViewButton);
        assertEquals(GlobalContent.View_Type.GRID_VIEW, GlobalContent.selectedViewType);
        shown.clear();
        for (GridUnit unit : AppHost.find(activity.gridPager, GridUnit.class))
            shown.add(unit.issueName.getText() + ": " + unit.viewButton.getText());
        // The grid holds all three issues in list order, so no sort is needed.
        assertEquals("[December 2026: Buy Now, September 2026: Download, June 2026: Download]", shown.toString());
    }

    @Test
    public void downloadsPanelListsDownloadsInProgressAndHidesOnTap() throws Exception {
        click(activity.storeButton);
        // Page 1 is the first free issue, and findViewWithTag(1) reaches its view button, whose
        // tag is the position.
        activity.thumbPager.setCurrentItem(1);
        AppHost.idle(100);
        click(activity.thumbPager.findViewWithTag(1));
        // the server goes, and the download stays in progress
        server.stop();
        // The services run only after the server is gone, so the download cannot finish and stays
        // listed.
        AppHost.runServices();
        View window = activity.getWindow().getDecorView();
        // The panel is opened by tapping whatever in the window is labelled Downloads.
        AppHost.tap(AppHost.labelled(window, "Downloads"));
        List<DownloadUnit> rows = AppHost.find(activity.mainView, DownloadUnit.class);
        assertEquals(1, rows.size());
        assertEquals("September 2026", rows.get(0).issueName.getText().toString());
        // each row is on the screen, whole
        android.graphics.Rect shown = new android.graphics.Rect();
        for (DownloadUnit row : rows) {
            // A visible rect of the row's full height, lying inside the window, means the row is
            // on screen and not cut off.
            assertTrue(row.getGlobalVisibleRect(shown));
            assertEquals(row.getHeight(), shown.height());
            assertTrue(row.getHeight() > 0 && shown.top >= 0 && shown.bottom <= window.getHeight());
        }
        // a tap on the dimmed catalog, beside its cover
        AppHost.tap(window, 4, 400);
        // The tap at x 4 lands beside the cover and closes the panel, removing its rows.
        assertEquals(0, AppHost.find(activity.mainView, DownloadUnit.class).size());
        // and its receivers go with it
        for (org.robolectric.shadows.ShadowApplication.Wrapper registered : shadowOf(activity.getApplication()).getRegisteredReceivers())
            assertFalse(registered.broadcastReceiver instanceof EmptyDownloadsReceiver);
    }

    @Test
    public void archiveDeletesADownloadedIssueOnConfirmation() throws Exception {
        Content september = AppHost.download(activity, 1);
        assertEquals(ContentState.ContentStateDownloaded, september.contentState);
        click(activity.whatsNewButton);
        // The left grid unit of the what's new view holds the downloaded issue, and the confirm
        // dialog's positive button deletes it.
        click(activity.leftGridUnit.archiveButton);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(ContentState.ContentStateNone, september.contentState);
        // Archiving removes the issue's folder and resets its button to Download.
        assertFalse(new File(GlobalContent.issueFolderPath + september.id).exists());
        assertEquals("Download", activity.leftGridUnit.viewButton.getText().toString());
    }

    @Test
    public void deepLinkOpensADownloadedIssueOrOffersItsDownload() throws Exception {
        Content september = AppHost.download(activity, 1);
        // A link to a downloaded issue opens the viewer, and the page number in the link becomes
        // the Content's startPageIndex, here 2.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("seaislecityvisitorsguide://open/SIC-2026-09/page/2")));
        AppHost.idle(1500);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewIssueActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, ((Content) opened.getSerializableExtra("content")).startPageIndex);

        // A link to an issue that is not downloaded asks first. In this dialog the negative button
        // starts the download, whose service intent carries the issue.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("seaislecityvisitorsguide://open/SIC-2026-06")));
        AppHost.idle(100);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("SIC-2026-06", ((Content) shadowOf(activity.getApplication()).getNextStartedService().getSerializableExtra("content")).id);
    }

    @Test
    public void offlineTheCatalogFallsBackOnWhatTheDatabaseKeeps() throws Exception {
        AppHost.download(activity, 1);
        // The activity is finished and relaunched with both mobile and wifi network info cleared,
        // so the new start sees no connection.
        activity.finish();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        activity = AppHost.launch();
        assertEquals("Please Check Your Internet Connection..!", ShadowToast.getTextOfLatestToast());
        // Offline, completeList stays empty, while the category spinner and the library are still
        // built from what the database holds.
        assertEquals(0, GlobalContent.getInstance().completeList.size());
        assertEquals(3, activity.categorySpinner.getAdapter().getCount());   // All, Travel, Dining
        click(activity.libraryButton);
        assertEquals("[September 2026]", names(GlobalContent.getInstance().getLibraryList()).toString());
    }

    @Test
    public void theSettingsMenuOfAFreeAppOpensTheFaq() throws Exception {
        // Item 0 of the menu, called with no parent and no view, starts the FAQ page for a free
        // app.
        new MenuItemClickListener(activity).onItemClick(null, 0, 0);
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("http://localhost:18080/faq.html", faq.getStringExtra("url"));
    }

    @Test
    public void filtersNarrowTheStoreByCategoryDateAndName() throws Exception {
        click(activity.storeButton);
        // The branded app hides the category spinner; shown, it filters: All, Travel, Dining
        activity.categorySpinner.setVisibility(View.VISIBLE);
        AppHost.idle(100);
        // Selection 2 is Dining, which only the September issue carries.
        activity.categorySpinner.setSelection(2);
        AppHost.idle(100);
        assertEquals("[September 2026]", names(GlobalContent.getInstance().getFilteredList()).toString());
        // The category is set back to All before the month filter, since the filters combine.
        activity.categorySpinner.setSelection(0);
        AppHost.idle(100);
        activity.monthSpinner.setSelection(6);
        AppHost.idle(100);
        assertEquals("[June 2026]", names(GlobalContent.getInstance().getFilteredList()).toString());
        // The pager's adapter follows the filtered list.
        assertEquals(1, activity.thumbAdapter.getCount());
        activity.monthSpinner.setSelection(0);
        AppHost.idle(100);
        // Year position 1 covers all three issues.
        activity.yearSpinner.setSelection(1);
        AppHost.idle(100);
        assertEquals(3, GlobalContent.getInstance().getSize());

        // search by product name: the suggestions are the names; a pick filters, clear undoes it
        assertEquals("[Sea Isle City Visitors Guide, Sea Isle Dining Guide]", GlobalContent.getInstance().getProductNames().toString());
        // A detached ListView carries the search adapter so the field's listener can be called as
        // if a suggestion were picked. Position 1 is the Dining product name, which only September
        // matches.
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(activity.searchAdapter);
        activity.searchField.getOnItemClickListener().onItemClick(suggestions, null, 1, 1);
        AppHost.idle(100);
        assertEquals("[September 2026]", names(GlobalContent.getInstance().getFilteredList()).toString());
        click(activity.clearButton);
        assertEquals(3, GlobalContent.getInstance().getSize());
        // the keyboard's own action key, on the emptied field, lifts the search too
        activity.searchField.getOnItemClickListener().onItemClick(suggestions, null, 1, 1);
        // The search is set again by a pick, then the field is emptied and the keyboard action is
        // sent. Masking the IME options with IME_MASK_ACTION gives the action id the field
        // declares.
        activity.searchField.setText("");
        activity.searchField.onEditorAction(activity.searchField.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        AppHost.idle(100);
        assertEquals(3, GlobalContent.getInstance().getSize());
    }
}

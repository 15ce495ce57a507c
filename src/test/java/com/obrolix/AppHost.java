package com.obrolix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.obrolix.DownloadService.DownloadService;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.Id;
import com.obrolix.views.PageView;
import com.soldetro.seaislecityvisitorsguide.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import stubserver.StubServer;

/**
 * The host's part in tests: the stub server on this machine, and the app started as its
 * manifest declares it, with the INTERNET permission an install grants.
 */
public final class AppHost {

    static ServiceController<DownloadService> downloads;
    static int startId;

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(new File("stubs/server-data"), 18080);
        server.start();
        return server;
    }

    /**
     * HomeActivity from the launcher, once its catalog is in. The app's shared state starts anew,
     * as in a new process.
     */
    public static HomeActivity launch() throws Exception {
        Field instance = GlobalContent.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        downloads = null;
        GlobalContent.selectedModeType = GlobalContent.MODE_TYPE.WHATS_NEW;
        GlobalContent.selectedViewType = GlobalContent.View_Type.NONE;
        GlobalContent.lastWrittenFile = -1;
        GlobalContent.isDownloadRunning = false;
        PageView.tapEnabled = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // no network beyond this machine: the Facebook SDK's background calls to its servers are dropped
        FacebookSdk.setExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
            }
        });
        // no Google Play services here: the Facebook SDK's ad id service can't be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 100 && GlobalContent.getInstance().completeList.isEmpty(); i++)
            idle(50);
        idle(200);
        return activity;
    }

    /**
     * The store's issue at position, shown in its thumbs: the view tagged with the position is
     * its cover.
     */
    public static View storeItem(Activity home, int position) throws Exception {
        home.findViewById(Id.store).performClick();
        idle(100);
        ViewPager pager = (ViewPager) home.findViewById(Id.thumb_pager);
        pager.setCurrentItem(position);
        idle(100);
        return pager.findViewWithTag(position);
    }

    /**
     * Downloads the store's issue at position through its Download button, and waits for it.
     */
    public static Content download(Activity home, int position) throws Exception {
        View cover = storeItem(home, position);
        Content content = (Content) GlobalContent.getInstance().getFilteredList().get(position);
        cover.performClick();
        runServices();
        for (int i = 0; i < 100 && content.contentState != Content.ContentState.ContentStateDownloaded; i++)
            idle(50);
        return content;
    }

    /**
     * Runs the services the app has started, as Android would: one DownloadService, and a command
     * for each start.
     */
    public static DownloadService runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (downloads == null || shadowOf(downloads.get()).isStoppedBySelf())
                downloads = Robolectric.buildService(DownloadService.class, intent).create();
            downloads.withIntent(intent).startCommand(0, ++startId);
        }
        return downloads == null ? null : downloads.get();
    }

    /**
     * The download service is stopped and started again, as after the system ended it (it is
     * sticky).
     */
    public static void restartServices() {
        downloads.destroy();
        downloads = Robolectric.buildService(DownloadService.class).create();
        downloads.startCommand(0, ++startId);
    }

    /**
     * The activity an intent starts, given its extras as another process gets them: copied, not
     * shared.
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(type, delivered).setup();
    }

    /**
     * Ends the test's "process": Parse is set up again by the next App.
     */
    public static void end() throws Exception {
        Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(null);
    }

    /**
     * A finger's tap on the middle of view, sent through its window as touches arrive.
     */
    public static void tap(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /**
     * A finger's tap at (x, y) of a window, given its decor view.
     */
    public static void tap(View window, float x, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /**
     * The view under root that says text.
     */
    public static View labelled(View root, String text) {
        for (android.widget.TextView view : find(root, android.widget.TextView.class))
            if (text.contentEquals(view.getText()))
                return view;
        return null;
    }

    /**
     * A finger's tap on the item that says text in the popup menu shown last.
     */
    public static void tapPopupItem(String text) throws Exception {
        tap(labelled(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text));
    }

    /**
     * The views of a type under root, in layout order.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /**
     * Lets background work run for about ms, then runs what it posted to the main thread.
     */
    public static void idle(int ms) throws InterruptedException {
        for (int t = 0; t < ms; t += 25) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }
}

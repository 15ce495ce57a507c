/*
 * Shows one page as a PageView in portrait mode and manages its media as the page moves in and out
 * of view. newInstance copies the page and stores the content and listener, and onCreateView
 * builds the PageView centred in its parent. When the fragment becomes visible, setMenuVisibility
 * posts delayed tasks that auto-start the interactivity and hide hotspots. When it leaves view,
 * those tasks are cancelled, a playing video is paused and the shared audio player is stopped and
 * released. In landscape, setMenuVisibility does nothing beyond the base call.
 */
package com.obrolix.viewissue;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.Page;
import com.obrolix.callbacks.ProgressListener;
import com.obrolix.views.AudioInteractivityView;
import com.obrolix.views.PageView;

public class SinglePageFragment extends Fragment {

    Context context = null;
    Content content = null;
    Page page = null;
    public String pageTag = "";
    public PageView pageView = null;
    ProgressListener listener = null;
    /**
     * Handler on the looper of the thread that builds the fragment; it runs the two hint tasks
     * below.
     */
    Handler handler = new Handler();
    /**
     * The same two task objects are posted and later removed, which is what lets removeCallbacks
     * find them.
     */
    Runnable activityHintRunnable = new SinglePageActivityHint(this);
    Runnable hotspotHintRunnable = new SinglePageHotspotHint(this);

    public static Fragment newInstance(Context context, Content content, Page page, ProgressListener listener){
        SinglePageFragment f = new SinglePageFragment();
        f.context = context;
        f.content = content;
        // The page is copied with Page's copy constructor, so this fragment holds its own Page
        // object.
        f.page = new Page(page);
        f.listener = listener;
        f.setUserVisibleHint(true);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A retained instance keeps the fields set in newInstance, which are not stored in
        // arguments, across configuration changes.
        setRetainInstance(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        try {
            // If building the view throws, the stack trace is printed and the host activity is
            // finished. The null pageView is then returned as the view.
            // A retained instance is built again for each new activity, so it takes that one.
            this.context = getActivity();
            pageView = new PageView(this.context, this.page, this.content, listener);
            FrameLayout.LayoutParams pageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pageParams.gravity = Gravity.CENTER;
            pageView.setLayoutParams(pageParams);
            pageView.requestDisallowInterceptTouchEvent(true);

        } catch (Exception ex) {
            ex.printStackTrace();
            this.getActivity().finish();
        }
        return pageView;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Each step checks pageView first, since it stays null if building the view failed.
        if (pageView != null)
            pageView.updateInteractivityVisibility();
        if (pageView != null && pageView.interactivityView != null && pageView.interactivityView.videoView != null && pageView.interactivityView.videoView.isPlaying()) {
            pageView.interactivityView.videoView.pause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible){
        super.setMenuVisibility(menuVisible);

        // Only portrait pages run hints and media cleanup here.
        if (GlobalContent.orientation == OrientationType.landscape){
            return;
        }

        if (menuVisible){

            // checking page has interactivity or not
            if (page.activities != null && page.activities.size() > 0){
                if (handler == null){
                    handler = new Handler();
                }
                // Three seconds (3000 ms) after the page becomes visible, its interactivity starts
                // automatically, but only if the page has activities.
                handler.postDelayed(activityHintRunnable, 3000);
            }

            // checking page has hotspot or not.
            if (page.hotspots != null && page.hotspots.size() > 0){
                if (handler == null){
                    handler = new Handler();
                }
                // Hotspots on the page are hidden 3000 ms after it becomes visible, if it has any.
                handler.postDelayed(hotspotHintRunnable, 3000);
            }
        }
        else{
            // On leaving view, pending hint tasks are cancelled so they cannot fire for a page
            // that is off screen.
            if (handler != null) {
                handler.removeCallbacks(activityHintRunnable);
                handler.removeCallbacks(hotspotHintRunnable);
            }
            if (pageView != null && pageView.interactivityView != null && pageView.interactivityView.videoView != null && pageView.interactivityView.videoView.isPlaying()) {
                pageView.interactivityView.videoView.pause();
            }
            // The audio player is shared through ViewIssueActivity. It is stopped, released and
            // set to null, and the shared playing flag is reset, so no audio carries over to the
            // next page.
            if (ViewIssueActivity.mediaPlayer != null && ViewIssueActivity.mediaPlayer.isPlaying()) {
                ViewIssueActivity.mediaPlayer.stop();
                ViewIssueActivity.mediaPlayer.release();
                ViewIssueActivity.mediaPlayer = null;
                AudioInteractivityView.isPlaying = false;
            }
        }
    }
}

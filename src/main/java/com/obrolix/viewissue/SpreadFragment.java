/*
 * Shows a two-page spread as a SpreadView in landscape mode, where either side may be null, and
 * manages its media as the spread enters and leaves view. newInstance copies the non-null pages
 * and records the screen size. onCreateView builds the SpreadView, centres it and starts its
 * loading. When the spread becomes visible, setMenuVisibility posts delayed tasks to auto-start
 * video and hide hotspots. When it leaves view, the shared audio player is stopped and released,
 * playing videos on either side are paused and the pending video task is cancelled.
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
import com.obrolix.views.SpreadView;

public class SpreadFragment extends Fragment {

    Context context = null;
    Content content =null;
    public String pageTag = "";
    /**
     * Either page may be null; the checks below handle each side separately.
     */
    public Page leftPage =null,rightPage=null;
    SpreadView spreadView = null;

    /**
     * Screen size captured from GlobalContent when the fragment is created.
     */
    int screenHeight,screenWidth;
    ProgressListener listener = null;
    /**
     * Runs both hint tasks; the same task objects are used for posting and removal.
     */
    private Handler handler = new Handler();
    Runnable activityHintRunnable = new SpreadActivityHint(this);
    Runnable hotspotHintRunnable = new SpreadHotspotHint(this);

    public static Fragment newInstance(Context context, Content content, Page leftPage, Page rightPage, ProgressListener listener){
        SpreadFragment f = new SpreadFragment();
        f.context = context;
        f.content = content;
        // A null page stays null; a non-null page is copied with Page's copy constructor.
        if (leftPage == null){
            f.leftPage = leftPage;
        }
        else {
            f.leftPage = new Page(leftPage);
        }
        if (rightPage == null){
            f.rightPage = rightPage;
        }
        else {
            f.rightPage = new Page(rightPage);
        }
        f.listener = listener;

        f.screenWidth = GlobalContent.screenWidth;
        f.screenHeight = GlobalContent.screenHeight;
        f.setUserVisibleHint(true);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view is built outside the try, so a failure here reaches the caller. Failures while
        // setting layout or starting the load are only printed, and the view is still returned.
        spreadView = new SpreadView(this.context, this.leftPage, this.rightPage, this.content, listener);
        try {

            FrameLayout.LayoutParams pageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            pageParams.gravity = Gravity.CENTER;
            spreadView.setLayoutParams(pageParams);
            spreadView.requestDisallowInterceptTouchEvent(true);
            spreadView.startLoad();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return spreadView;
    }

    @Override
    public void onPause(){
        super.onPause();
        spreadView.updateVisibility();

        // Videos on either side are paused whenever the fragment pauses, not only when it leaves
        // view.
        if (spreadView != null){
            if (spreadView.leftInteractivity != null && spreadView.leftInteractivity.videoView != null && spreadView.leftInteractivity.videoView.isPlaying()){
                spreadView.leftInteractivity.videoView.pause();
            }
            if (spreadView.rightInteractivity != null && spreadView.rightInteractivity.videoView != null && spreadView.rightInteractivity.videoView.isPlaying()){
                spreadView.rightInteractivity.videoView.pause();
            }
        }
        // Only the video task is cancelled here and on leaving view; the hotspot task is not
        // removed.
        if (leftPage != null || rightPage != null){
            handler.removeCallbacks(activityHintRunnable);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible){
        super.setMenuVisibility(menuVisible);

        // Spreads act only in landscape; in portrait nothing happens past the base call.
        if (GlobalContent.orientation == OrientationType.portrait){
            return;
        }

        if (menuVisible){
            // checking page has interactivity or not
            if ((leftPage != null && leftPage.activities != null && leftPage.activities.size() > 0) || (rightPage != null && rightPage.activities != null && rightPage.activities.size() > 0)){
                handler.postDelayed(activityHintRunnable, 3000);
            }

            // checking page has hotspot or not.
            if ((leftPage != null && leftPage.hotspots.size() > 0) || (rightPage != null && rightPage.hotspots.size() > 0)){
                handler.postDelayed(hotspotHintRunnable, 3000);
            }
        }
        else{

            // Stops, releases and clears the audio player shared through ViewIssueActivity, and
            // resets the shared playing flag.
            if (ViewIssueActivity.mediaPlayer != null && ViewIssueActivity.mediaPlayer.isPlaying()){
                ViewIssueActivity.mediaPlayer.stop();
                ViewIssueActivity.mediaPlayer.release();
                ViewIssueActivity.mediaPlayer = null;
                AudioInteractivityView.isPlaying = false;
            }
            if (spreadView != null){
                if (spreadView.leftInteractivity != null && spreadView.leftInteractivity.videoView != null && spreadView.leftInteractivity.videoView.isPlaying()){
                    spreadView.leftInteractivity.videoView.pause();
                }
                if (spreadView.rightInteractivity != null && spreadView.rightInteractivity.videoView != null && spreadView.rightInteractivity.videoView.isPlaying()){
                    spreadView.rightInteractivity.videoView.pause();
                }
            }
            if (leftPage != null || rightPage != null){
                handler.removeCallbacks(activityHintRunnable);
            }
        }
    }
}

/*
 * Builds one page of the issue grid. newInstance records a page index, and onCreateView cuts that
 * page out of the shared filtered list and inflates a GridUnit for each issue. Each unit's buttons
 * are set from the issue's download and purchase state and wired to shared click listeners that
 * hold this fragment. The page index survives recreation through the saved state bundle. A
 * download progress receiver is registered while the view exists and unregistered in
 * onDestroyView; receiverRegistered prevents both a second registration and an unregister without
 * a registration.
 */
package com.obrolix.activities;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.ThirdPartyClasses.FlowLayout;
import com.obrolix.imageloader.ImageLoader;
import com.obrolix.magazinecentral.R;
import com.obrolix.views.GridUnit;

import java.util.ArrayList;
import java.util.List;

public class ContentGridFragment extends Fragment {
    /**
     * Format string filled with the publisher id and the issue id to build each cover image URL.
     */
    public final String imageSrc = GlobalContent.imgSrc_200;
    private ImageLoader imageLoader = null;
    FlowLayout flowLayout = null;

    /**
     * Starts true, so the progress receiver is registered on the first onCreateView whatever state
     * the issues are in.
     */
    boolean downloadActive = true;
    boolean receiverRegistered = false;
    int columnCount = 0;

    /**
     * Issues on this page only; the row button tags index into this list, not into the whole
     * filtered list.
     */
    List<Content> contentList = null;

    private int pageIndex = 0;

    public static ContentGridFragment newInstance(int index) {

        ContentGridFragment fragment = new ContentGridFragment();

        fragment.pageIndex = index;

        return fragment;

    }


    public ContentGridFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);


        // Restores the page index that onSaveInstanceState wrote under the key tag.
        if (savedInstanceState != null && savedInstanceState.containsKey("tag")) {
            pageIndex = savedInstanceState.getInt("tag");
        }
    }

    /**
     * Each listener is created once per fragment, shared by all rows and given this fragment; the
     * rows are told apart by their index tags.
     */
    View.OnClickListener buyClickListener = new GridDownloadButtonListener(this);
    View.OnClickListener pauseClickListener = new PauseResumeClickListener(this);
    View.OnClickListener cancelClickListener = new GridCancelDownloadClickListener(this);
    View.OnClickListener subscribeClickListener = new SubscribeArchiveClickListener(this);

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flowLayout = (FlowLayout) inflater.inflate(R.layout.flow_unit, null);

        // In landscape the column count comes from a resource; in portrait it is always 6.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            columnCount = getActivity().getResources().getInteger(R.integer.grid_count);
        else
            columnCount = 6;

        if (imageLoader == null) {
            imageLoader = new ImageLoader(getActivity());

        }

        // Returns no view for a page past the end when the count is 4 or 6; with 10 issues and 4
        // per page, 10/4 = 2, so page 3 gets no view while page 2 still does.
        if (pageIndex != 0 && ((columnCount == 4 && pageIndex > GlobalContent.getInstance().getSize() / 4) || (columnCount == 6 && pageIndex > GlobalContent.getInstance().getSize() / 6)))
            return null;

        // Copies the slice so that later changes to the filtered list do not alter this page; with
        // 10 issues, 4 per page and page 2, the slice runs from 8 to min(12, 10) = 10, which is
        // two issues.
        contentList = new ArrayList<Content>(GlobalContent.getInstance().getFilteredList().subList(pageIndex * columnCount, Math.min(pageIndex * columnCount + columnCount, GlobalContent.getInstance().getFilteredList().size())));

        for (int i = 0; i < contentList.size(); i++) {

            GridUnit row = (GridUnit) inflater.inflate(R.layout.grid_unit, null);
            row.bindViews();
            Content obj = (Content) contentList.get(i);
            row.content = obj;
            row.issueName.setText(obj.getName());
            row.productName.setText(obj.getProductName());

            ImageView thumbImage = ((ImageView) row.findViewById(R.id.thumbImage));
            thumbImage.setTag(i);

            String formattedImageUrl = String.format(imageSrc, obj.getPublisherID(), obj.getId());
            // A failure to load the cover is ignored, so the row is still added.
            try {
                imageLoader.displayImage(formattedImageUrl, thumbImage);
            } catch (Exception ex) {
            }
            Button button = row.viewButton;

            button.setTag(i);
            row.archiveButton.setTag(i);
            row.pauseResumeButton.setTag(i);
            row.cancelButton.setTag(i);

            row.pauseResumeButton.setOnClickListener(pauseClickListener);
            row.cancelButton.setOnClickListener(cancelClickListener);

            // Downloaded issues show View plus the archive button. Downloading or paused issues
            // show progress, pause or resume, and cancel, with archive greyed out. All others show
            // Download or Buy Now.
            if (obj.getContentState() == ContentState.ContentStateDownloaded) {
                button.setText("View");
                row.archiveButton.setVisibility(View.VISIBLE);
            } else if (obj.getContentState() == ContentState.ContentStateDownloading || obj.getContentState() == ContentState.ContentStatePaused) {
                row.pauseResumeButton.setVisibility(View.VISIBLE);
                row.archiveButton.setVisibility(View.VISIBLE);
                row.cancelButton.setVisibility(View.VISIBLE);
                downloadActive = true;

                row.progressBar.setVisibility(View.VISIBLE);
                row.progressText.setVisibility(View.VISIBLE);

                row.archiveButton.setEnabled(false);
                row.archiveButton.setAlpha(0.5f);

                // The pause image is shown while downloading and the play image while paused.
                if (obj.contentState == ContentState.ContentStateDownloading){
                    row.pauseResumeButton.setBackgroundResource(R.drawable.pause);
                }
                else{
                    row.pauseResumeButton.setBackgroundResource(R.drawable.play);
                }
            } else {
                if (obj.hasPurchased) {
                    button.setText("Download");
                    // When no second button is shown, the main button moves down by its own
                    // height; for example, a top margin of 4 and a height of 40 give a new margin
                    // of 44.
                    LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)button.getLayoutParams();
                    param.topMargin=param.topMargin+param.height;
                    button.setLayoutParams(param);
                } else {
                    button.setText("Buy Now");
                    // Unpurchased issues show the archive button as Subscribe when subscription is
                    // enabled.
                    if(obj.enableSubscription){
                        row.archiveButton.setVisibility(View.VISIBLE);
                        row.archiveButton.setText("Subscribe");
                    }
                    else{
                        LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)button.getLayoutParams();
                        param.topMargin=param.topMargin+param.height;
                        button.setLayoutParams(param);
                    }
                }
            }
            // The cover image and the main button share the buy listener, so tapping the cover
            // acts like tapping the button.
            row.archiveButton.setOnClickListener(subscribeClickListener);
            button.setOnClickListener(buyClickListener);
            thumbImage.setOnClickListener(buyClickListener);

            flowLayout.addView(row);
        }


        // Registers for com.obrolix.DownloadProgress broadcasts once per view; onDestroyView
        // clears the flag so a new view registers again.
        if (downloadActive && !receiverRegistered) {
            getActivity().registerReceiver(progressReceiver, new IntentFilter("com.obrolix.DownloadProgress"));
            receiverRegistered = true;
            downloadActive = true;
        }

        return flowLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(progressReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("tag", pageIndex);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    ProgressReceiver progressReceiver = new FragmentProgressReceiver(this);

}

/*
 * Fills the multimedia list. Each row shows one page's first interactivity as an audio or video
 * entry with a name label, a type button and a play button. When no pages are given, a single
 * waiting row is shown instead. Play taps go to MultimediaPlayListener, which starts playback;
 * name taps go to MultimediaItemListener, which reads the row position stored in the label's tag.
 * The adapter keeps its own copy of the pages and reads rows by position rather than through
 * ArrayAdapter's storage.
 */
package com.obrolix.viewissue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obrolix.Objects.Interactivity;
import com.obrolix.Objects.InteractivityItem;
import com.obrolix.Objects.Page;
import com.obrolix.magazinecentral.R;
import com.obrolix.views.MCTextView;

import java.util.ArrayList;

public class MultimediaListAdapter extends ArrayAdapter {

    LayoutInflater inflater = null;
    /**
     * Own copy of the pages, filled in the constructor. ArrayAdapter's internal list stays empty,
     * so getCount and getView read from here.
     */
    ArrayList pages = new ArrayList();
    /**
     * Hosting list activity; the listeners reach it through this field to return a page or start
     * playback.
     */
    final MultimediaListActivity activity;

    public MultimediaListAdapter(MultimediaListActivity context, Context c, ArrayList pages) {
        super(c, R.layout.multimedia_list_item);
        inflater = LayoutInflater.from(c);
        this.pages.addAll(pages);

        this.activity = context;
    }

    @Override
    public int getCount() {
        // Reports one row when the list is empty so the waiting message can show. For example, 0
        // pages give 1 row and 3 pages give 3.
        return pages.size() == 0?1:pages.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a page; callers look pages up by position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call; the passed-in view is not reused.
        View vi = null;
        if (pages.size() == 0){
            vi = inflater.inflate(R.layout.empty_multimedia_item, null);

            MCTextView nameLabel = (MCTextView)vi.findViewById(R.id.multimediaListItemText);
            nameLabel.setText("Please wait until all the multimedia items downloads");
            nameLabel.setTextColor(Color.BLACK);
        }

        else {
            Page selectedPage = (Page) pages.get(i);
            // Only the page's first interactivity and that interactivity's first item are shown,
            // so each page needs at least one of each.
            Interactivity interactivity = (Interactivity) selectedPage.getActivities().get(0);
            int type = interactivity.type;
            String title = interactivity.title;
            InteractivityItem selectedItem = (InteractivityItem) interactivity.items.get(0);
            String url = selectedItem.source;

            vi = inflater.inflate(R.layout.multimedia_list_item, null);
            // For types 3 and 5 with no vSource, the source is read as a video file and a
            // thumbnail frame is taken from it. A failure is printed and the row keeps the
            // layout's default preview.
            if ((type == 3 || type == 5) && (selectedItem.vSource == null || selectedItem.vSource.isEmpty())) {

                try {
                    ImageView videoPreviewImageVeiw = (ImageView) vi.findViewById(R.id.videoPreviewImageView);
                    Bitmap bMap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
                    videoPreviewImageVeiw.setImageBitmap(bMap);
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            ImageButton playBtn = (ImageButton) vi.findViewById(R.id.multimediaPlayButton);

            playBtn.setOnClickListener(new MultimediaPlayListener(this, selectedPage, selectedItem, type, url));

            Button playIconButton = (Button) vi.findViewById(R.id.playIconButtonText);

            MCTextView nameLabel = (MCTextView) vi.findViewById(R.id.multimediaListItemText);
            String itemName = "";
            // Type 4 is labelled audio and every other type, 3 and 5 included, is labelled video.
            // An empty title falls back to the page's image name, e.g. "Audio on Page : 12" for
            // imageName "12".
            if (type == 4) { // Audio
                if (title.isEmpty()) {
                    itemName = String.format("Audio on Page : %s", selectedPage.imageName);
                } else {
                    itemName = title;
                }
                playIconButton.setText("Audio");
            } else {
                if (title.isEmpty()) {
                    itemName = String.format("Video on Page : %s", selectedPage.imageName);
                } else {
                    itemName = title;
                }
                playIconButton.setText("Video");
            }
            nameLabel.setText(itemName);
            nameLabel.setTextColor(Color.BLACK);
            // MultimediaItemListener reads this row position back on a tap, so it must line up
            // with MultimediaListActivity.selectedPages.
            nameLabel.setTag(i);
            nameLabel.setOnClickListener(new MultimediaItemListener(this));
        }
        return vi;
    }
}

/*
 * Builds one page of the table of contents as a flow layout holding up to itemsPerPage entries.
 * Each entry has a thumbnail loaded from the issue folder, a shortened caption and, for pages
 * listed as having video, a video icon. The entry for the page now on screen gets the selected
 * border, and taps go to TocItemClickListener. newInstance puts its inputs both in fields and in
 * the arguments bundle, and onCreate reads them back from the bundle, so a fragment the system
 * rebuilds gets the same items.
 */
package com.obrolix.viewissue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.IndexItem;
import com.obrolix.ThirdPartyClasses.FlowLayout;
import com.obrolix.magazinecentral.R;
import com.obrolix.views.MCTextView;

import java.util.ArrayList;
import java.util.List;

public class TocPageFragment extends Fragment {

    int position = 0;
    int itemsPerPage = 0;
    /**
     * Static, so the list from the latest newInstance call is shared by every instance; it is not
     * kept in the arguments bundle.
     */
    private static ArrayList videoImageNames;
    LayoutInflater inflater = null;
    public String imagesPath = null;
    List items = null;
    /**
     * The entry that currently shows the selected border; TocItemClickListener reads and replaces
     * it.
     */
    View selectedView = null;
    public String pathSuffix;

    public static TocPageFragment newInstance(int position,
                                              List items, String pathSuffix, int itemsPerPage, ArrayList videoImageNames) {
        TocPageFragment.videoImageNames=videoImageNames;
        TocPageFragment f = new TocPageFragment();
        f.position = position;
        f.itemsPerPage = itemsPerPage;
        f.items = items;
        f.pathSuffix = pathSuffix;
        // kept in the arguments too, for the fragment that the system makes again
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("itemsPerPage", itemsPerPage);
        // The items are copied into an ArrayList so they can be stored as a Serializable; each
        // item must be serializable too.
        args.putSerializable("items", new ArrayList(items));
        args.putString("pathSuffix", pathSuffix);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are reset from the arguments, which hold the same values newInstance set on a
        // fresh fragment.
        position = getArguments().getInt("position");
        itemsPerPage = getArguments().getInt("itemsPerPage");
        items = (List) getArguments().getSerializable("items");
        pathSuffix = getArguments().getString("pathSuffix");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // Joins the issue folder with the suffix; TocPagerAdapter passes its issue folder as that
        // suffix.
        this.imagesPath = GlobalContent.issueFolderPath + this.pathSuffix;
        FlowLayout flowUnit = (FlowLayout) inflater.inflate(
                R.layout.flow_unit, null);

        this.inflater = inflater;
        try {
            // The loop bound is the smaller of itemsPerPage and the item count. For example, 6 per
            // page with 4 items builds 4 entries.
            for (int i = 0; i < Math.min(this.itemsPerPage, this.items.size()); i++) {
                IndexItem item = (IndexItem) items.get(i);
                view = this.inflater.inflate(R.layout.toc_unit, null);
                // Tags hold zero-based page indexes: pageNumber 1 becomes 0, matching
                // ViewIssueActivity.currentPageIndex below.
                view.setTag(item.pageNumber - 1);
                view.setOnClickListener(itemClickListener);
                ImageView image = (ImageView) view.findViewById(R.id.tocImage);

                // Marks the entry for the page now on screen and remembers it, so the next tap can
                // clear its border.
                if (ViewIssueActivity.currentPageIndex ==  item.pageNumber-1)
                {
                    View innerView = view
                            .findViewById(R.id.tocInnerRelativeLayout);
                    innerView.setBackgroundResource(R.drawable.border_selected);
                    selectedView = view;
                }
                MCTextView text = (MCTextView) view
                        .findViewById(R.id.tocText);
                text.applyFontAndColor(getResources()
                        .getColor(R.color.tocText));
                String subText = item.text;
                int tocCount=getResources().getInteger(
                        R.integer.toc_nof_chars);
                // Long captions keep tocCount - 1 characters and add "..". For example, with a
                // limit of 20, a 25-character caption becomes its first 19 characters plus "..",
                // 21 characters in all.
                if (subText.length() > tocCount) {
                    subText = subText.substring(0, tocCount - 1);
                    subText = String.format("%s..", subText);
                }
                text.setText(subText);
                text.setGravity(Gravity.CENTER);
                try {
                    // Thumbnails are read from "<imagesPath>/<imageName>_toc.jpeg"; a failed read
                    // leaves the image empty.
                    Bitmap b = BitmapFactory.decodeFile(this.imagesPath + "/"
                            + item.imageName + "_toc.jpeg");
                    image.setImageBitmap(b);
                } catch (Exception ex) {
                }
                try {
                    // The video icon shows when the entry's image name is in the shared video
                    // list. Any error here is ignored and the icon keeps its layout setting.
                    if ( videoImageNames.isEmpty() == false && videoImageNames.contains(item.imageName)) {
                        View innerView = view.findViewById(R.id.pageVideoIcon);
                        innerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex){

                }
                flowUnit.addView(view);

            }
        } catch (Exception ex) {
            // An error anywhere in the loop stops adding entries; entries already added are kept
            // and returned.
            ex.printStackTrace();
        }

        return flowUnit;
    }

    // Click listener
    View.OnClickListener itemClickListener = new TocItemClickListener(this);

}

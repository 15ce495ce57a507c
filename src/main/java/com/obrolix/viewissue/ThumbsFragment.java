/*
 * Builds one page of the thumbnail pager: a FlowLayout row holding up to pagesPerGroup thumbnails
 * for group groupIndex. newInstance sets instance fields directly and overwrites the static
 * videoPageNames, so every instance reads the list from the most recent call. onCreateView
 * computes the group's inclusive global page range, which ThumbScrollReceiver relies on. It tags
 * each thumb with its global index for ThumbClickListener, borders the thumb matching the static
 * currentPageIndex, and loads each image from the issue folder. It also shows a video icon on
 * pages named in videoPageNames.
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
import android.widget.TextView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.ThirdPartyClasses.FlowLayout;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

import java.util.ArrayList;
import java.util.List;

public class ThumbsFragment extends Fragment {

	int groupIndex = 0;
	int pagesPerGroup = 0;
	public String issueName;
	LayoutInflater inflater = null;
	public String issueFolderPath = null;
	List<String> pageNames = null;
	String extension = null;
	/**
	 * The thumb container currently bordered as selected, shared with ThumbClickListener and
	 * ThumbScrollReceiver. It is null while no thumb in this group is marked.
	 */
	View selectedThumb = null;
	/**
	 * Both stay -1 until onCreateView runs. They then hold the group's inclusive global range, so
	 * group 2 of 6 gives 12 and 17.
	 */
	int firstPageIndex = -1, lastPageIndex = -1;
	FlowLayout thumbRow = null;
	static boolean isInitialized = false;
	private static ArrayList<String> videoPageNames;
	
	public static ThumbsFragment newInstance(int index, List<String> page_names, String issueName, int pagesPerGroup,
			String extension, ArrayList<String> videoPageNames) {
		ThumbsFragment.videoPageNames = videoPageNames;
		ThumbsFragment f = new ThumbsFragment();
		f.groupIndex = index;
		f.pagesPerGroup = pagesPerGroup;
		f.pageNames = page_names;
		f.issueName = issueName;
		f.extension = extension;
		return f;
	}


	/**
	 * A single listener instance serves every thumb in this fragment.
	 */
	View.OnClickListener thumbClickListener = new ThumbClickListener(this);

	/**
	 * Reads firstPageIndex, lastPageIndex, thumbRow and selectedThumb of this fragment to move the
	 * highlight.
	 */
	PageScrollReceiver scrollReceiver = new ThumbScrollReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		// issueName is appended with no separator, so any separator must already end
		// GlobalContent.issueFolderPath.
		issueFolderPath = GlobalContent.issueFolderPath + issueName;
		// Inflated without a parent. The row itself is what the fragment returns as its view.
		thumbRow = (FlowLayout) inflater.inflate(Layout.flow_unit, null);
		this.inflater = inflater;
		// On any failure the row is still returned, holding whatever thumbs were added before the
		// exception.
		try {
			firstPageIndex = (groupIndex * pagesPerGroup);
			lastPageIndex = (groupIndex * pagesPerGroup) + pagesPerGroup - 1;
			
			// pageNames is already this group's slice, so j indexes it locally while pageIndex is
			// global. Group 1 of 4 has j from 0 to 3 and pageIndex from 4 to 7.
			int imagesCount = Math.min(pagesPerGroup, pageNames.size());
			for (int j = 0; j < imagesCount; j++) {
				View thumbContainer = this.inflater.inflate(Layout.base_thumb_unit, null);
				int pageIndex = groupIndex * pagesPerGroup + j;
				thumbContainer.setTag(pageIndex);

				thumbContainer.setOnClickListener(thumbClickListener);
				ImageView iw = (ImageView) thumbContainer.findViewById(Id.thumbImage);
				if (ViewIssueActivity.currentPageIndex == pageIndex) {
					View rll = thumbContainer.findViewById(Id.thumbImageRelativeLayout);
					rll.setBackgroundResource(DrawableIds.border_selected);
					selectedThumb = thumbContainer;
				}

				TextView tw = (TextView) thumbContainer.findViewById(Id.pageName);
				// The label is the file name with "_t." plus the extension removed, so 12_t.jpg
				// with extension jpg becomes 12.
				tw.setText(pageNames.get(j).replace("_t." + extension, ""));
				tw.setGravity(Gravity.CENTER);

				try {
					// decodeFile returns null rather than throwing for an unreadable file, which
					// leaves the ImageView empty. The catch covers other exceptions.
					Bitmap bit = BitmapFactory.decodeFile(issueFolderPath + "/" + pageNames.get(j));
					iw.setImageBitmap(bit);
				} catch (Exception ex) {
				}
				try {
					// Names are matched after the same suffix stripping as the label. A null
					// videoPageNames throws here and is swallowed, so no icon is shown.
					if (!videoPageNames.isEmpty()
							&& videoPageNames.contains(pageNames.get(j).replace("_t." + extension, ""))) {
						thumbContainer.findViewById(Id.pageVideoIcon).setVisibility(View.VISIBLE);
					}
				} catch (Exception ex) {
				}
				thumbRow.addView(thumbContainer);
			}
			return (View) thumbRow;
		} catch (Exception ex) {
			return (View) thumbRow;
		}
	}

	
}

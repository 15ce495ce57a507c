/*
 * Feeds the thumbnail ViewPager with one ThumbsFragment per group of pagesPerRow page names. The
 * page count is the ceiling of the name count divided by pagesPerRow. It is computed in the
 * constructor and again by updatePageCount from the list's current size. getItem slices a group's
 * names with subList. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * call makes the pager rebuild its fragments.
 */
package com.obrolix.viewissue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.OrientationType;

import java.util.ArrayList;
import java.util.List;

public class ThumbsPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<String> pages = new ArrayList<String>();
	private String issueName = null;
	int pagesPerRow = -1;
	int pageCount = -1;
	String extension = null;
	ArrayList<String> videoPageNames;
	public GlobalContent.OrientationType orientation = OrientationType.portrait;
	/** Constructor of the class */
	public ThumbsPagerAdapter(FragmentManager fm, String issueName, ArrayList<String> pages, int pagesPerRow, String extension,
			OrientationType orient, ArrayList<String> videoPageNames) {
		super(fm);
		this.pages = pages;
		this.issueName = issueName;
		this.pagesPerRow = pagesPerRow;
		// pagesPerRow must be nonzero or this divides by zero. Example: 14 names at 6 per row give
		// 2, and the remainder of 2 raises it to 3.
		pageCount = this.pages.size() / pagesPerRow;
		this.extension = extension;
		this.orientation = orient;
		if(this.pages.size() % pagesPerRow > 0) {
			pageCount++;
		}
		this.videoPageNames = videoPageNames;
	}

	/**
	 * This method is needed to ensure that views are updated whenever
	 * notifyDataSetChanged() is called.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	int currentPage = -1;

	@Override
	public Fragment getItem(int index) {
		// pages_to is the slice start and pages_from its exclusive end. For index 2 at 6 per row
		// they are 12 and 18, with the end clipped to the list size.
		int pages_to = index * pagesPerRow;
		int pages_from = ((index * pagesPerRow) + pagesPerRow);
		pages_from = Math.min(pages_from, pages.size());
		
		// Records the last index requested. ViewPager also requests neighbouring positions, so
		// this can differ from the visible one.
		currentPage = index;
		// subList is a view backed by pages. A later structural change to pages makes operations
		// on this slice undefined.
		List<String> pages_names = pages.subList(pages_to, pages_from);
		Fragment f = null;
		
		// ThumbsFragment shows the group in either orientation.
		f = ThumbsFragment.newInstance(index, pages_names, issueName, pagesPerRow, extension, videoPageNames);
		return f;

	}

	@Override
	public int getCount() {
		return pageCount;
	}

	/**
	 * getCount returns this cached value, and notifyDataSetChanged does not call this method. Call
	 * it before notifying whenever pages changes size.
	 */
	public void updatePageCount() {
		pageCount = this.pages.size() / pagesPerRow;
		if(this.pages.size() % pagesPerRow > 0) {
			pageCount++;
		}
	}
}

/*
 * Splits the table-of-contents items into pages of itemsPerPage and makes a TocPageFragment for
 * each page. Each fragment receives its slice of the list, the issue folder and the shared list of
 * page image names that have video.
 */
package com.obrolix.viewissue;

import android.support.v4.app.Fragment;

import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.R;

import java.util.ArrayList;
import java.util.List;

public class TocPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private String issueFolder = null;
    private List items = new ArrayList();
    private static ArrayList sharedPages;

    int currentPosition = -1;
    int itemsPerPage = -1;
    int pageCount = -1;
    public TocPagerAdapter(android.support.v4.app.FragmentManager fm,
                           String issueFolder,
                           ArrayList indexItems, int itemsPerPage, ArrayList sharedPages) {
        super(fm);
        TocPagerAdapter.sharedPages=sharedPages;
        this.issueFolder = issueFolder;
        this.items = indexItems;
        this.itemsPerPage = itemsPerPage;
        // The page count rounds up: 10 items at 4 per page give 2 full pages plus 1 partial, 3 in
        // all. itemsPerPage must be above zero.
        pageCount = indexItems.size() / itemsPerPage;
        if (indexItems.size() % itemsPerPage > 0) {
            pageCount++;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new itemsPerPage takes effect.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Worked example: page 2 at 4 per page of 10 items covers indexes 8 and 9, with the end
        // clipped from 12 to 10.
        int start = position * this.itemsPerPage;
        int end = Math.min(position * this.itemsPerPage + this.itemsPerPage,
                this.items.size());
        currentPosition = position;
        return TocPageFragment.newInstance(position,
                this.items.subList(start, end),
                this.issueFolder, this.itemsPerPage, sharedPages);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    public void updateItemsPerPage() {
        // Rereads the per-page count from resources, then recomputes the page count with the same
        // rounding as the constructor.
        itemsPerPage = ObrolixApplication.getAppContext().getResources().getInteger(R.integer.tocCount);
        pageCount = items.size() / itemsPerPage;
        if (items.size() % itemsPerPage > 0) {
            pageCount++;
        }
    }
}

/*
 * Feeds the issue pager one IssueFragment per item of the global filtered list, which is read once
 * at construction.
 */
package com.obrolix.catalog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;

import java.util.ArrayList;

public class IssuePagerAdapter extends FragmentStatePagerAdapter {

	ArrayList issues = null;
	/**
	 * Static, so one mode is shared by every adapter and handed to each new fragment.
	 */
	public static ListMode viewMode;

	public IssuePagerAdapter(FragmentManager mgr) {
		super(mgr);
		this.issues = GlobalContent.getInstance().getFilteredList();
	}

	@Override
	public int getItemPosition(Object object) {
		IssueFragment f = (IssueFragment) object;
		// POSITION_NONE makes the pager rebuild that page: with lastWrittenFile 3 only page 3 is
		// rebuilt, and with -2 every page is.
		if (f.position != GlobalContent.lastWrittenFile && GlobalContent.lastWrittenFile != -2)
			return POSITION_UNCHANGED;
		else
			return POSITION_NONE;

	}

	@Override
	public Fragment getItem(int position) {
		return IssueFragment.newInstance(position, (Content) issues.get(position), viewMode);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return issues.size();
	}

}

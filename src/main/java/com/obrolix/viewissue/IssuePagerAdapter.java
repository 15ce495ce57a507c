package com.obrolix.viewissue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent.OrientationType;
import com.obrolix.Objects.Page;

import java.util.ArrayList;

/**
 * The issue's pages: one a screen in portrait; in landscape the cover alone, then two pages a
 * spread (1 and 2, 3 and 4, ...), the last one alone when the count leaves it over.
 */
public class IssuePagerAdapter extends FragmentStatePagerAdapter {

	final ViewIssueActivity activity;
	final ArrayList pages;
	final Content content;
	OrientationType orientation = OrientationType.portrait;

	public IssuePagerAdapter(FragmentManager fm, ViewIssueActivity activity, ArrayList pages, Content content) {
		super(fm);
		this.activity = activity;
		this.pages = pages;
		this.content = content;
	}

	@Override
	public Fragment getItem(int position) {
		if (orientation == OrientationType.portrait)
			return SinglePageFragment.newInstance(activity, content, (Page) pages.get(position), activity);
		if (position == 0)
			return SpreadFragment.newInstance(activity, content, (Page) pages.get(0), null, activity);
		Page right = 2 * position < pages.size() ? (Page) pages.get(2 * position) : null;
		return SpreadFragment.newInstance(activity, content, (Page) pages.get(2 * position - 1), right, activity);
	}

	@Override
	public int getCount() {
		return orientation == OrientationType.portrait ? pages.size() : pages.size() / 2 + 1;
	}

	@Override
	public int getItemPosition(Object object) {
		// The pages are built again, for a turn of the screen or a page that has come in
		return POSITION_NONE;
	}
}

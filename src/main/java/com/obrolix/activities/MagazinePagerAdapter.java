/*
 * Pager adapter that builds one ContentGridFragment per page index. The page count comes from the
 * saved "size" preference, or from GlobalContent's size when none is stored.
 */
package com.obrolix.activities;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.obrolix.Objects.GlobalContent;

public class MagazinePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter{

	Context context = null;

	public MagazinePagerAdapter(android.support.v4.app.FragmentManager fragManager, Context applicationContext) {
		super(fragManager);
		this.context = applicationContext;

	}

	// The pager rebuilds every page on refresh
	@Override
	public int getItemPosition(Object object)
	{
		// With POSITION_NONE for every object, notifyDataSetChanged destroys and recreates every
		// page fragment.
		return POSITION_NONE;
	}

	// Page fragment for the given position
	@Override
	public Fragment getItem(int pos) {
		return ContentGridFragment.newInstance(pos);
	}

	// Page count
	@Override
	public int getCount() {
		// A stored "size" value wins over GlobalContent; context must be non-null here.
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("size", GlobalContent.getInstance().getSize());
	}

}

/*
 * Feeds a view pager four instruction pages, building one InstructionFragment per instruction
 * drawable up front and handing them out by position.
 */
package com.obrolix.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrolix.magazinecentral.DrawableIds;

import java.util.ArrayList;

public class InstructionsPagerAdapter extends FragmentPagerAdapter {


	/**
	 * The order here sets the page order. getCount's fixed 4 must match this array's length and
	 * the fragments added in the constructor.
	 */
	int[] instructionImageIds={DrawableIds.ins_1,DrawableIds.ins_2,DrawableIds.ins_3, DrawableIds.ins_4};
	ArrayList fragments=new ArrayList();
	public InstructionsPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments.add(InstructionFragment.newInstance(instructionImageIds[0]));
		fragments.add(InstructionFragment.newInstance(instructionImageIds[1]));
		fragments.add(InstructionFragment.newInstance(instructionImageIds[2]));
		fragments.add(InstructionFragment.newInstance(instructionImageIds[3]));
	}

	// Returns the fragment shown at the given page position
	@Override
	public Fragment getItem(int position) {
		
			// Positions outside 0 to 3 throw from the list.
			return (Fragment) fragments.get(position);
		
	
	}

	// Number of pages
	@Override
	public int getCount() {
		return 4;
	}

}

/*
 * Inflates the Instructions layout, finds its pager and creates the pager adapter over the
 * fragment manager. It then starts a HelpGuideLoader with this fragment before returning the view.
 */
package com.obrolix.settings;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

/**
 * The Instructions tab: the instruction pages in a pager, opened at currentPage.
 */
public class HelpGuideActivity extends com.actionbarsherlock.app.SherlockFragment {

	ViewPager viewPager;
	InstructionsPagerAdapter pagerAdapter;
	/**
	 * Index of the page the pager opens at; 0 is the first.
	 */
	int currentPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootLayout = inflater.inflate(Layout.help_guide_activity, container, false);
		viewPager = (ViewPager) rootLayout.findViewById(Id.instructionPager);
		pagerAdapter = new InstructionsPagerAdapter(getFragmentManager());
		new HelpGuideLoader(this).execute();
		return rootLayout;
	}
}

/*
 * Does no background work; its onPostExecute runs on the UI thread, attaches the activity's pager
 * adapter if one is set, and moves the pager to the activity's current page.
 */
package com.obrolix.settings;

import android.os.AsyncTask;

class HelpGuideLoader extends AsyncTask<Void, Void, Void>
{
	final HelpGuideActivity activity;
	
	HelpGuideLoader(HelpGuideActivity activity)
	{
		super();
		
		this.activity=activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		if(activity.pagerAdapter != null)
		{
			activity.viewPager.setAdapter(activity.pagerAdapter);
		}
		// This runs even when no adapter was set.
		activity.viewPager.setCurrentItem(activity.currentPage);
	}
}

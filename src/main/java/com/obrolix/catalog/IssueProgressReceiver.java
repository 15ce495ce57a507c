/*
 * Receives download progress broadcasts for one fragment and posts each intent to the UI thread,
 * where ProgressUpdateRunnable updates the views.
 */
package com.obrolix.catalog;

import android.content.Context;
import android.content.Intent;

import com.obrolix.DownloadService.ProgressReceiver;

class IssueProgressReceiver extends ProgressReceiver
{	
	final IssueFragment fragment;
	
	IssueProgressReceiver(IssueFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		fragment.getActivity().runOnUiThread(new ProgressUpdateRunnable(this, intent));
				
	}
}

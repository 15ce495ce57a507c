/*
 * Forwards each download progress broadcast to the UI thread of the fragment's activity, where
 * GridProgressUpdater applies it to the grid.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

class FragmentProgressReceiver extends com.obrolix.DownloadService.ProgressReceiver
{
	final ContentGridFragment fragment;

	FragmentProgressReceiver(ContentGridFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
			// getActivity() returns null once the fragment is detached, and the broadcast is then
			// dropped. Exceptions are printed, not rethrown.
			if(fragment.getActivity() != null)
				fragment.getActivity().runOnUiThread(new GridProgressUpdater(FragmentProgressReceiver.this, intent));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

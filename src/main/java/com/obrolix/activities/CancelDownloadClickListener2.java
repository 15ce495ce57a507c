package com.obrolix.activities;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;

/**
 * Resets the tagged item to None, then broadcasts a cancel carrying the item and its grid index as
 * "tag".
 */
class CancelDownloadClickListener2 implements View.OnClickListener
{
	final ContentGridFragment fragment;

	CancelDownloadClickListener2(ContentGridFragment c)
	{
		fragment = c;

	}

	@Override
	public void onClick(View v) {

		Integer index = (Integer) v.getTag();
    	Content sample = (Content) fragment.contentList.get(index);
		sample.contentState = ContentState.ContentStateNone;

		Intent in = new Intent("com.obrolix.CancelDownload");
		in.putExtra("content", sample);
		in.putExtra("tag", (Integer)v.getTag());
		ObrolixApplication.getAppContext().sendBroadcast(in);

	}
}

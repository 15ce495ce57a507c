/*
 * Cancels the download of the grid item whose contentList index is the clicked view's tag. It
 * resets the Content to ContentStateNone and sends a "com.obrolix.CancelDownload" broadcast
 * carrying the Content and that index.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;

class GridCancelDownloadClickListener implements View.OnClickListener
{
	final ContentGridFragment fragment;

	GridCancelDownloadClickListener(ContentGridFragment fragment)
	{
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {

		// The tag must be an Integer index. A missing tag gives null, which throws
		// NullPointerException when unboxed for get.
		Integer index = (Integer) v.getTag();
    	Content content = fragment.contentList.get(index);
		// The state is reset before the broadcast goes out, so the item reads as not downloading
		// at once.
		content.contentState = ContentState.ContentStateNone;

		Intent in = new Intent("com.obrolix.CancelDownload");
		in.putExtra("content", content);
		in.putExtra("tag", (Integer)v.getTag());
		ObrolixApplication.getAppContext().sendBroadcast(in);

	}
}

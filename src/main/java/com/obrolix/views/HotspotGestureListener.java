/*
 * Turns a confirmed single tap on a HotspotView into a callback on its context, which must
 * implement ViewCallback.
 */
package com.obrolix.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HotspotGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final HotspotView owner;

	HotspotGestureListener(HotspotView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) 
	{
		// Type 4 is checked before the command. The command is matched with contains, not as a
		// prefix, and a command matching neither scheme does nothing.
		if(owner.hotspot.type == 4)
		{
			((ViewCallback)owner.getContext()).onHotspotSelected(owner.hotspot);
		}
		else if(owner.hotspot.command.contains("http://"))
		{
			// replace strips every occurrence of the scheme. The result, trackingId and pageId
			// then fill owner.redirectUrl as format arguments, in that order.
			String url = owner.hotspot.command.replace("http://", "");
			String redirectUrl = String.format(owner.redirectUrl, url, owner.trackingId, owner.pageId);
			((ViewCallback)owner.getContext()).onSourceSelected(redirectUrl);
		}
		else if(owner.hotspot.command.contains("goto://"))
		{
			String targetSrc = owner.hotspot.command.replace("goto://", "");
			((ViewCallback) owner.getContext()).onSourceChanged(targetSrc);
		}

		return super.onSingleTapConfirmed(e);
	}
}

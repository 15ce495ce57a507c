/*
 * Callbacks for a selected source, a selected hotspot, and a changed source.
 */
package com.obrolix.views;

import com.obrolix.Objects.Hotspot;

public interface ViewCallback{
	public void onSourceSelected(String source);
	public void onHotspotSelected(Hotspot hotspot);
	public void onSourceChanged(String source);
}

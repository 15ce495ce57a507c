/*
 * Callback for download thread updates; the service's implementation is empty.
 */
package com.obrolix.DownloadService;

public interface DownloadThreadListener 
{
	public void handleDownloadThreadUpdate();
}

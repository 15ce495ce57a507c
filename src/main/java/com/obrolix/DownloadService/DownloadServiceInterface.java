/*
 * Callback for reporting that a content item's download has finished.
 */
package com.obrolix.DownloadService;

import com.obrolix.Objects.Content;

public interface DownloadServiceInterface 
{
	public void downloadFinished(Content contentFinished);
}

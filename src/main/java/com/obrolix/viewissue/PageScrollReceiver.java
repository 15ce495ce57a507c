package com.obrolix.viewissue;

import com.obrolix.DownloadService.ProgressReceiver;

/**
 * A receiver of "com.obrolix.PageScrolled", sent when the reader turns to another page.
 */
class PageScrollReceiver extends ProgressReceiver {
}

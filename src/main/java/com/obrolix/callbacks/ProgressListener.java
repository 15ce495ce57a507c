/*
 * Callbacks for a load's start, progress, page changes, errors and finish.
 */
package com.obrolix.callbacks;

public interface ProgressListener {
	void onFinish();

	void onLoadStart();

	void onProgress(float progress);
	
	void onError();

	void onPageChanged(int currentPage);
}

/*
 * Contract for reporting integer progress values and then completion.
 */
package com.obrolix.activities;

public interface ProgressCallback {
    public void onProgress(int value);

    public void onComplete();
}

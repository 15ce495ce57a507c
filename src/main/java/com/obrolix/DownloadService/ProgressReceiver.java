/*
 * Base BroadcastReceiver with an empty onReceive, which the pause and cancel receivers override.
 */
package com.obrolix.DownloadService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProgressReceiver  extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {}
}

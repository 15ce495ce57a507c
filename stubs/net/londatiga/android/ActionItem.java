/*
 * Stand-in for the QuickAction library's ActionItem (NewQuickAction3D), which Maven Central does
 * not serve: one entry of a QuickAction popup.
 */
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {
    final int actionId;
    final String title;
    final Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public ActionItem(int actionId, String title) {
        this(actionId, title, null);
    }
}

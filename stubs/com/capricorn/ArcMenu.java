/*
 * Stand-in for the ArcMenu library (com.capricorn), which Maven Central does not serve: a "Share"
 * control that a tap opens and closes; its item buttons show below it while the menu is open, and a
 * tap on an item runs its listener and closes the menu. The control stands RADIUS px in from the
 * menu's top and left edges, the arc's radius that callers move the menu back by to bring the
 * control to their corner.
 */
package com.capricorn;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ArcMenu extends RelativeLayout {
    static final int RADIUS = 150;
    final LinearLayout items;
    boolean expanded = false;

    public ArcMenu(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(RADIUS, RADIUS, 0, 0);
        TextView control = new TextView(context);
        control.setText("Share");
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.DKGRAY);
        control.setPadding(24, 16, 24, 16);
        control.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchState();
            }
        });
        column.addView(control);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setVisibility(View.GONE);
        column.addView(items);
        addView(column);
    }

    public void addItem(View item, final OnClickListener listener) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchState();
                listener.onClick(v);
            }
        });
        items.addView(item);
    }

    /** Opens the menu when closed, closes it when open. */
    public void switchState() {
        expanded = !expanded;
        items.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}

/*
 * Stand-in for the ArcMenu library (com.capricorn), which Maven Central does not serve: a "Share"
 * control whose item buttons show while the menu is open; a tap on an item runs its listener and
 * closes the menu.
 */
package com.capricorn;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ArcMenu extends RelativeLayout {
    final LinearLayout items;
    boolean expanded = false;

    public ArcMenu(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView control = new TextView(context);
        control.setText("Share");
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.DKGRAY);
        control.setPadding(24, 16, 24, 16);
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

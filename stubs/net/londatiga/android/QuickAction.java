/*
 * Stand-in for the QuickAction library (NewQuickAction3D), which Maven Central does not serve: a
 * popup that lists its action items under an anchor view and reports the one tapped.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    final Context context;
    final List<ActionItem> items = new ArrayList<ActionItem>();
    final LinearLayout list;
    final PopupWindow window;
    OnActionItemClickListener listener;

    public QuickAction(Context context) {
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.DKGRAY);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void addActionItem(ActionItem item) {
        final int pos = items.size();
        final int actionId = item.actionId;
        items.add(item);
        TextView row = new TextView(context);
        row.setText(item.title);
        row.setTextColor(Color.WHITE);
        row.setPadding(24, 16, 24, 16);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap closes the popup; the library also has sticky items, which leave it
                // open.
                window.dismiss();
                if (listener != null)
                    listener.onItemClick(QuickAction.this, pos, actionId);
            }
        });
        list.addView(row);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // Always drops below the anchor, where the library places the popup above or below it by
        // the room on screen.
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}

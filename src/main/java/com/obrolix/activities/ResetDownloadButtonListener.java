/*
 * Archives the tapped item. Its tag indexes the shared complete list, the item's state is reset to
 * none, and MainActivity is asked to confirm the archive.
 */
package com.obrolix.activities;

import android.view.View;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;

class ResetDownloadButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ResetDownloadButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Content currentContent = GlobalContent.getInstance().completeList
                .get((Integer) v.getTag());
        currentContent.setContentState(ContentState.ContentStateNone);
        activity.confirmArchive(currentContent);
    }
}

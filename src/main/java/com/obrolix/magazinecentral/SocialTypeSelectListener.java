/*
 * Applies a network picked from the share drop-down to an open PostMessageActivity by updating its
 * social type, its icon and which post button is visible.
 */
package com.obrolix.magazinecentral;

import android.view.View;

import com.obrolix.Objects.GlobalContent.SocialType;
import com.obrolix.viewissue.ViewIssueActivity;

import net.londatiga.android.QuickAction;

/**
 * Handles a network picked from the drop-down. actionId is read as a SocialType ordinal, and the choice
 * is also stored in ViewIssueActivity.currentSocialType.
 */
class SocialTypeSelectListener
    implements QuickAction.OnActionItemClickListener
{
    final PostMessageActivity activity;

    SocialTypeSelectListener(PostMessageActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onItemClick(QuickAction quickAction, int pos, int actionId)
    {
        // actionId must be a SocialType ordinal, as set in shareDropDownAction; any other value
        // throws ArrayIndexOutOfBoundsException.
        activity.socialType = SocialType.values()[actionId];
        // The choice is written to a static field, so it stays readable after this activity
        // finishes.
        ViewIssueActivity.currentSocialType = activity.socialType;
        activity.updateShareIcon(activity.socialType);
        // This is the same swap as in onCreate: Pinterest shows only pinItButton, and other
        // networks show only postButton.
        if(activity.socialType == SocialType.pinterest){
            activity.postButton.setVisibility(View.INVISIBLE);
            activity.pinItButton.setVisibility(View.VISIBLE);
        }else{
            activity.pinItButton.setVisibility(View.INVISIBLE);
            activity.postButton.setVisibility(View.VISIBLE);
        }
    }
}

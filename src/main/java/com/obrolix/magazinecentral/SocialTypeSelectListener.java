package com.obrolix.magazinecentral;

import android.view.View;

import com.obrolix.Objects.GlobalContent.SocialType;
import com.obrolix.viewissue.ViewIssueActivity;

/**
 * Handles a network picked from the drop-down. j is read as a SocialType ordinal, and the choice
 * is also stored in ViewIssueActivity.currentSocialType.
 */
class SocialTypeSelectListener
    implements net.londatiga.android.QuickAction.OnActionItemClickListener
{
    final PostMessageActivity activity;

    SocialTypeSelectListener(PostMessageActivity postmessageactivity)
    {
        activity = postmessageactivity;

    }

    @Override
    public void onItemClick(net.londatiga.android.QuickAction quickaction, int i, int j)
    {
        activity.socialType = SocialType.values()[j];
        ViewIssueActivity.currentSocialType = activity.socialType;
        activity.updateShareIcon(activity.socialType);
        // Same button toggle as in onCreate; the two must stay in step.
        if(activity.socialType == SocialType.pinterest){
            activity.postButton.setVisibility(View.INVISIBLE);
            activity.pinItButton.setVisibility(View.VISIBLE);
        }else{
            activity.pinItButton.setVisibility(View.INVISIBLE);
            activity.postButton.setVisibility(View.VISIBLE);
        }
    }
}

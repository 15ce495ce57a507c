/*
 * Handles a share-menu choice. The action id picks a SocialType by enum ordinal, which is stored
 * in a static field, and the share type is set to link. Email then opens a name dialog, while
 * other types share directly.
 */
package com.obrolix.viewissue;

import com.obrolix.Objects.GlobalContent.ShareType;
import com.obrolix.Objects.GlobalContent.SocialType;

import net.londatiga.android.QuickAction;

final class ShareItemListener implements QuickAction.OnActionItemClickListener {
	
	final ViewIssueActivity activity;
	ShareItemListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {

		// actionId must be a valid SocialType ordinal. An out-of-range id throws
		// ArrayIndexOutOfBoundsException before any state is changed.
		ViewIssueActivity.currentSocialType = SocialType.values()[actionId];
		activity.shareType = ShareType.link;
		if (ViewIssueActivity.currentSocialType == SocialType.email) {
			activity.showNameDialog();
		} else {
			activity.shareToSocial();
		}
	}
}

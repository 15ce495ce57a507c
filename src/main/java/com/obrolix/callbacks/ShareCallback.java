/*
 * Callbacks for picking a social network, cancelling, or sharing by share type.
 */
package com.obrolix.callbacks;

import com.obrolix.Objects.GlobalContent.ShareType;
import com.obrolix.Objects.GlobalContent.SocialType;

public interface ShareCallback {
	void onSocialSelected(SocialType type);
	void onCancel();
	
	void share(ShareType type);
}

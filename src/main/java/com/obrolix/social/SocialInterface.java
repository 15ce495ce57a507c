package com.obrolix.social;

import android.content.Intent;

/**
 * The screen a SocialClass posts for: it signs the reader in with the intent given (request 200),
 * and is told how the post went.
 */
public interface SocialInterface {
	void updateStatus(boolean success);

	void login(Intent intent);
}

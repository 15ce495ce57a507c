/*
 * Logs the user out from the account screen. It brings back the login form, drops the status text
 * and action button, and removes the saved login and subscription keys. It then recomputes which
 * content counts as purchased and signals completion through the global context, which must
 * implement ProgressCallback.
 */
package com.obrolix.settings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.ProgressCallback;
import com.obrolix.magazinecentral.Id;

class LogoutClickListener implements View.OnClickListener {
	final UserActivity userActivity;
	private final TextView statusView;
	private final Button actionButton;
	LogoutClickListener(UserActivity parent, TextView inStatusView, Button inActionButton) {
		userActivity = parent;
		statusView=inStatusView;
		actionButton=inActionButton;
	}
	public void onClick(View v) {
		RelativeLayout loginLayout = (RelativeLayout) userActivity.rootLayout.findViewById(Id.loginLayout);
		loginLayout.setVisibility(RelativeLayout.VISIBLE);
		userActivity.signUpButton.setVisibility(View.VISIBLE);
		userActivity.rootLayout.removeView(statusView);
		userActivity.rootLayout.removeView(actionButton);
		userActivity.prefsEditor.remove("isUserLoggedIn");
		userActivity.prefsEditor.remove("isSubscribed");
		userActivity.prefsEditor.remove("isSubscriptionExpired");
		userActivity.prefsEditor.remove("email");
		userActivity.prefsEditor.commit();
		try{
		// This throws on an empty list, and the catch lets logout continue.
		GlobalContent.getInstance().completeList.get(0).enableSubscription = true;
		}
		catch(Exception e){}
		for(Content mContent : GlobalContent.getInstance().completeList){
			// Only items in ContentStateNone with a price lose their purchase flag; free items and
			// items in other states keep it.
			if(mContent.contentState==Content.ContentState.ContentStateNone){
				if(mContent.unitPrice != 0)
					mContent.hasPurchased = false;
			}
		}
		try {
	        for(String SKU : GlobalContent.getInstance().deviceSkus){
	        	String[] nameAndDate = SKU.split(",");
	        	long skuDate = Long.parseLong(nameAndDate[1]);
	        	boolean isApplicable = false;
	        	for(Content mContent : GlobalContent.getInstance().completeList){
	        		// Each SKU is "name,millis". Items published after that time are granted, and
	        		// of the rest only the first in list order is granted. For example, a SKU time
	        		// of 1000 with items at 2000, 500 and 300 grants 2000 and 500.
	        		if(skuDate < mContent.getPublishedOnDate().getTime()){
	        			mContent.hasPurchased = true;
	        		}
	        		else{
	        			if(isApplicable==false){
	        				mContent.hasPurchased = true;
	        				isApplicable = true;
	        			}
	        		}
	        	}
	           }	
	}
	catch(Exception e){}
		((ProgressCallback)GlobalContent._context).onComplete();
	}
}

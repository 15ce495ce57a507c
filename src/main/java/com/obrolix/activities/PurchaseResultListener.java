package com.obrolix.activities;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;

class PurchaseResultListener implements a.b.a.a.a.h
{
	final MainActivity activity;

	PurchaseResultListener(MainActivity m)
	{
		activity = m;
	}

	// Called when a purchase flow has finished
	@Override
	public void a(a.b.a.a.a.k result,
			a.b.a.a.a.m purchase) {
		try
		{
			// This branch reports "Failed to purchase" and always returns. Only a result.a()
			// containing "Already" starts the restore query.
			if (result.c()) {
				activity.showError("Failed to purchase");
				//TODO Check error codes 
				if(result.a().contains("Already"))
				{
					// Already owned: query the inventory again to consume it
					GlobalContent.mHelper.a();
					// The restore listener keeps this listener so it can read the activity's
					// purchaseSku.
					GlobalContent.mHelper.a(new PurchaseRestoreListener(this));
				}
				return;
			} else {
				/*
				 * Once the subscriptions is successful unlock first issue and see status
				 */

				if(purchase.a().equalsIgnoreCase("subs") && GlobalContent.getInstance().completeList.size() >0)
				{
					((Content)GlobalContent.getInstance().completeList.get(0)).hasPurchased=true;
				}

				//Unlock Single Issues/Subscription
				activity.onPurchaseCompleted(purchase);
				return;
			}
		}
		catch (Exception ex)
		{
		}
	}
}

package com.obrolix.activities;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;

class PurchaseResultListener implements billing.google.play.iab.util.OnPurchaseFinishedListener
{
	final MainActivity activity;

	PurchaseResultListener(MainActivity m)
	{
		activity = m;
	}

	// Called when a purchase flow has finished
	@Override
	public void onIabPurchaseFinished(billing.google.play.iab.util.IabResult result,
			billing.google.play.iab.util.Purchase purchase) {
		try
		{
			// This branch reports "Failed to purchase" and always returns. Only a result.getMessage()
			// containing "Already" starts the restore query.
			if (result.isFailure()) {
				activity.showError("Failed to purchase");
				//TODO Check error codes 
				if(result.getMessage().contains("Already"))
				{
					// Already owned: query the inventory again to consume it
					GlobalContent.mHelper.flagEndAsync();
					// The restore listener keeps this listener so it can read the activity's
					// purchaseSku.
					GlobalContent.mHelper.queryInventoryAsync(new PurchaseRestoreListener(this));
				}
				return;
			} else {
				/*
				 * Once the subscriptions is successful unlock first issue and see status
				 */

				if(purchase.getItemType().equalsIgnoreCase("subs") && GlobalContent.getInstance().completeList.size() >0)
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

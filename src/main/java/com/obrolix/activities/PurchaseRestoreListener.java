package com.obrolix.activities;

import com.obrolix.Objects.GlobalContent;

import java.util.Iterator;
import java.util.List;

class PurchaseRestoreListener implements billing.google.play.iab.util.QueryInventoryFinishedListener
{
	final PurchaseResultListener listener;

	PurchaseRestoreListener(PurchaseResultListener m)
	{
		listener = m;
	}

	@Override
	public void onQueryInventoryFinished(billing.google.play.iab.util.IabResult result,
			billing.google.play.iab.util.Inventory inventory) {

		List<billing.google.play.iab.util.Purchase> mine = (List<billing.google.play.iab.util.Purchase>) inventory.getAllPurchases();
		Iterator itr = mine.iterator();
		while(itr.hasNext())
		{
			billing.google.play.iab.util.Purchase cursor = (billing.google.play.iab.util.Purchase)itr.next(); 
			// Only the first "inapp" entry whose getSku() matches purchaseSku, ignoring case, is passed
			// to mHelper.consume. The loop stops after it even if that call throws.
			if(cursor.getItemType().equalsIgnoreCase("inapp") && cursor.getSku().equalsIgnoreCase(listener.activity.purchaseSku))
			{
				try 
				{
					GlobalContent.mHelper.consume(cursor);
				} 
				catch (billing.google.play.iab.util.IabException e) 
				{
					e.printStackTrace();
				}
				break;
			}
		}
	}
}

package com.obrolix.activities;

import com.obrolix.Objects.GlobalContent;

import java.util.Iterator;
import java.util.List;

class PurchaseRestoreListener implements a.b.a.a.a.j
{
	final PurchaseResultListener listener;

	PurchaseRestoreListener(PurchaseResultListener m)
	{
		listener = m;
	}

	@Override
	public void onQueryInventoryFinished(a.b.a.a.a.k result,
			a.b.a.a.a.l inventory) {

		List<a.b.a.a.a.m> mine = (List<a.b.a.a.a.m>) inventory.b();
		Iterator itr = mine.iterator();
		while(itr.hasNext())
		{
			a.b.a.a.a.m cursor = (a.b.a.a.a.m)itr.next(); 
			// Only the first "inapp" entry whose c() matches purchaseSku, ignoring case, is passed
			// to mHelper.a. The loop stops after it even if that call throws.
			if(cursor.a().equalsIgnoreCase("inapp") && cursor.c().equalsIgnoreCase(listener.activity.purchaseSku))
			{
				try 
				{
					GlobalContent.mHelper.a(cursor);
				} 
				catch (a.b.a.a.a.c e) 
				{
					e.printStackTrace();
				}
				break;
			}
		}
	}
}

/*
 * Settings tab with two buttons: one restores earlier purchases, the other clears web cookies and
 * login flags. onCreateView inflates the layout, wires each button to its listener and builds the
 * progress dialog, so restorePurchases must not run before it. Restoring reads the login flag and
 * email from the preference file named after UserActivity, builds a PurchaseOrder and hands it,
 * with a Gson builder, to RestorePurchasesTask.
 */
package com.obrolix.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.GsonBuilder;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.PurchaseOrder;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.magazinecentral.Str;

public class OptionsActivity extends com.actionbarsherlock.app.SherlockFragment{
	
	RelativeLayout rootLayout = null;
	ProgressDialog progressDialog = null;
	Button clearCacheButton = null;
	Button restoreButton = null;
	
	public void restorePurchases()
	{
		SharedPreferences prefs = ObrolixApplication.getAppContext().getSharedPreferences(UserActivity.class.getName(), Context.MODE_PRIVATE);
		// Without the logged-in flag, the user only gets an alert and no request is built.
		if(!prefs.getBoolean("isUserLoggedIn", false))
		{
			showAlert("Error!!", "Please Login to restore the purchases");
		}
		else
		{
			if ( !progressDialog.isShowing() )
			      progressDialog.show();
			
			PurchaseOrder order = new PurchaseOrder();
			order.email = prefs.getString("email", "");
			order.deviceID = Settings.Secure.getString(ObrolixApplication.getAppContext().getContentResolver(),Settings.Secure.ANDROID_ID);
			// appID joins the publisher id string and the product id integer with a bar; for
			// example, publisher P and product 7 give P|7.
			order.appID=ObrolixApplication.getAppContext().getResources().getString(Str.publisherID)+"|"+ObrolixApplication.getAppContext().getResources().getInteger(IntegerResources.productID);
			order.deviceInfo = GlobalContent.deviceInfo;
			GsonBuilder gson = new GsonBuilder();
			gson.registerTypeAdapter(PurchaseOrder.class, new OptionsPurchaseOrderSerializer(this));
			new RestorePurchasesTask(this, gson, order, prefs).execute();
		}
	}	
	
	public void onClearCacheClicked(View clickedButton)
	{
	
		CookieSyncManager.createInstance(ObrolixApplication.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie stored for the app's WebViews.
        cookieManager.removeAllCookie();  
		
        String keys[]={				
				"a.c.a.a.d",
				"a.c.a.a.g",
				"a.c.a.a.f",
				"a.c.a.a.e",

		};
		SharedPreferences.Editor editor;
		SharedPreferences prefs;
		// Each listed preference file gets isLogged set to false with a synchronous commit; the
		// UserActivity file that restorePurchases checks is not among them, so its login state is
		// kept.
		for(String key:keys)
		{
			prefs=getActivity().getSharedPreferences(key,Context.MODE_PRIVATE);
			editor=prefs.edit();
			editor.putBoolean("isLogged",false);
			editor.commit();
		}
	}

	public void showAlert(String title,String msg)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(title)
			 .setMessage(msg)
		 	 .setPositiveButton("Ok",null)
		 	 .show();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		
		rootLayout = (RelativeLayout)inflater.inflate(Layout.options_activity, container, false);	
		
		restoreButton = (Button) rootLayout.findViewById(Id.restore);
		clearCacheButton = (Button) rootLayout.findViewById(Id.clearCache);
		
		restoreButton.setOnClickListener(
				new OptionsPrimaryClickListener(this));
		clearCacheButton.setOnClickListener(
				new OptionsSecondaryClickListener(this));
		
		progressDialog = new ProgressDialog(getActivity());
		// The user cannot dismiss the dialog, so it stays up until code dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("Restoring your purchases....");
		return rootLayout;
	}
}

/*
 * Fetches the user's receipts from the server in the background and rebuilds which content counts
 * as purchased. The given order is serialized with the supplied GsonBuilder and posted to the
 * receipts service, and a 200 reply is read as a JSON array of orders. In-app orders fill the
 * purchased id set; other orders become subscriptions and update the subscription preferences.
 * hasPurchased is then recomputed for every content item in three passes, and onPostExecute closes
 * the progress dialog and reports the restored flag.
 */
package com.obrolix.settings;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.PurchaseOrder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RestorePurchasesTask extends AsyncTask {
	
	final OptionsActivity activity;
	boolean restored = false;
	private final GsonBuilder gson;
	private final PurchaseOrder order;
	private final SharedPreferences preferences;
	
	RestorePurchasesTask(OptionsActivity inActivity,GsonBuilder inGson,PurchaseOrder inPurchaseOrder, SharedPreferences inPref) {
		activity=inActivity;
		gson=inGson;
		order=inPurchaseOrder;
		preferences = inPref;
		
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			
			String orderJsonString=gson.create().toJson(order);
			StringEntity entity = new StringEntity(orderJsonString);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(GlobalContent.fetchReceiptsService);
			post.setHeader("Content-Type", "application/json");
			post.setEntity(entity);
			HttpResponse response=httpClient.execute(post);
			if(response.getStatusLine().getStatusCode()==200){
				// Set before parsing so that a JSONException later turns it back to false. A
				// status other than 200 leaves it false.
				restored=true;
				String jsonResponse=EntityUtils.toString(response.getEntity());
				List<PurchaseOrder> orderList=new ArrayList<PurchaseOrder>();
				JSONArray orderArray=new JSONArray(jsonResponse);
				for(int i=0;i<orderArray.length();i++){
					JSONObject orderObject=orderArray.getJSONObject(i);
					Gson orderBuilder=new Gson();
					
					PurchaseOrder purchaseOrder=orderBuilder.fromJson(orderObject.toString(), PurchaseOrder.class);
					orderList.add(purchaseOrder);
				}
				
				GlobalContent content=GlobalContent.getInstance();
				// Cleared so that in-app purchases reflect only this reply.
				content.purchasedContentIDs.clear();
				SharedPreferences.Editor prefsEditor = preferences.edit();
				for(PurchaseOrder purchaseOrder: orderList){
					if(purchaseOrder.purchaseType.equals("inapp"))
						content.purchasedContentIDs.add(purchaseOrder.sku);
					else{
						prefsEditor.putBoolean("isSubscribed", true);
						long purchaseDate = Long.parseLong(purchaseOrder.purchaseDate);
						long currentDate = new Date().getTime();
				        // isSubscriptionExpired is set to false only when now lies strictly
				        // between purchase and expiration; otherwise the stored value is left as
				        // it was.
				        if((currentDate < Long.parseLong(purchaseOrder.expirationDate))
				    		&& (currentDate > purchaseDate)){
				        	prefsEditor.putBoolean("isSubscriptionExpired", false);
				        }
						content.subscriptions.add(purchaseOrder);
					}
				}
				prefsEditor.commit();
				// commit has already written the values, so this read sees them. With no stored
				// key, the default true is used. This line needs a non-empty completeList.
				GlobalContent.getInstance().completeList.get(0).enableSubscription = preferences.getBoolean("isSubscriptionExpired", true);
				for(Content mContent : GlobalContent.getInstance().completeList){
					// Content ids use hyphens where SKUs use underscores, so id "a-b" matches SKU
					// "a_b". Free items are always marked purchased.
					String mContentId = mContent.id.replace("-", "_");
					if(content.purchasedContentIDs.contains(mContentId) || mContent.unitPrice ==0){
						mContent.hasPurchased = true;
					}
					else{
						mContent.hasPurchased = false;
					}
				}
				for(PurchaseOrder purchaseOrder: GlobalContent.getInstance().subscriptions){
					boolean isApplicable = false;
					for(Content mContent : GlobalContent.getInstance().completeList){
						long purchaseDate = Long.parseLong(purchaseOrder.purchaseDate);
						long mContentDate = mContent.publishedOnDate.getTime();
						long expirationDate = Long.parseLong(purchaseOrder.expirationDate);
						// Example: purchase 100, expiration 500, and items at 600, 300, 50 and 20
						// in list order. 300 falls inside the window and is granted; 50 is the
						// first item earlier than expiry and is granted; 600 and 20 are not. An
						// expiration of 0 opens the window with no end and grants nothing in the
						// else branch.
						if(mContentDate > purchaseDate && (mContentDate < expirationDate || expirationDate ==0)){
							mContent.hasPurchased = true;
						}else {
							if(mContentDate < expirationDate){
								if(isApplicable==false){
									mContent.hasPurchased = true;
									isApplicable = true;
								}
							}
						}
							
					}
				}
				try {
				        // Device SKUs grant items as in LogoutClickListener. This try keeps a
				        // malformed entry from failing the restore, but that entry ends the
				        // remaining SKUs.
				        for(String SKU : GlobalContent.getInstance().deviceSkus){
				        	String[] nameAndDate = SKU.split(",");
				        	long skuDate = Long.parseLong(nameAndDate[1]);
				        	boolean isApplicable = false;
				        	for(Content mContent : GlobalContent.getInstance().completeList){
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
			
			}
		} catch (UnsupportedEncodingException e) {
			restored=false;
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			restored=false;
			e.printStackTrace();
		} catch (IOException e) {
			restored=false;
			e.printStackTrace();
		} catch (JSONException e) {
			restored=false;
			e.printStackTrace();
		}
		
		return null;
	}
	

	@Override
	protected void onPostExecute(Object result) {
		if(activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if(restored)
			activity.showAlert("Successful!!", "Purchases have been restored successfully!!");
		else
			activity.showAlert("Error!!", "Failed to restore the purchases. Please try after sometime!!");
	}

}

/*
 * Restores a user's purchases off the UI thread. It posts the given purchase order as JSON to the
 * receipts service and parses the returned JSON array into purchase orders. It then rebuilds the
 * shared GlobalContent state: in-app orders fill the purchased content IDs, other orders become
 * subscriptions and set flags in the activity's preferences, and each content item's purchased
 * flag is recomputed from those IDs, the subscription date ranges and the device SKUs. The success
 * field is written in the background and read in onPostExecute, which closes the progress dialog
 * and reports the outcome.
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

class RestorePurchasesTask2 extends AsyncTask {
    final UserActivity activity;
    private final GsonBuilder serializer;
    private final PurchaseOrder order;
    /**
     * Set true as soon as the server answers 200; the catch blocks below reset it for encoding,
     * protocol, IO or JSON failures, but a failure in the device SKU loop leaves it true.
     */
    boolean success;

    RestorePurchasesTask2(UserActivity useractivity, GsonBuilder builder, PurchaseOrder purchaseorder) {
        super();
        activity = useractivity;
        success = false;
        serializer = builder;
        order = purchaseorder;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            String requestJson = serializer.create().toJson(order);
            StringEntity stringentity = new StringEntity(requestJson);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(GlobalContent.fetchReceiptsService);
            httppost.setHeader("Content-Type", "application/json");
            httppost.setEntity(stringentity);
            HttpResponse httpresponse = httpclient.execute(httppost);
            // Any status other than 200 skips all processing and falls through to return null with
            // success still false.
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                success = true;
                String responseBody = EntityUtils.toString(httpresponse.getEntity());
                List<PurchaseOrder> orders = new ArrayList<>();
                // The body must be a JSON array of order objects; each element is turned back into
                // a JSON string and mapped by Gson into a PurchaseOrder.
                JSONArray jsonarray = new JSONArray(responseBody);
                for (int i = 0; i < jsonarray.length(); i++) {
                    Gson parser = new Gson();
                    orders.add((PurchaseOrder) parser.fromJson(jsonarray.getJSONObject(i).toString(), PurchaseOrder.class));
                }

                GlobalContent globalcontent = GlobalContent.getInstance();
                // Both collections are cleared before refilling so the server's list replaces,
                // rather than adds to, what was known before.
                globalcontent.purchasedContentIDs.clear();
                globalcontent.subscriptions.clear();
                SharedPreferences.Editor editor = activity.prefs.edit();
                for (PurchaseOrder purchaseorder : orders) {
                    // Only orders whose purchaseType is exactly inapp count as single-item
                    // purchases; every other type is handled as a subscription.
                    if (purchaseorder.purchaseType.equals("inapp")) {
                        globalcontent.purchasedContentIDs.add(purchaseorder.sku);
                        continue;
                    }
                    editor.putBoolean("isSubscribed", true);
                    // Dates are epoch milliseconds held as strings and compared with
                    // Date.getTime(), e.g. purchase 1000, expiration 5000 and now 3000 falls
                    // inside the window.
                    long purchaseDate = Long.parseLong(purchaseorder.purchaseDate);
                    long now = new Date().getTime();
                    // Only false is ever written here; when no subscription window contains the
                    // current time, whatever value is already stored is kept.
                    if (now < Long.parseLong(purchaseorder.expirationDate) && now > purchaseDate) {
                        editor.putBoolean("isSubscriptionExpired", false);
                    }
                    globalcontent.subscriptions.add(purchaseorder);
                }
                // commit writes synchronously, so the read of isSubscriptionExpired right after
                // sees these edits.
                editor.commit();

                ((Content) GlobalContent.getInstance().completeList.get(0)).enableSubscription = activity.prefs.getBoolean("isSubscriptionExpired", true);

                for (Content content : (ArrayList<Content>) GlobalContent.getInstance().completeList) {
                    // IDs are compared with hyphens turned into underscores, so id a-b matches SKU
                    // a_b; items with unitPrice 0 are always marked purchased.
                    String contentId = content.id.replace("-", "_");
                    if (!globalcontent.purchasedContentIDs.contains(contentId) && content.unitPrice != 0.0F) {
                        content.hasPurchased = false;
                    } else {
                        content.hasPurchased = true;
                    }
                }

                // Subscriptions only ever set hasPurchased to true, so they add to the result of
                // the loop above; an expirationDate of 0 means the window has no end.
                for (PurchaseOrder subscription : (List<PurchaseOrder>) GlobalContent.getInstance().subscriptions) {
                    boolean grantedEarlier = false;
                    for (Content content : (ArrayList<Content>) GlobalContent.getInstance().completeList) {
                        long purchaseDate = Long.parseLong(subscription.purchaseDate);
                        long publishedOn = content.publishedOnDate.getTime();
                        long expirationDate = Long.parseLong(subscription.expirationDate);
                        if (publishedOn > purchaseDate && (publishedOn < expirationDate || expirationDate == 0L)) {
                            content.hasPurchased = true;
                            continue;
                        }
                        // Outside the subscription period only the first item published before expiration is granted
                        if (publishedOn < expirationDate && !grantedEarlier) {
                            content.hasPurchased = true;
                            grantedEarlier = true;
                        }
                    }
                }

                try {
                    for (String deviceSku : (ArrayList<String>) GlobalContent.getInstance().deviceSkus) {
                        // Each device SKU is comma-separated text whose second field is a
                        // millisecond timestamp; a missing field or non-number throws and ends the
                        // loop through the catch below.
                        long skuDate = Long.parseLong(deviceSku.split(",")[1]);
                        boolean grantedEarlier = false;
                        for (Content content : (ArrayList<Content>) GlobalContent.getInstance().completeList) {
                            // Items published after the SKU date are granted; of the rest, only
                            // the first in list order is granted.
                            if (skuDate < content.getPublishedOnDate().getTime()) {
                                content.hasPurchased = true;
                            } else if (!grantedEarlier) {
                                content.hasPurchased = true;
                                grantedEarlier = true;
                            }
                        }
                    }
                } catch (Exception exception) {
                    return null;
                }
                return null;
            }
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            success = false;
            unsupportedencodingexception.printStackTrace();
        } catch (ClientProtocolException clientprotocolexception) {
            success = false;
            clientprotocolexception.printStackTrace();
        } catch (IOException ioexception) {
            success = false;
            ioexception.printStackTrace();
        } catch (JSONException jsonexception) {
            success = false;
            jsonexception.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread after doInBackground; the dialog is dismissed only if it is still
        // showing.
        if (activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }


        if(success)
        {
            activity.showAlert("Successful!!", "Purchases have been restored successfully!!");
        }
        else
        {
            activity.showAlert("Error!!", "Failed to restore the purchases. Please try after sometime!!");
        }
        // Called for both outcomes so the screen returns to its logged-in state either way.
        activity.showLoggedInState();
    }
}

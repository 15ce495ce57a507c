/*
 * Uploads a purchase receipt in the background and then updates the screen. The order is turned
 * into JSON through PurchaseOrderSerializer and POSTed to the receipt service. Afterwards the
 * pending issue is marked purchased when its SKU matches, the current view is refreshed and the
 * progress dialog is closed.
 */
package com.obrolix.activities;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.PurchaseOrder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

class ReceiptUploadTask extends AsyncTask {
    final MainActivity activity;
    private final PurchaseOrder order;
    private final billing.google.play.iab.util.Purchase purchase;
    /**
     * Set only when the server answers 200; it stays false on any other status or on an exception.
     */
    boolean receiptSent = false;

    ReceiptUploadTask(MainActivity activity, PurchaseOrder order, billing.google.play.iab.util.Purchase purchase) {
        this.activity = activity;
        this.order = order;
        this.purchase = purchase;
    }

    @Override
    protected Object doInBackground(Object... params) {
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(PurchaseOrder.class, new PurchaseOrderSerializer(this));
        Gson g = gson.create();
        String json = g.toJson(order);

        try {
            HttpResponse response;
            StringEntity receiptStringEntity = new StringEntity(json);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(GlobalContent.insertReceiptsService);
            httppost.setHeader("Content-Type", "application/json");
            httppost.setEntity(receiptStringEntity);
            response = httpClient.execute(httppost);
            // Any status other than 200 leaves receiptSent false, and exceptions are caught so
            // that onPostExecute still runs.
            if (response.getStatusLine().getStatusCode() == 200) {
                receiptSent = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread after the upload whether or not it succeeded; for example, the
        // pending id ab-12 matches the SKU ab_12, so the issue is marked purchased before the
        // refresh draws it.
        if (activity.pendingContent != null && purchase.getSku().equals(activity.pendingContent.id.replace("-", "_"))) {
            activity.pendingContent.hasPurchased = true;
        }
        activity.refreshCurrentView();
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}

/*
 * Stand-in for Google Play In-app Billing v3 (the IabHelper utility classes), which needs the Play
 * store on a device. It always answers unpaid; only a test may make it report a purchase.
 */
package billing.google.play.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    static final List<Purchase> owned = new ArrayList<Purchase>();
    static boolean paid = false;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Makes the store report the purchases that follow as paid; only tests call this. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
        owned.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
            OnPurchaseFinishedListener listener, String extraData) {
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
            return;
        }
        Purchase purchase = new Purchase(itemType, sku, extraData);
        owned.add(purchase);
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
    }

    public void flagEndAsync() {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreSkus, QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(owned));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void consume(Purchase purchase) throws IabException {
        if (!owned.remove(purchase))
            throw new IabException("Item not owned: " + purchase.getSku());
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        IabResult result = new IabResult(owned.remove(purchase) ? 0 : 8, "Consume " + purchase.getSku());
        if (listener != null)
            listener.onConsumeFinished(purchase, result);
    }
}

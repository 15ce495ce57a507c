/*
 * Stand-in for Google Play In-app Billing v3 (the IabHelper utility classes), which needs the Play
 * store on a device. It always answers unpaid; only a test may make it report a purchase.
 */
package billing.google.play.iab.util;

public class Purchase {
    final String itemType;
    final String sku;
    final String developerPayload;
    final long purchaseTime = System.currentTimeMillis();

    Purchase(String itemType, String sku, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return "stand-in." + purchaseTime;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"purchaseTime\":" + purchaseTime
                + ",\"developerPayload\":\"" + developerPayload + "\"}";
    }
}

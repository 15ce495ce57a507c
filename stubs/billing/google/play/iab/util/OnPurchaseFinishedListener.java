/*
 * Stand-in for Google Play In-app Billing v3 (the IabHelper utility classes), which needs the Play
 * store on a device. It always answers unpaid; only a test may make it report a purchase.
 */
package billing.google.play.iab.util;

public interface OnPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase info);
}

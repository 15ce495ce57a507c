/*
 * Stand-in for Google Play In-app Billing v3 (the IabHelper utility classes), which needs the Play
 * store on a device. It always answers unpaid; only a test may make it report a purchase.
 */
package billing.google.play.iab.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<Purchase>(purchases);
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}

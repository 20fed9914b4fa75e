/*
 * Holds purchases keyed by SKU, filled by BillingHelper in this package; getPurchase returns null
 * for an unknown SKU.
 */
package base.runCricket.util;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory() {
        super();
    }

    public Purchase getPurchase(String sku) {
        return this.purchases.get(sku);
    }
}

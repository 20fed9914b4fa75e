// Stand-in for Google Play's in-app billing service: purchases live in memory, and no payment is taken.
package com.android.vending.billing;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_NOT_OWNED = 8;
    private static final Map<String, String> owned = new LinkedHashMap<String, String>();
    private static boolean paid;
    private static int orders;

    private InAppBillingService() {
        super();
    }

    /**
     * Always true in this stub, whereas Google Play's billing service checks the device and
     * account and can report that billing is unavailable.
     */
    public static boolean isBillingSupported() {
        return true;
    }

    // The owned purchases, each as the service's JSON.
    public static List<String> getPurchases() {
        return new ArrayList<String>(InAppBillingService.owned.values());
    }

    // The new purchase's JSON, or null where the player did not pay.
    public static String buy(String sku, String payload) {
        if(!InAppBillingService.paid) {
            return null;
        }

        int order = ++InAppBillingService.orders;
        Map<String, String> purchase = new LinkedHashMap<String, String>();
        purchase.put("productId", sku);
        purchase.put("purchaseToken", "token." + order);
        purchase.put("orderId", "order." + order);
        purchase.put("developerPayload", payload);
        String json = new JSONObject(purchase).toString();
        InAppBillingService.owned.put("token." + order, json);
        return json;
    }

    public static int consume(String token) {
        return InAppBillingService.owned.remove(token) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    // Only a test sets the player as paying.
    public static void setPaid(boolean paid) {
        InAppBillingService.paid = paid;
    }
}

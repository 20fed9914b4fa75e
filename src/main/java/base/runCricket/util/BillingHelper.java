/*
 * Every method here is synchronous despite the Async names. Each one calls InAppBillingService
 * statically, wraps the response code in a BillingResult and calls the listener before returning,
 * so listeners run on the caller's thread. Setup succeeds only when billing is supported.
 */
package base.runCricket.util;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

// The app's side of Google Play billing: each call asks the service and answers its listener.
public final class BillingHelper {
    public BillingHelper() {
        super();
    }

    public void startSetup(OnSetupFinishedListener listener) {
        if(InAppBillingService.isBillingSupported()) {
            listener.onSetupFinished(new BillingResult(InAppBillingService.RESULT_OK, "Setup successful."));
        }
        else {
            listener.onSetupFinished(new BillingResult(InAppBillingService.RESULT_BILLING_UNAVAILABLE, "Billing not supported."));
        }
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        // Purchases are keyed by SKU, so two purchases with the same SKU keep the later one.
        // Malformed JSON makes Purchase throw IllegalArgumentException, which leaves this method
        // before the listener is called.
        for(String json : InAppBillingService.getPurchases()) {
            Purchase purchase = new Purchase(json);
            inventory.purchases.put(purchase.sku, purchase);
        }

        listener.onQueryInventoryFinished(new BillingResult(InAppBillingService.RESULT_OK, "Inventory refreshed."), inventory);
    }

    public void launchPurchaseFlow(String sku, String payload, OnPurchaseFinishedListener listener) {
        String json = InAppBillingService.buy(sku, payload);
        // A null reply from buy is reported as USER_CANCELED together with a null Purchase, which
        // listeners must handle.
        if(json == null) {
            listener.onPurchaseFinished(new BillingResult(InAppBillingService.RESULT_USER_CANCELED, "Purchase failed for " + sku), null);
        }
        else {
            listener.onPurchaseFinished(new BillingResult(InAppBillingService.RESULT_OK, "Purchase successful."), new Purchase(json));
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, this.consume(purchase));
    }

    /**
     * Purchases are consumed in list order. The listener gets back the same list, without the
     * individual consume results.
     */
    public void consumeAsync(List purchases, OnConsumeMultiFinishedListener listener) {
        for(Object purchase : purchases) {
            this.consume((Purchase)purchase);
        }

        listener.onConsumeMultiFinished(purchases);
    }

    private BillingResult consume(Purchase purchase) {
        int response = InAppBillingService.consume(purchase.token);
        // Example: an OK response for SKU goog.rck.50 gives the message "Consumed goog.rck.50";
        // any other code gives "Could not consume goog.rck.50".
        return new BillingResult(response, (response == InAppBillingService.RESULT_OK ? "Consumed " : "Could not consume ") + purchase.sku);
    }
}

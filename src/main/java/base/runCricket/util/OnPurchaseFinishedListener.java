/*
 * Callback for a purchase attempt; the Purchase is null when the buy failed.
 */
package base.runCricket.util;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}

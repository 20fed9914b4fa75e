/*
 * Callback for a single consume, given the purchase and its consume result.
 */
package base.runCricket.util;

public interface OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, BillingResult result);
}

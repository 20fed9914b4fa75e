/*
 * Callback handed a billing result and the inventory once an inventory query finishes.
 */
package base.runCricket.util;

public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}

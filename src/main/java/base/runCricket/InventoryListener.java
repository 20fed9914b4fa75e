/*
 * Handles the inventory query started after billing setup. When the query succeeds and
 * billingHelper still exists, it gathers any owned purchases for four fixed product ids. It then
 * passes them to billingHelper.consumeAsync in one batch, and the result goes to the activity's
 * consumeMultiListener.
 */
package base.runCricket;

import android.util.Log;

import base.runCricket.util.BillingResult;
import base.runCricket.util.Inventory;
import base.runCricket.util.Purchase;
import base.runCricket.util.QueryInventoryFinishedListener;

import java.util.ArrayList;
import java.util.List;

final class InventoryListener implements QueryInventoryFinishedListener {

    private runCricket activity;

    InventoryListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // A null billingHelper makes the callback a no-op, since the consume call below needs it.
        if(this.activity.billingHelper != null) {
            if(result.isFailure()) {
                Log.d("consume", "Failed to query inventory: " + result);
            }
            else {
                Purchase consume_item50 = inventory.getPurchase("goog.rck.50");
                Purchase consume_item110 = inventory.getPurchase("goog.rck.110");
                Purchase consume_item250 = inventory.getPurchase("goog.rck.250");
                Purchase consume_item600 = inventory.getPurchase("goog.rck.600");

                // Products with no purchase in the inventory are left out, so the list holds zero
                // to four items and is passed on even when empty.
                List consumeList = new ArrayList();
                if(consume_item50 != null) {
                    consumeList.add(consume_item50);
                }
                if(consume_item110 != null) {
                    consumeList.add(consume_item110);
                }
                if(consume_item250 != null) {
                    consumeList.add(consume_item250);
                }
                if(consume_item600 != null) {
                    consumeList.add(consume_item600);
                }

                activity.billingHelper.consumeAsync(consumeList, this.activity.consumeMultiListener);
            }
        }
    }
}

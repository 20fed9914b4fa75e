/*
 * Purchase callback that does nothing once billingHelper is null and reports failure through the
 * activity. On success it clears paymentPending and passes the purchase to consumePurchase.
 */
package base.runCricket;

import base.runCricket.util.BillingResult;
import base.runCricket.util.OnPurchaseFinishedListener;
import base.runCricket.util.Purchase;

final class PurchaseFinishedListener implements OnPurchaseFinishedListener {
    private runCricket activity;

    PurchaseFinishedListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
		
        if(this.activity.billingHelper == null) {
            return;
        }

        // paymentPending is cleared only on success, so a failed purchase leaves it unchanged.
        if(result.isFailure()) {
            this.activity.showPurchaseFailed();
        }
        else {
            this.activity.paymentPending = false;
            this.activity.consumePurchase(purchase);
        }
    }
}

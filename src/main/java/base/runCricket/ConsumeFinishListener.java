/*
 * Billing callback for a single consumption that only logs the purchase and its result. Success
 * and failure are handled alike.
 */
package base.runCricket;

import android.util.Log;

import base.runCricket.util.BillingResult;
import base.runCricket.util.OnConsumeFinishedListener;
import base.runCricket.util.Purchase;

final class ConsumeFinishListener implements OnConsumeFinishedListener {
    private runCricket activity;

    ConsumeFinishListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onConsumeFinished(Purchase purchase, BillingResult result) {
        Log.e("consumeFinish", "Consumption finished. Purchase: " + purchase + ", result: " + result);
    }
}

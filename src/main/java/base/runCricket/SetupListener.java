/*
 * Billing setup callback that, on success with a billingHelper present, posts an
 * InventoryQueryRunnable 100 ms later on a new Handler stored in the activity. A failed setup is
 * only logged.
 */
package base.runCricket;

import android.os.Handler;
import android.util.Log;

import base.runCricket.util.BillingResult;
import base.runCricket.util.OnSetupFinishedListener;

final class SetupListener implements OnSetupFinishedListener {
    /**
     * Package-visible so InventoryQueryRunnable can reach the activity through this listener.
     */
    final runCricket activity;

    SetupListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        Log.e("start", "Setup finished.");
        if(result.isSuccess() && this.activity.billingHelper != null) {
            this.activity.billingHandler = new Handler();
            this.activity.billingHandler.postDelayed(new InventoryQueryRunnable(this), 100);
        }
    }
}

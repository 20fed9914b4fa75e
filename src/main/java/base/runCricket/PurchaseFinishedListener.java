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

        if(result.isFailure()) {
            runCricket.access$1000(this.activity);
        }
        else {
            runCricket.access$3500(this.activity, false);
            runCricket.access$2100(this.activity, purchase);
        }
    }
}

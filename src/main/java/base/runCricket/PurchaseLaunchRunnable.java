/*
 * Starts a purchase on the UI thread. When billingHandler is set, it asks billingHelper to buy sku
 * with payload and hands the outcome to a PurchaseFinishedListener; otherwise it goes straight to
 * the failure dialog.
 */
package base.runCricket;

final class PurchaseLaunchRunnable implements Runnable {
    private runCricket activity;
    private String sku;
    private String payload;

    PurchaseLaunchRunnable(runCricket activity, String sku, String payload) {
        super();
        this.activity = activity;
        this.sku = sku;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if(this.activity.billingHandler != null) {
            // Set before the buy starts so that canStartPayment refuses a second purchase while
            // this one runs; showPurchaseFailed clears it again.
            this.activity.paymentPending = true;
            this.activity.billingHelper.launchPurchaseFlow(this.sku, this.payload, new PurchaseFinishedListener(this.activity));
        }
        else {
            this.activity.showPurchaseFailed();
        }
    }
}

/*
 * Object exposed to page JavaScript for billing. One method returns the activity's int check for a
 * product id, and the other starts a purchase for that id with a payload.
 */
package base.runCricket;

import android.webkit.JavascriptInterface;

final class BillingBridge {
    private runCricket activity;

    BillingBridge(runCricket activity) {
        super();
        this.activity = activity;
    }

    @JavascriptInterface public int billingGoogleCheck(String sku) {
        return this.activity.canStartPayment(sku);
    }

    @JavascriptInterface public void billingGoogleGoPayment(String sku, String payload) {
        this.activity.launchPurchase(sku, payload);
    }
}

package base.runCricket;

import android.webkit.JavascriptInterface;

final class BillingBridge {
    private runCricket activity;

    BillingBridge(runCricket activity) {
        super();
        this.activity = activity;
    }

    @JavascriptInterface public int billingGoogleCheck(String str) {
        return this.activity.canStartPayment(str);
    }

    @JavascriptInterface public void billingGoogleGoPayment(String ruleId, String cacheDays) {
        this.activity.launchPurchase(ruleId, cacheDays);
    }
}

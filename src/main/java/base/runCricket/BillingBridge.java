package base.runCricket;

import android.webkit.JavascriptInterface;

final class BillingBridge {
    private runCricket activity;

    BillingBridge(runCricket activity) {
        super();
        this.activity = activity;
    }

    @JavascriptInterface public int billingGoogleCheck(String str) {
        return runCricket.access$4200(this.activity, str);
    }

    @JavascriptInterface public void billingGoogleGoPayment(String ruleId, String cacheDays) {
        runCricket.access$2400(this.activity, ruleId, cacheDays);
    }
}

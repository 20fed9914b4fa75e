/*
 * Pairs a billing service response code with a message. Only RESULT_OK counts as success; every
 * other code, including a cancel, counts as failure. toString shows both for logging.
 */
package base.runCricket.util;

import com.android.vending.billing.InAppBillingService;

public final class BillingResult {
    private int response;
    private String message;

    BillingResult(int response, String message) {
        super();
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return this.response == InAppBillingService.RESULT_OK;
    }

    public boolean isFailure() {
        return !this.isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + this.message + " (response " + this.response + ")";
    }
}

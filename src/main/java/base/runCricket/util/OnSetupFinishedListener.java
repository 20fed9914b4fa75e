/*
 * Callback from startSetup, given whether billing is supported.
 */
package base.runCricket.util;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}

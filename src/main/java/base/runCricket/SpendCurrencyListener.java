/*
 * Tapjoy spend listener whose success and failure callbacks are empty, so the results of spends
 * that EarnedCurrencyListener makes are discarded.
 */
package base.runCricket;

import com.tapjoy.TJSpendCurrencyListener;

final class SpendCurrencyListener implements TJSpendCurrencyListener {
    SpendCurrencyListener(runCricket activity) {
        super();
    }

    @Override
    public final void onSpendCurrencyResponse(String currencyName, int amount) {
    }

    @Override
    public final void onSpendCurrencyResponseFailure(String error) {
    }
}

/*
 * Tapjoy balance listener whose success and failure callbacks are both empty, so balance responses
 * have no effect here.
 */
package base.runCricket;

import com.tapjoy.TJGetCurrencyBalanceListener;

final class CurrencyBalanceListener implements TJGetCurrencyBalanceListener {
    CurrencyBalanceListener(runCricket activity) {
        super();
    }

    @Override
    public final void onGetCurrencyBalanceResponse(String currencyName, int balance) {
    }

    @Override
    public final void onGetCurrencyBalanceResponseFailure(String error) {
    }
}

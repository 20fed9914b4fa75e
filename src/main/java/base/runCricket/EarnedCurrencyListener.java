/*
 * When Tapjoy reports earned currency, immediately spends the same amount through the activity's
 * spendCurrencyListener; earning 20 triggers a spend of 20.
 */
package base.runCricket;

import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.Tapjoy;

final class EarnedCurrencyListener implements TJEarnedCurrencyListener {
    private runCricket activity;

    EarnedCurrencyListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onEarnedCurrency(String currencyName, int amount) {
        Tapjoy.spendCurrency(amount, this.activity.spendCurrencyListener);
    }
}

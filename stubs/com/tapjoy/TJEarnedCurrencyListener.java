// Stand-in for the Tapjoy SDK (currency service): told of currency earned since the balance was last seen.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}

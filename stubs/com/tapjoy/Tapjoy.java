// Stand-in for the Tapjoy SDK (currency service): keeps the player's balance in memory, with no server.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {
    private static final String CURRENCY = "Coins";
    private static int balance;
    private static int reported;
    private static TJEarnedCurrencyListener earnedListener;

    private Tapjoy() {
        super();
    }

    /**
     * Calls onConnectSuccess at once and ignores the context, key and flags, whereas the Tapjoy
     * SDK contacts its servers and can call onConnectFailure.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        listener.onConnectSuccess();
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        Tapjoy.earnedListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if(Tapjoy.balance > Tapjoy.reported && Tapjoy.earnedListener != null) {
            Tapjoy.earnedListener.onEarnedCurrency(CURRENCY, Tapjoy.balance - Tapjoy.reported);
        }

        Tapjoy.reported = Tapjoy.balance;
        listener.onGetCurrencyBalanceResponse(CURRENCY, Tapjoy.balance);
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        if(amount > Tapjoy.balance) {
            listener.onSpendCurrencyResponseFailure("Balance too low");
            return;
        }

        Tapjoy.balance -= amount;
        Tapjoy.reported = Tapjoy.balance;
        listener.onSpendCurrencyResponse(CURRENCY, Tapjoy.balance);
    }

    // How a test credits the player, as the offer wall would.
    public static void awardCurrency(int amount) {
        Tapjoy.balance += amount;
    }
}

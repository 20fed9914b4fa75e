// Stand-in for the Tapjoy SDK (currency service): the connect callback.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

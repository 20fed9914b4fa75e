/*
 * Tapjoy connect listener that passes success or failure straight to the matching onConnectSuccess
 * or onConnectFailure method of the activity.
 */
package base.runCricket;

import com.tapjoy.TJConnectListener;

final class ConnectListener implements TJConnectListener {
    private runCricket activity;

    ConnectListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onConnectFailure() {
        this.activity.onConnectFailure();
    }

    @Override
    public final void onConnectSuccess() {
        this.activity.onConnectSuccess();
    }
}

/*
 * Callback for the batch consumption that InventoryListener starts; it logs the list it receives
 * and takes no further action.
 */
package base.runCricket;

import android.util.Log;

import base.runCricket.util.OnConsumeMultiFinishedListener;

import java.util.List;

final class ConsumeMultiListener implements OnConsumeMultiFinishedListener {
    ConsumeMultiListener(runCricket activity) {
        super();
    }

    @Override
    public final void onConsumeMultiFinished(List list) {
        Log.e("consumeMULTI Finish", "Consumption finished. Purchase: " + list.toString());
    }
}

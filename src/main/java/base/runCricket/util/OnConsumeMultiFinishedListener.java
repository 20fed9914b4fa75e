/*
 * Callback for a batch consume, given back the same list that was consumed.
 */
package base.runCricket.util;

import java.util.List;

public interface OnConsumeMultiFinishedListener {
    void onConsumeMultiFinished(List purchases);
}

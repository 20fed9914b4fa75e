/*
 * Dialog button handler that finishes the runCricket activity, whichever button triggered it.
 */
package base.runCricket;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private runCricket activity;

    CancelClickListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

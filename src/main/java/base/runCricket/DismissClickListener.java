/*
 * Dialog button handler that takes no action of its own.
 */
package base.runCricket;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener(runCricket activity) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

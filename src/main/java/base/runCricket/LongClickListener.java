/*
 * Long-click handler that returns true for every view, consuming the long press so no default
 * long-press action runs.
 */
package base.runCricket;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {
    LongClickListener(runCricket activity) {
        super();
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}

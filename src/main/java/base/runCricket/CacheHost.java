/*
 * Gives a cache-clearing task the activity's cache directory path and a way to show a short toast,
 * both taken from the wrapped runCricket activity.
 */
package base.runCricket;

import android.widget.Toast;

final class CacheHost {
    final runCricket activity;

    CacheHost(runCricket activity) {
        super();
        this.activity = activity;
    }

    final String getCachePath() {
        return this.activity.getCacheDir().getPath();
    }

    final void showMessage(String text) {
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }
}

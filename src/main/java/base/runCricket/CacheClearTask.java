/*
 * Runnable that deletes every cached file under the host's cache path and clears the WebView
 * cache, history and form data when a WebView exists. It then reports how many files were deleted.
 */
package base.runCricket;

import java.io.File;

final class CacheClearTask implements Runnable {
    private CacheHost host;

    CacheClearTask(CacheHost host) {
        super();
        this.host = host;
    }

    @Override
    public final void run() {
        // A day count of 0 puts the cut-off at the current time, so any file modified before this
        // run is removed.
        int cleared = FileCacheUtil.deleteExpired(this.host.activity.cacheLevel, new File(this.host.getCachePath()), 0);
        if(this.host.activity.webView != null) {
            this.host.activity.webView.clearCache(true);
            this.host.activity.webView.clearHistory();
            this.host.activity.webView.clearFormData();
        }

        this.host.showMessage("Cleared " + cleared + " files");
    }
}

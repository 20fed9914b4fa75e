/*
 * Reloads the activity's WebView. onVungleAdEnd posts it through runOnUiThread because WebView
 * calls must happen on the UI thread.
 */
package base.runCricket;

final class PageReloadRunnable implements Runnable {
    private runCricket activity;

    PageReloadRunnable(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.webView.reload();
    }
}

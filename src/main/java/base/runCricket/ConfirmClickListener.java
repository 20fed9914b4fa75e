/*
 * Dialog button handler that reloads the activity's currentUrl in its WebView, so the last page
 * requested through PageViewClient loads again.
 */
package base.runCricket;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private runCricket activity;

    ConfirmClickListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.webView.loadUrl(this.activity.currentUrl);
    }
}

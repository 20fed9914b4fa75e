/*
 * Chrome client that cancels every JavaScript alert, confirm and prompt. It mirrors page progress
 * into the activity's progress dialog only for loads whose currentUrl contains progressUrlPart.
 */
package base.runCricket;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    private runCricket activity;

    ProgressChromeClient(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true marks the alert as handled, so the WebView shows nothing and the script
        // goes on as if it had been dismissed.
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return false;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return false;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Progress of 99 or more counts as done: the dialog shows 100, and the timer is cancelled
        // and dropped. A null currentUrl also takes this branch, which keeps the indexOf below
        // from running on null.
        if(newProgress >= 99 || this.activity.currentUrl == null) {
            if((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
                this.activity.progressDialog.setProgress(100);
            }

            if(this.activity.progressTimer != null) {
                this.activity.progressTimer.cancel();
            }

            this.activity.progressTimer = null;
        }
        else if((newProgress > 0) && (this.activity.currentUrl.indexOf(this.activity.progressUrlPart) != -1)) {
            // The dialog is created on the first positive progress of a matching load; a progress
            // of 45 then shows as 45.
            if(this.activity.progressDialog == null) {
                try {
                    this.activity.showProgressDialog();
                }
                catch(Exception e) {

                }
            }

            this.activity.progressDialog.setProgress(newProgress);
        }
    }

}

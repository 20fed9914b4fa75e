/*
 * WebView client that tracks page loads in shared fields of the activity. shouldOverrideUrlLoading
 * sets isLoading, currentUrl and loadStarted before loading a page itself, and onPageFinished or
 * onReceivedError clear isLoading and close the progress UI. While useBackground is set, non-home
 * pages get the background drawable, until a page containing progressUrlPart finishes. Links
 * through _getExt.jsp go to the WebView or to an outside app rather than loading directly.
 */
package base.runCricket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Date;

final class PageViewClient extends WebViewClient {
    private runCricket activity;

    PageViewClient(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.statusView.setText("Rendering...");
        this.activity.isLoading = false;
        // Null or empty URLs get only the status text and the isLoading reset.
        if(url != null && (url.length() > 0)) {
            if(this.activity.useBackground) {
                if(url.indexOf(this.activity.homeUrlPart) == -1) {
                    this.activity.webView.setBackgroundResource(R.drawable.bgmain);
                    this.activity.webView.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // This check comes after the background block, so the page that turns useBackground
            // off still receives the background first; later pages skip both blocks.
            if(this.activity.useBackground) {
                if(url.indexOf(this.activity.progressUrlPart) != -1) {
                    CookieSyncManager.getInstance().sync();
                    this.activity.useBackground = false;
                }
            }

            this.activity.progressBar.setProgress(100);
            if((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
                try {
                    this.activity.progressDialog.cancel();
                }
                catch(Exception e) {

                }

                // Cleared so ProgressChromeClient creates a fresh dialog for the next tracked
                // load.
                this.activity.progressDialog = null;
            }

            if(this.activity.progressTimer != null) {
                this.activity.progressTimer.cancel();
            }

            this.activity.hideLoadingIndicator();

            if(!url.startsWith(this.activity.baseUrl)) {
                if(url.indexOf(runCricket.siteDomain) != -1) {
                    String scheme = url.startsWith("https://") ? "https://" : "http://";
                    String[] parts = url.replaceFirst(scheme, "").split("/");
                    if((parts != null) && (parts.length > 0)) {
                        this.activity.baseUrl = scheme + parts[0];
                    }
                }
            }
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if((this.activity.useBackground) && (url.indexOf(this.activity.homeUrlPart) == -1)) {
            this.activity.webView.setBackgroundResource(R.drawable.bgmain);
            this.activity.webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.hideLoadingIndicator();
        this.activity.webView.setBackgroundResource(R.drawable.bgmain);
        // Resetting isLoading lets the next navigation start a new tracked load instead of being
        // treated as a duplicate.
        this.activity.isLoading = false;
        this.activity.hideLoadingIndicator();
        this.activity.showConnectionFailed();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Returning true tells the WebView this method handled the URL, and false lets the
            // WebView load it itself. tel: links are always passed back to the WebView.
            if(url.startsWith("tel:")) {
                return false;
            }
            else {
                if(url.indexOf("/_getExt.jsp") == -1) {
                    if(this.activity.isPaused) {
                        this.activity.statusView.setText("Paused");
                        return false;
                    }

                    this.activity.statusView.setText("Working...");
                    // During a tracked load, a repeat of currentUrl is dropped. Any other URL is
                    // left to the WebView without changing currentUrl or loadStarted.
                    if(this.activity.isLoading) {
                        if(url.equals(this.activity.currentUrl)) {
                            this.activity.statusView.setText("Still working");
                            return true;
                        }

                        return false;

                    }
					
                    this.activity.isLoading = true;
                    this.activity.currentUrl = url;
                    this.activity.loadStarted = new Date();
                    // The page is loaded here and true is returned, so the WebView does not load
                    // it a second time.
                    this.activity.webView.loadUrl(url);

                    return true;
                }
            }

            // Reached only for _getExt.jsp URLs, since every other non-tel URL has already
            // returned above.
            if(url.indexOf("facebook.com") != -1) {
                this.activity.webView.loadUrl(url);
                return true;
            }
            else if(url.indexOf("=") != -1){
                // open the address after "get=" outside the app
                String[] aURL = url.split("get=");
                Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(aURL[1]));
                launch.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the target to be resolved from the
                // action, data and browsable category.
                launch.setComponent(null);
                launch.setSelector(null);
                this.activity.startActivity(launch);
            }

            // A _getExt.jsp URL with neither facebook.com nor an "=" is consumed without loading
            // anything.
            return true;
        }
        catch(Exception e) {
            Log.e("link", "Could not open " + url, e);
            this.activity.statusView.setText("Could not open the link");
        }

        return true;
    }
}

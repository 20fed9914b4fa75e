/*
 * WebView picture listener that hides the activity's loading indicator whenever a new picture is
 * drawn while isLoading is false, that is, outside a load tracked by PageViewClient.
 */
package base.runCricket;

import android.graphics.Picture;
import android.webkit.WebView;

final class NewPictureListener implements WebView.PictureListener {
    private runCricket activity;

    NewPictureListener(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onNewPicture(WebView view, Picture picture) {
        if(!this.activity.isLoading) {
            this.activity.hideLoadingIndicator();
        }
    }
}

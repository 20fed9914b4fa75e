/*
 * Creates runCricket through Robolectric's full activity lifecycle, fires its WebView client's
 * page callbacks by hand, and prints the loaded URL and the status text that results.
 */
package base.runCricket;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

// Starts runCricket as the launcher does, lets the WebView finish the first page, and prints what the user sees.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        runCricket activity = Robolectric.buildActivity(runCricket.class).setup().get();
        ShadowWebView webView = shadowOf(activity.webView);
        String url = webView.getLastLoadedUrl();
        // Robolectric's WebView shadow only records the URL it was asked to load and runs no page,
        // so the callbacks are fired here, start before finish, as a real WebView sends them.
        webView.getWebViewClient().onPageStarted(activity.webView, url, null);
        webView.getWebViewClient().onPageFinished(activity.webView, url);
        System.out.println("Loaded: " + url);
        System.out.println("Status: " + activity.statusView.getText());
    }
}

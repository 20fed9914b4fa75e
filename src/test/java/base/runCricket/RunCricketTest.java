/*
 * Runs runCricket under Robolectric through its registered WebView clients, its JavaScript bridges
 * and the billing, Tapjoy and Vungle classes. Helpers start the activity, get the WebViewClient
 * and the billing bridge, advance the main looper clock and press alert dialog buttons. Billing
 * works only after the activity's one-second start task, so buying tests idle past 1000 ms first.
 * The billing paid flag, Vungle ad readiness and Tapjoy's earned-currency listener are static, so
 * tests restore them in finally blocks or @After.
 */
package base.runCricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.android.vending.billing.InAppBillingService;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunCricketTest {
    private static final String HOME = "http://localhost/home.jsp";

    @After
    public void forgetEarnedCurrencyListener() {
        // The listener is held statically, so one test's activity would otherwise stay attached
        // during the next test.
        Tapjoy.setEarnedCurrencyListener(null);
    }

    private static runCricket start() {
        // setup() runs create, start and resume, so home has been requested and the delayed start
        // task is posted but has not run yet.
        return Robolectric.buildActivity(runCricket.class).setup().get();
    }

    // Started, with the home page rendered.
    private static runCricket loaded() {
        runCricket activity = RunCricketTest.start();
        // Robolectric's WebView never completes a load on its own, so the client is told that home
        // finished.
        RunCricketTest.client(activity).onPageFinished(activity.webView, HOME);
        return activity;
    }

    private static WebViewClient client(runCricket activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    private static BillingBridge billing(runCricket activity) {
        return (BillingBridge)shadowOf(activity.webView).getJavascriptInterface("billing");
    }

    private static void idleFor(long millis) {
        // Runs every task that falls due within the span, including postDelayed work such as the
        // one-second start task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String status(runCricket activity) {
        return activity.statusView.getText().toString();
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static void click(int button) {
        // Dialog buttons deliver their click through a Handler message, so the looper is idled for
        // the listener to run before the test checks anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File cacheFile(String name, long age) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        new FileOutputStream(file).close();
        // Backdates the empty file by age milliseconds; 31 * 86400000 makes it 31 days old.
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    @Test
    public void startPrunesCacheWiresWebViewAndLoadsHome() throws Exception {
        // Thirty-one days is past the default cacheDays of 30, so onCreate deletes this file,
        // while the one-day-old file survives.
        File expired = RunCricketTest.cacheFile("expired", 31L * 86400000L);
        File fresh = RunCricketTest.cacheFile("fresh", 86400000L);
        runCricket activity = RunCricketTest.start();
        assertFalse(expired.exists());
        assertTrue(fresh.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(RunCricketTest.client(activity) instanceof PageViewClient);
        assertTrue(shadowOf(activity.webView).getWebChromeClient() instanceof ProgressChromeClient);
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("session") instanceof SessionSetter);
        assertEquals(HOME, shadowOf(activity.webView).getLastLoadedUrl());
        // Billing answers 0 until the start task posted for 1000 ms has run, and 1 afterwards.
        assertEquals(0, RunCricketTest.billing(activity).billingGoogleCheck("goog.rck.50"));
        RunCricketTest.idleFor(1000);
        assertEquals(1, RunCricketTest.billing(activity).billingGoogleCheck("goog.rck.50"));
    }

    @Test
    public void linkLoadsInWebViewAndRepeatedTapSaysStillWorking() {
        runCricket activity = RunCricketTest.loaded();
        String link = "http://localhost/match.jsp";
        // True means the app loaded the link itself, and the status shows Working.
        assertTrue(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Working...", RunCricketTest.status(activity));
        // new String makes an equal but separate object, so a repeat tap is recognised by value
        // and answered with Still working.
        assertTrue(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, new String(link)));
        assertEquals("Still working", RunCricketTest.status(activity));
        // A different link during the same load is declined.
        assertFalse(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, "http://localhost/other.jsp"));
    }

    @Test
    public void linkWhilePausedSaysPausedUntilResumed() {
        ActivityController<runCricket> controller = Robolectric.buildActivity(runCricket.class).setup();
        runCricket activity = controller.pause().get();
        RunCricketTest.client(activity).onPageFinished(activity.webView, HOME);
        // Pausing sets isPaused, so the link is declined and the status reads Paused; after resume
        // the same link is taken.
        assertFalse(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, "http://localhost/match.jsp"));
        assertEquals("Paused", RunCricketTest.status(activity));
        controller.resume();
        assertTrue(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, "http://localhost/match.jsp"));
    }

    @Test
    public void telLinkIsLeftToWebView() {
        runCricket activity = RunCricketTest.loaded();
        // A tel link is declined and nothing new is loaded, so the last URL is still home.
        assertFalse(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, "tel:123"));
        assertEquals(HOME, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void getExtLinkOpensOutsideTheApp() {
        runCricket activity = RunCricketTest.loaded();
        // The get parameter of _getExt.jsp is opened with an ACTION_VIEW intent instead of in the
        // WebView.
        assertTrue(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, "http://localhost/_getExt.jsp?get=http://example.org/a"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.org/a", intent.getDataString());
    }

    @Test
    public void facebookLinkFromGetExtOpensInWebView() {
        runCricket activity = RunCricketTest.loaded();
        String link = "http://localhost/_getExt.jsp?get=https://www.facebook.com/page";
        // A facebook target is the exception: the whole _getExt URL loads in the WebView and no
        // activity is started.
        assertTrue(RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longRunningPageFinishedClosesProgressAndFollowsHost() {
        runCricket activity = RunCricketTest.loaded();
        String page = "http://m.localhost/progress.jsp";
        activity.showProgressDialog();
        RunCricketTest.client(activity).onPageStarted(activity.webView, page, null);
        // A page is in progress, so a background is shown behind the WebView.
        assertTrue(activity.webView.getBackground() != null);
        // When the m.localhost page finishes, the status reads Rendering..., the bar reads 100,
        // the dialog is dismissed and set to null, the indicator hides and baseUrl follows the new
        // host.
        RunCricketTest.client(activity).onPageFinished(activity.webView, page);
        assertEquals("Rendering...", RunCricketTest.status(activity));
        assertEquals(100, activity.progressBar.getProgress());
        assertNull(activity.progressDialog);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("http://m.localhost", activity.baseUrl);
        assertFalse(activity.useBackground);
    }

    @Test
    public void loadErrorOffersRetryAndExit() {
        runCricket activity = RunCricketTest.loaded();
        // Loading about:blank first means the last loaded URL becomes HOME again only if Retry
        // reloads currentUrl.
        activity.webView.loadUrl("about:blank");
        RunCricketTest.client(activity).onReceivedError(activity.webView, -2, "offline", HOME);
        assertEquals("Connection failed", RunCricketTest.dialogTitle());
        assertTrue(activity.webView.getBackground() instanceof BitmapDrawable);
        RunCricketTest.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HOME, shadowOf(activity.webView).getLastLoadedUrl());
        // A second error raises a fresh dialog, and Exit finishes the activity.
        RunCricketTest.client(activity).onReceivedError(activity.webView, -2, "offline", HOME);
        RunCricketTest.click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longRunningPageProgressShowsInDialogAndPageDialogsAreCancelled() {
        runCricket activity = RunCricketTest.loaded();
        // A progress.jsp link makes the chrome client report progress into the dialog, 40 and then
        // 100.
        RunCricketTest.client(activity).shouldOverrideUrlLoading(activity.webView, "http://localhost/progress.jsp");
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        chrome.onProgressChanged(activity.webView, 40);
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(40, activity.progressDialog.getProgress());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(100, activity.progressDialog.getProgress());
        JsPromptResult alert = ShadowJsPromptResult.newInstance();
        JsPromptResult confirm = ShadowJsPromptResult.newInstance();
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        chrome.onJsAlert(activity.webView, HOME, "hi", alert);
        chrome.onJsConfirm(activity.webView, HOME, "ok?", confirm);
        chrome.onJsPrompt(activity.webView, HOME, "name?", "", prompt);
        // Page alerts, confirms and prompts are all cancelled, so no dialog from the page blocks
        // the app.
        assertTrue(shadowOf(alert).wasCancelled() && shadowOf(confirm).wasCancelled() && shadowOf(prompt).wasCancelled());
    }

    @Test
    public void firstTimeDataIsWrittenAndCarriedByTheNextStart() {
        runCricket activity = RunCricketTest.start();
        ((SessionSetter)shadowOf(activity.webView).getJavascriptInterface("session")).setFirstTimeData("r&c<1>", "s1", "d1");
        runCricket next = RunCricketTest.start();
        // r&c<1> is Uri-encoded to r%26c%3C1%3E, d1 and s1 need no escaping, and the signature
        // joins did and sid as d1-s1.
        assertEquals(HOME + "?runCode=r%26c%3C1%3E&did=d1&sid=s1", shadowOf(next.webView).getLastLoadedUrl());
        assertEquals("d1-s1", next.config.signature);
    }

    @Test
    public void clearCacheDeletesEveryCacheFileAndClearsWebView() throws Exception {
        runCricket activity = RunCricketTest.start();
        // Both files are one second old, so the start-time pruning left them; only the menu action
        // removes them.
        File first = RunCricketTest.cacheFile("first", 1000);
        File second = RunCricketTest.cacheFile("second", 1000);
        shadowOf(activity).clickMenuItem(runCricket.MENU_CLEAR_CACHE);
        assertFalse(first.exists() || second.exists());
        // The toast reports the two removed files, and the WebView's cache, history and form data
        // are cleared as well.
        assertEquals("Cleared 2 files", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.webView).wasClearCacheCalled());
        assertTrue(shadowOf(activity.webView).wasClearHistoryCalled());
        assertTrue(shadowOf(activity.webView).wasClearFormDataCalled());
    }

    @Test
    public void leftoverPurchasesAreConsumedAtStart() {
        // With the paid flag set, both buys are recorded as owned purchases; the flag is reset in
        // finally because it is static.
        InAppBillingService.setPaid(true);
        try {
            InAppBillingService.buy("goog.rck.50", "a");
            InAppBillingService.buy("goog.rck.600", "b");
        }
        finally {
            InAppBillingService.setPaid(false);
        }

        RunCricketTest.start();
        // Once the start task has run, the two leftover purchases are expected to be consumed,
        // leaving none.
        RunCricketTest.idleFor(1100);
        assertTrue(InAppBillingService.getPurchases().isEmpty());
    }

    @Test
    public void paidPurchaseIsConsumedAndSentToTheSite() {
        runCricket activity = RunCricketTest.start();
        RunCricketTest.idleFor(1100);
        InAppBillingService.setPaid(true);
        try {
            // With billing ready and the flag set, the buy succeeds, the purchase is consumed and
            // its JSON goes to _billing.jsp.
            RunCricketTest.billing(activity).billingGoogleGoPayment("goog.rck.110", "p1");
        }
        finally {
            InAppBillingService.setPaid(false);
        }

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://localhost/_billing.jsp?data=%7B") && url.contains("goog.rck.110"));
        assertTrue(InAppBillingService.getPurchases().isEmpty());
        // Billing answers 1 again, so paymentPending was cleared after the successful purchase.
        assertEquals(1, RunCricketTest.billing(activity).billingGoogleCheck("goog.rck.110"));
    }

    @Test
    public void unpaidPurchaseSaysPurchaseFailed() {
        runCricket activity = RunCricketTest.start();
        RunCricketTest.idleFor(1100);
        // Without the paid flag the buy yields no purchase, so the failure dialog shows,
        // paymentPending is cleared and nothing is sent to the site.
        RunCricketTest.billing(activity).billingGoogleGoPayment("goog.rck.110", "p1");
        assertEquals("Purchase failed", RunCricketTest.dialogTitle());
        assertEquals(1, RunCricketTest.billing(activity).billingGoogleCheck("goog.rck.110"));
        assertEquals(HOME, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void paymentBeforeBillingIsSetUpFails() {
        runCricket activity = RunCricketTest.start();
        // Without idling, billingHandler is still null, so PurchaseLaunchRunnable goes straight to
        // showPurchaseFailed.
        RunCricketTest.billing(activity).billingGoogleGoPayment("goog.rck.110", "p1");
        assertEquals("Purchase failed", RunCricketTest.dialogTitle());
    }

    @Test
    public void earnedTapjoyCurrencyIsSpentOnTheTimersNextTick() {
        RunCricketTest.start();
        // 61000 ms covers the one-second start and one 60000 ms interval, so the currency timer is
        // already running.
        RunCricketTest.idleFor(61000);
        Tapjoy.awardCurrency(30);
        // The next 60-second tick is expected to spend the 30 awarded, so spending even 1
        // afterwards fails.
        RunCricketTest.idleFor(60000);
        String[] answer = {null};
        Tapjoy.spendCurrency(1, new TJSpendCurrencyListener() {
            @Override
            public void onSpendCurrencyResponse(String currencyName, int balance) {
                answer[0] = "spent";
            }

            @Override
            public void onSpendCurrencyResponseFailure(String error) {
                answer[0] = error;
            }
        });
        assertEquals("Balance too low", answer[0]);
    }

    @Test
    public void watchedVideoReloadsThePage() {
        runCricket activity = RunCricketTest.start();
        // An ad is ready by default and ends as a successful view, so exactly one reload happens.
        shadowOf(activity).clickMenuItem(runCricket.MENU_WATCH_VIDEO);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void noVideoReadySaysSo() {
        runCricket activity = RunCricketTest.start();
        // Ad readiness is static, so it is restored in finally.
        VunglePub.getInstance().setAdReady(false);
        try {
            shadowOf(activity).clickMenuItem(runCricket.MENU_WATCH_VIDEO);
        }
        finally {
            VunglePub.getInstance().setAdReady(true);
        }

        assertEquals("No video is ready", RunCricketTest.status(activity));
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void endedActivityNoLongerHearsAds() {
        ActivityController<runCricket> controller = Robolectric.buildActivity(runCricket.class).setup();
        controller.pause().stop().destroy();
        // onDestroy removed the ad listeners, so this ad reaches no activity and nothing reloads.
        VunglePub.getInstance().playAd(new AdConfig());
        assertEquals(0, shadowOf(controller.get().webView).getReloadInvocations());
    }

    @Test
    public void longPressIsSwallowedAndNewPictureHidesIndicatorOnceLoaded() {
        runCricket activity = RunCricketTest.start();
        // Returning true consumes the long press.
        assertTrue(shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView));
        NewPictureListener pictures = new NewPictureListener(activity);
        pictures.onNewPicture(activity.webView, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // The indicator stays visible while isLoading is true and hides on the first new picture
        // after it turns false.
        activity.isLoading = false;
        pictures.onNewPicture(activity.webView, null);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void base64RoundTripsEachPadding() {
        // Inputs of 5, 1 and 3 bytes leave 2, 1 and 0 bytes over after groups of three, so they
        // need one, two and no '=' padding characters.
        assertEquals("ZDEtczE=", Base64Codec.encode("d1-s1"));
        assertEquals("YQ==", Base64Codec.encode("a"));
        assertEquals("YWJj", Base64Codec.encode("abc"));
        assertEquals("d1-s1", Base64Codec.decode("ZDEtczE="));
        assertEquals("a", Base64Codec.decode("YQ=="));
        assertEquals("abc", Base64Codec.decode("YWJj"));
    }

    @Test
    public void base64RejectsBadLengthAndCharacters() {
        // The first input's length is not a multiple of four, '$' is outside the alphabet and the
        // last input holds a non-ASCII letter.
        assertThrows(IllegalArgumentException.class, () -> Base64Codec.decode("abc"));
        assertThrows(IllegalArgumentException.class, () -> Base64Codec.decode("ab$="));
        assertThrows(IllegalArgumentException.class, () -> Base64Codec.decode("ab\u00e9="));
    }

    @Test
    public void readConfigOfMissingOrBrokenFileGivesDefaults() throws Exception {
        File config = new File("broken.xml");
        // At this point broken.xml does not exist yet, and the defaults come back.
        assertEquals(30, FileCacheUtil.readConfig(RuntimeEnvironment.getApplication(), config, false, false).cacheDays);
        FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("broken.xml", 0);
        out.write("<config><att name=\"cacheDays\">".getBytes());
        out.close();
        // A truncated file also gives defaults, cacheDays 30 and no runCode, instead of throwing.
        RunConfig read = FileCacheUtil.readConfig(RuntimeEnvironment.getApplication(), config, false, false);
        assertEquals(30, read.cacheDays);
        assertNull(read.runCode);
    }

    @Test
    public void cacheHelpersCountAndSizeNestedFiles() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        new File(dir, "sub").mkdir();
        FileOutputStream out = new FileOutputStream(new File(dir, "sub/data"));
        out.write(new byte[5]);
        out.close();
        // With a sub directory holding one five-byte file, the count is expected to be 2 and the
        // size at least 5 bytes.
        assertEquals(2, FileCacheUtil.countFiles(0, dir));
        assertTrue(FileCacheUtil.sizeOf(0, dir) >= 5);
    }
}

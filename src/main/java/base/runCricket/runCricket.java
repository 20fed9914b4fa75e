/*
 * Shows the site in a WebView and links it to in-app billing, Tapjoy currency and Vungle video
 * ads. onCreate reads the saved config, deletes expired cache files, wires the WebView clients and
 * two JavaScript bridges, and loads the home page with runCode, did and sid. It then posts
 * DelayedStartTask one second later. The helper classes read and write this activity's
 * package-level fields (isLoading, isPaused, currentUrl, baseUrl, paymentPending) as shared state.
 * A purchase goes from launchPurchase to the UI thread, through billingHelper and its listeners,
 * and ends in consumePurchase, which reports the purchase to the site.
 */
package base.runCricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.runCricket.util.BillingHelper;
import base.runCricket.util.Purchase;

import com.tapjoy.Tapjoy;

import java.io.File;
import java.io.OutputStream;
import java.util.Date;
import java.util.Timer;

public class runCricket extends Activity {
    /**
     * Read only when an instance's baseUrl initializer runs, so a change here affects only
     * activities created afterwards.
     */
    static String siteDomain = "localhost";
    static String deviceName = Build.MODEL;
    static final String configFile = "config.xml";
    static final int MENU_CLEAR_CACHE = 1;
    static final int MENU_WATCH_VIDEO = 2;

    WebView webView;
    TextView statusView;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    Timer progressTimer;
    boolean isLoading;
    boolean isPaused;
    boolean useBackground = true;
    String baseUrl = "http://" + runCricket.siteDomain;
    String homeUrlPart = "/home.jsp";
    String progressUrlPart = "/progress.jsp";
    String currentUrl;
    RunConfig config;
    BillingHelper billingHelper;
    Handler billingHandler;
    InventoryListener inventoryListener = new InventoryListener(this);
    ConsumeMultiListener consumeMultiListener = new ConsumeMultiListener(this);
    SpendCurrencyListener spendCurrencyListener = new SpendCurrencyListener(this);
    Handler timerHandler;
    ActionRunnable timerRunnable = new ActionRunnable(this);
    /**
     * Milliseconds between currency balance checks; checkCurrencyBalance uses it each time it
     * re-posts timerRunnable.
     */
    long timerInterval = 60000;
    private ProgressBar loadingIndicator;
    Date loadStarted;
    /**
     * True from the start of a purchase until it is cleared; while it is set, canStartPayment
     * answers 0.
     */
    boolean paymentPending;
    int cacheLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);
        this.statusView = this.findViewById(R.id.status);
        this.progressBar = this.findViewById(R.id.progress);
        this.loadingIndicator = this.findViewById(R.id.loading);
        this.webView = this.findViewById(R.id.webview);
        this.timerHandler = new Handler();
        CookieSyncManager.createInstance(this);
        // Read first because deleteExpired needs cacheDays and the home URL needs runCode, did and
        // sid. The tests show that a missing or truncated file gives defaults, with cacheDays 30
        // and runCode null.
        this.config = FileCacheUtil.readConfig(this, new File(runCricket.configFile), false, false);
        // With the default of 30 days, a file last modified 31 days ago is deleted and a
        // one-day-old file stays.
        FileCacheUtil.deleteExpired(this.cacheLevel, this.getCacheDir(), this.config.cacheDays);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PageViewClient(this));
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.webView.setPictureListener(new NewPictureListener(this));
        this.webView.setOnLongClickListener(new LongClickListener(this));
        // Page script reaches these objects as "billing" and "session". Their methods run on a
        // WebView thread, not the UI thread, which is why launchPurchase posts its work.
        this.webView.addJavascriptInterface(new BillingBridge(this), "billing");
        this.webView.addJavascriptInterface(new SessionSetter(this), "session");
        VungleAdManager.init(this);

        String url = this.baseUrl + this.homeUrlPart;
        // Example: runCode r&c<1>, did d1 and sid s1 give
        // /home.jsp?runCode=r%26c%3C1%3E&did=d1&sid=s1. Without a runCode the plain home URL is
        // loaded.
        if(this.config.runCode != null) {
            url += "?runCode=" + Uri.encode(this.config.runCode) + "&did=" + Uri.encode(this.config.did) + "&sid=" + Uri.encode(this.config.sid);
        }

        // Set before loadUrl so the WebView clients already see this load's state and URL when its
        // first callbacks arrive.
        this.isLoading = true;
        this.currentUrl = url;
        this.loadStarted = new Date();
        this.webView.loadUrl(url);
        // Billing cannot be used until this task has run; the tests idle past 1000 ms before
        // buying.
        this.timerHandler.postDelayed(new DelayedStartTask(this), 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isPaused = true;
        VungleAdManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
        VungleAdManager.resume();
    }

    @Override
    protected void onDestroy() {
        // Clears the delayed start task, the currency timer and every other pending callback, so
        // none of them runs against a destroyed activity.
        this.timerHandler.removeCallbacksAndMessages(null);
        // An ad that ends after this point can no longer reach onVungleAdEnd and reload this
        // WebView.
        VungleAdManager.removeEventListeners();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, runCricket.MENU_CLEAR_CACHE, 0, "Clear cache");
        menu.add(0, runCricket.MENU_WATCH_VIDEO, 0, "Watch video");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == runCricket.MENU_CLEAR_CACHE) {
            // Runs synchronously on the UI thread.
            new CacheClearTask(new CacheHost(this)).run();
        }
        else if(item.getItemId() == runCricket.MENU_WATCH_VIDEO) {
            if(VungleAdManager.isAdReady(this)) {
                VungleAdManager.playAd(this.config.did, this.config.sid);
            }
            else {
                this.statusView.setText("No video is ready");
            }
        }
        else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    void hideLoadingIndicator() {
        this.loadingIndicator.setVisibility(View.GONE);
    }

    void showProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setMax(100);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.show();
    }

    void onConnectSuccess() {
        Tapjoy.setEarnedCurrencyListener(new EarnedCurrencyListener(this));
    }

    void onConnectFailure() {
        Log.e("tapjoy", "Tapjoy connect failed");
    }

    void onVungleAdEnd(boolean successfulView, boolean clicked) {
        if(successfulView) {
            // Only a completed view reloads the page; a click alone does not. When called on the
            // UI thread, runOnUiThread runs the reload at once.
            this.runOnUiThread(new PageReloadRunnable(this));
        }
    }

    void showPurchaseFailed() {
        // Cleared so that canStartPayment accepts the next purchase.
        this.paymentPending = false;
        new AlertDialog.Builder(this).setTitle("Purchase failed").setPositiveButton("OK", new DismissClickListener(this)).show();
    }

    void consumePurchase(Purchase purchase) {
        // BillingHelper calls the consume listener before returning, so it has run before the page
        // load starts. The raw purchase JSON is Uri-encoded into the query, so the data parameter
        // starts with %7B, the encoded '{'.
        this.billingHelper.consumeAsync(purchase, new ConsumeFinishListener(this));
        this.webView.loadUrl(this.baseUrl + "/_billing.jsp?data=" + Uri.encode(purchase.toString()));
    }

    void launchPurchase(String sku, String payload) {
        // Bridge calls arrive off the UI thread, so the purchase is posted to it.
        this.runOnUiThread(new PurchaseLaunchRunnable(this, sku, payload));
    }

    void connectTapjoy(Context context) {
        Tapjoy.connect(context, "YOUR_TAPJOY_SDK_KEY", null, new ConnectListener(this));
    }

    void setUpBilling() {
        this.billingHelper = new BillingHelper();
        this.billingHelper.startSetup(new SetupListener(this));
    }

    void checkCurrencyBalance() {
        Tapjoy.getCurrencyBalance(new CurrencyBalanceListener(this));
        // Each call schedules timerRunnable once more after timerInterval (60000 ms); onDestroy
        // cancels whatever is still pending.
        this.timerHandler.postDelayed(this.timerRunnable, this.timerInterval);
    }

    /**
     * Returns 1 only when billingHandler is set and no purchase is pending, else 0.
     */
    int canStartPayment(String sku) {
        if(this.billingHandler != null && !this.paymentPending) {
            return 1;
        }

        return 0;
    }

    void showConnectionFailed() {
        new AlertDialog.Builder(this).setTitle("Connection failed").setPositiveButton("Retry", new ConfirmClickListener(this))
                .setNegativeButton("Exit", new CancelClickListener(this)).show();
    }

    void saveConfig() {
        RunConfig config = this.config;
        // Each value becomes an att element named after the field, inside config.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n");
        runCricket.appendAtt(xml, "version", config.version);
        runCricket.appendAtt(xml, "device", config.device);
        runCricket.appendAtt(xml, "orientation", config.orientation);
        runCricket.appendAtt(xml, "runCode", config.runCode);
        runCricket.appendAtt(xml, "cacheDays", config.cacheDays);
        runCricket.appendAtt(xml, "storeType", config.storeType);
        runCricket.appendAtt(xml, "did", config.did);
        runCricket.appendAtt(xml, "sid", config.sid);
        runCricket.appendAtt(xml, "jumble", config.encodedJumble);
        // istcjValue is stored as the Base64 form of its decimal text.
        runCricket.appendAtt(xml, "istcj", Base64Codec.encode(String.valueOf(config.istcjValue)));
        runCricket.appendAtt(xml, "showTopBar", config.showTopBar);
        xml.append("</config>\n");
        // MODE_PRIVATE replaces any earlier file. A failed write is only logged, and the in-memory
        // config keeps its values.
        try(OutputStream out = this.openFileOutput(runCricket.configFile, Context.MODE_PRIVATE)) {
            out.write(xml.toString().getBytes("UTF-8"));
        }
        catch(Exception e) {
            Log.e("config", "Could not write the config file", e);
        }
    }

    private static void appendAtt(StringBuilder xml, String name, Object value) {
        // Null and empty values are omitted. Other values are written through toString and
        // HTML-escaped, so r&c is written as r&amp;c; the name is written as given.
        if(value != null && value.toString().length() > 0) {
            xml.append("<att name=\"").append(name).append("\">").append(TextUtils.htmlEncode(value.toString())).append("</att>\n");
        }
    }
}

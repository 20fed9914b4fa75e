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
    long timerInterval = 60000;
    private ProgressBar loadingIndicator;
    private Date loadStarted;
    private boolean paymentPending;
    private int cacheLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);
        this.statusView = (TextView)this.findViewById(R.id.status);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progress);
        this.loadingIndicator = (ProgressBar)this.findViewById(R.id.loading);
        this.webView = (WebView)this.findViewById(R.id.webview);
        this.timerHandler = new Handler();
        CookieSyncManager.createInstance(this);
        this.config = FileCacheUtil.readConfig(this, new File(runCricket.configFile), false, false);
        FileCacheUtil.deleteExpired(this.cacheLevel, this.getCacheDir(), this.config.cacheDays);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PageViewClient(this));
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.webView.setPictureListener(new NewPictureListener(this));
        this.webView.setOnLongClickListener(new LongClickListener(this));
        this.webView.addJavascriptInterface(new BillingBridge(this), "billing");
        this.webView.addJavascriptInterface(new SessionSetter(this), "session");
        VungleAdManager.init(this);

        String url = this.baseUrl + this.homeUrlPart;
        if(this.config.runCode != null) {
            url += "?runCode=" + Uri.encode(this.config.runCode) + "&did=" + Uri.encode(this.config.did) + "&sid=" + Uri.encode(this.config.sid);
        }

        this.isLoading = true;
        this.currentUrl = url;
        runCricket.access$1900(this, new Date());
        this.webView.loadUrl(url);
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
        this.timerHandler.removeCallbacksAndMessages(null);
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
            new CacheClearTask(new CacheHost(this)).run();
        }
        else if(item.getItemId() == runCricket.MENU_WATCH_VIDEO) {
            if(VungleAdManager.isAdReady(this)) {
                VungleAdManager.playAd(this.config.did, this.config.sid);
            }
            else {
                runCricket.access$2300(this, "No video is ready", this.statusView);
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
            this.runOnUiThread(new PageReloadRunnable(this));
        }
    }

    static int access$400(runCricket activity) {
        return activity.cacheLevel;
    }

    static void access$1000(runCricket activity) {
        activity.paymentPending = false;
        new AlertDialog.Builder(activity).setTitle("Purchase failed").setPositiveButton("OK", new DismissClickListener(activity)).show();
    }

    static void access$1300(runCricket activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    static void access$1900(runCricket activity, Date started) {
        activity.loadStarted = started;
    }

    static void access$2000(runCricket activity, int progress) {
        activity.progressDialog.setProgress(progress);
    }

    static void access$2100(runCricket activity, Purchase purchase) {
        activity.billingHelper.consumeAsync(purchase, new ConsumeFinishListener(activity));
        activity.webView.loadUrl(activity.baseUrl + "/_billing.jsp?data=" + Uri.encode(purchase.toString()));
    }

    static void access$2200(runCricket activity, String url) {
        activity.webView.loadUrl(url);
    }

    static void access$2300(runCricket activity, String text, TextView view) {
        view.setText(text);
    }

    static void access$2400(runCricket activity, String sku, String payload) {
        activity.runOnUiThread(new PurchaseLaunchRunnable(activity, sku, payload));
    }

    static void access$2600(runCricket activity, Context context) {
        Tapjoy.connect(context, "YOUR_TAPJOY_SDK_KEY", null, new ConnectListener(activity));
    }

    static void access$3000(runCricket activity) {
        activity.billingHelper = new BillingHelper();
        activity.billingHelper.startSetup(new SetupListener(activity));
    }

    static void access$3200(runCricket activity, boolean useBackground) {
        activity.useBackground = useBackground;
    }

    static void access$3500(runCricket activity, boolean paymentPending) {
        activity.paymentPending = paymentPending;
    }

    static void access$4000(runCricket activity) {
        Tapjoy.getCurrencyBalance(new CurrencyBalanceListener(activity));
        activity.timerHandler.postDelayed(activity.timerRunnable, activity.timerInterval);
    }

    static int access$4200(runCricket activity, String sku) {
        if(activity.billingHandler != null && !activity.paymentPending) {
            return 1;
        }

        return 0;
    }

    static void access$4300(runCricket activity) {
        activity.webView.loadUrl(activity.currentUrl);
    }

    static void access$4400(runCricket activity) {
        activity.finish();
    }

    static void access$5800(runCricket activity) {
        new AlertDialog.Builder(activity).setTitle("Connection failed").setPositiveButton("Retry", new ConfirmClickListener(activity))
                .setNegativeButton("Exit", new CancelClickListener(activity)).show();
    }

    static void access$6000(runCricket activity) {
        RunConfig config = activity.config;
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
        runCricket.appendAtt(xml, "istcj", Base64Codec.encode(String.valueOf(config.istcjValue)));
        runCricket.appendAtt(xml, "showTopBar", config.showTopBar);
        xml.append("</config>\n");
        try(OutputStream out = activity.openFileOutput(runCricket.configFile, Context.MODE_PRIVATE)) {
            out.write(xml.toString().getBytes("UTF-8"));
        }
        catch(Exception e) {
            Log.e("config", "Could not write the config file", e);
        }
    }

    private static void appendAtt(StringBuilder xml, String name, Object value) {
        if(value != null && value.toString().length() > 0) {
            xml.append("<att name=\"").append(name).append("\">").append(TextUtils.htmlEncode(value.toString())).append("</att>\n");
        }
    }
}

/*
 * Runnable that connects Tapjoy using the WebView's context and sets up billing. Only after both
 * does it schedule the activity's timerRunnable on timerHandler after timerInterval.
 */
package base.runCricket;

final class DelayedStartTask implements Runnable {
    private runCricket activity;

    DelayedStartTask(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.connectTapjoy(this.activity.webView.getContext());
        this.activity.setUpBilling();
        this.activity.timerHandler.postDelayed(this.activity.timerRunnable, this.activity.timerInterval);
    }
}

package base.runCricket;

final class DelayedStartTask implements Runnable {
    private runCricket activity;

    DelayedStartTask(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        runCricket.access$2600(this.activity, this.activity.webView.getContext());
        runCricket.access$3000(this.activity);
        this.activity.timerHandler.postDelayed(this.activity.timerRunnable, this.activity.timerInterval);
    }
}

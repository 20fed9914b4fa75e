/*
 * Runnable that, when run, calls checkCurrencyBalance on the runCricket activity it was built
 * with.
 */
package base.runCricket;

final class ActionRunnable implements Runnable {
    private runCricket activity;

    ActionRunnable(runCricket activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.checkCurrencyBalance();
    }
}

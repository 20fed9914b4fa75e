/*
 * Runnable posted by SetupListener that starts an asynchronous inventory query on the activity's
 * billingHelper, with the result sent to the activity's inventoryListener.
 */
package base.runCricket;

final class InventoryQueryRunnable implements Runnable {

    private SetupListener setupListener;

    InventoryQueryRunnable(SetupListener setupListener) {
        super();
        this.setupListener = setupListener;
    }

    @Override
    public final void run() {
		this.setupListener.activity.billingHelper.queryInventoryAsync(true, null, this.setupListener.activity.inventoryListener);
    }
}

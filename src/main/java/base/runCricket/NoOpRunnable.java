/*
 * Runnable whose run does nothing; its listener argument is not kept.
 */
package base.runCricket;

final class NoOpRunnable implements Runnable {
    NoOpRunnable(PlayableChangeListener listener) {
        super();
    }

    @Override
    public final void run() {
    }
}

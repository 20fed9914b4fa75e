/*
 * Vungle event listener registered alongside AdEndListener. Its only action is to post a
 * NoOpRunnable to the activity's UI thread when ad playability changes; the other events are
 * ignored.
 */
package base.runCricket;

import com.vungle.publisher.EventListener;

final class PlayableChangeListener implements EventListener {
    private VungleAdManager manager;

    PlayableChangeListener(VungleAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
    }

    @Override
    public final void onAdPlayableChanged(boolean isAdPlayable) {
        this.manager.activity.runOnUiThread(new NoOpRunnable(this));
    }

    @Override
    public final void onAdStart() {
    }

    @Override
    public final void onAdUnavailable(String reason) {
    }
}

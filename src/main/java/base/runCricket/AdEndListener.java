/*
 * Vungle event listener that forwards the end of an ad, with its view and click flags, to the
 * activity held by VungleAdManager. The start event is only logged, and playability and
 * unavailability events are ignored.
 */
package base.runCricket;

import android.util.Log;

import com.vungle.publisher.EventListener;

final class AdEndListener implements EventListener {
    private VungleAdManager manager;

    AdEndListener(VungleAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        // Reads manager.activity at call time, and VungleAdManager.init sets that field, so the
        // activity from the latest init receives the callback.
        this.manager.activity.onVungleAdEnd(wasSuccessfulView, wasCallToActionClicked);
    }

    @Override
    public final void onAdPlayableChanged(boolean isAdPlayable) {
    }

    @Override
    public final void onAdStart() {
        Log.e("vungle", "This is a second event listener. Ad is about to play now!");
    }

    @Override
    public final void onAdUnavailable(String message) {

    }
}

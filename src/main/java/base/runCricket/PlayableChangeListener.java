package base.runCricket;

import com.vungle.publisher.EventListener;

final class PlayableChangeListener implements EventListener {
    private VungleAdManager manager;

    PlayableChangeListener(VungleAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdEnd(boolean b, boolean b1) {
    }

    @Override
    public final void onAdPlayableChanged(boolean b) {
        this.manager.activity.runOnUiThread(new NoOpRunnable(this));
    }

    @Override
    public final void onAdStart() {
    }

    @Override
    public final void onAdUnavailable(String s) {
    }
}

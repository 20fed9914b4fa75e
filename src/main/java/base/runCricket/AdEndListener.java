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
    public final void onAdEnd(boolean b, boolean b1) {
        this.manager.activity.onVungleAdEnd(b, b1);
    }

    @Override
    public final void onAdPlayableChanged(boolean b) {
    }

    @Override
    public final void onAdStart() {
        Log.e("vungle", "This is a second event listener. Ad is about to play now!");
    }

    @Override
    public final void onAdUnavailable(String message) {

    }
}

/*
 * Static facade over one manager instance holding the Vungle publisher object, an initialized flag
 * and two event listeners. init records the activity the listeners forward to, initializes Vungle,
 * registers the listeners and resumes. isAdReady calls init first while the flag is false, and
 * pause and resume act only after a successful init.
 */
package base.runCricket;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public final class VungleAdManager {
    private static final VungleAdManager instance = new VungleAdManager();
    runCricket activity;
    private VunglePub vunglePub;
    private boolean initialized;
    /**
     * Final, so removeEventListeners passes the same listener objects that init registered.
     */
    private final EventListener playableListener;
    private final EventListener endListener;

    public VungleAdManager() {
        super();
        this.vunglePub = VunglePub.getInstance();
        this.initialized = false;
        this.playableListener = new PlayableChangeListener(this);
        this.endListener = new AdEndListener(this);
    }


    public static boolean isAdReady(runCricket activity) {
        // If Vungle init returned false, each later isAdReady call tries init again and registers
        // the listeners again.
        if(!VungleAdManager.instance.initialized) {
            VungleAdManager.init(activity);
        }

        return VungleAdManager.instance.vunglePub.isAdPlayable();
    }

    public static void init(runCricket activity) {
        VungleAdManager.instance.activity = activity;
        VungleAdManager.instance.initialized = VungleAdManager.instance.vunglePub.init(VungleAdManager.instance.activity, "YOUR_VUNGLE_APP_ID");
        VungleAdManager.instance.vunglePub.setEventListeners(new EventListener[]{VungleAdManager.instance.playableListener, VungleAdManager.instance.endListener});
        // Called after the flag is set, so onResume reaches Vungle only when this init succeeded.
        VungleAdManager.resume();
    }



    /**
     * Plays one ad with auto-rotation, sound off and the back button not enabled at once, under
     * the StoreFront placement. The ad is tagged with deviceId as the incentivized user id and
     * sessionId as extra1.
     */
    public static void playAd(String deviceId,String sessionId) {
        AdConfig override = new AdConfig();
        override.setOrientation(Orientation.autoRotate);
        override.setSoundEnabled(false);

        override.setIncentivizedUserId(deviceId);
        override.setExtra1(sessionId);

        override.setBackButtonImmediatelyEnabled(false);

        override.setPlacement("StoreFront");
        VungleAdManager.instance.vunglePub.playAd(override);

    }



    public static void pause() {
        if (VungleAdManager.instance.initialized) {
            VungleAdManager.instance.vunglePub.onPause();
        }
    }

    public static void resume() {
        if (VungleAdManager.instance.initialized) {
            VungleAdManager.instance.vunglePub.onResume();
        }
    }

    public static void removeEventListeners() {
        VungleAdManager.instance.vunglePub.removeEventListeners(new EventListener[]{VungleAdManager.instance.playableListener, VungleAdManager.instance.endListener});
    }
}

// Stand-in for the Vungle publisher SDK (video ads): no video is shown; playAd reports a view watched through.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private boolean initialized;
    private boolean adReady = true;

    private VunglePub() {
        super();
    }

    public static VunglePub getInstance() {
        return VunglePub.instance;
    }

    public boolean init(Context context, String appId) {
        this.initialized = true;
        return true;
    }

    public void setEventListeners(EventListener... eventListeners) {
        this.listeners.clear();
        this.listeners.addAll(Arrays.asList(eventListeners));
    }

    public void removeEventListeners(EventListener... eventListeners) {
        this.listeners.removeAll(Arrays.asList(eventListeners));
    }

    public boolean isAdPlayable() {
        return this.initialized && this.adReady;
    }

    // How a test says that no ad is ready (false) and back.
    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    /**
     * Ignores the config and isAdPlayable and calls onAdStart, then onAdEnd(true, false), on each
     * listener before returning, whereas Vungle's SDK plays a video and reports its events later.
     */
    public void playAd(AdConfig config) {
        for(EventListener listener : new ArrayList<EventListener>(this.listeners)) {
            listener.onAdStart();
            listener.onAdEnd(true, false);
        }
    }

    // The stand-in has no player to pause or resume.
    public void onPause() {
    }

    public void onResume() {
    }
}

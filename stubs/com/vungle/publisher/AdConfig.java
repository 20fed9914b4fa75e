// Stand-in for the Vungle publisher SDK (video ads): the settings of one ad; the stand-in shows no video.
package com.vungle.publisher;

public final class AdConfig {
    Orientation orientation;
    boolean soundEnabled;
    String incentivizedUserId;
    String extra1;
    boolean backButtonImmediatelyEnabled;
    String placement;

    public AdConfig() {
        super();
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setIncentivizedUserId(String incentivizedUserId) {
        this.incentivizedUserId = incentivizedUserId;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setBackButtonImmediatelyEnabled(boolean backButtonImmediatelyEnabled) {
        this.backButtonImmediatelyEnabled = backButtonImmediatelyEnabled;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}

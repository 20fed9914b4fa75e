/*
 * JavaScript-callable setter that fills the activity's RunConfig from the page's run code, sid and
 * did. It derives the signature and the encoded fields, saves the config with saveConfig and syncs
 * cookies.
 */
package base.runCricket;

import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

final class SessionSetter {
    private runCricket activity;

    SessionSetter(runCricket activity) {
        super();
        this.activity = activity;
    }

    @JavascriptInterface public final void setFirstTimeData(String runCode, String sid, String did) {
        if(this.activity.config == null) {
            this.activity.config = new RunConfig();
        }

        this.activity.config.runCode = runCode;
        this.activity.config.sid = sid;
        this.activity.config.did = did;
        // Must follow the did and sid assignments because toString reads them: did "d1" and sid
        // "s2" give "d1-s2". Its Base64 is then stored as encodedJumble, which readConfig decodes.
        this.activity.config.signature = this.activity.config.toString();
        this.activity.config.encodedJumble = Base64Codec.encode(this.activity.config.signature);
        this.activity.config.version = Build.VERSION.SDK_INT;
        this.activity.config.device = Base64Codec.encode(runCricket.deviceName);
        this.activity.saveConfig();
        CookieSyncManager.getInstance().sync();
    }

}

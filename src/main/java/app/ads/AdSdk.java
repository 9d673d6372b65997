/*
 * Abstract entry point for SDK setup. Callers get the single instance through getInstance, which
 * returns the AdManager singleton, and configure it with init and the setters.
 */
package app.ads;

import android.content.Context;

import ads.core.AdManager;

public abstract class AdSdk {

    public abstract void init(Context context, String appId);

    public abstract void setUserId(String userId);

    public abstract void setTestMode(boolean testMode);

    public abstract String getVersion();

    public abstract void setDebugMode(boolean debugMode);

    public abstract void setChannel(String channel);

    public abstract void setLogDebug(boolean enabled);

    public static AdSdk getInstance() {
        return AdManager.getInstance();
    }

}

/*
 * Holds the SDK's single settings object and its start-up sequence. init records the app id, then
 * starts the advertising id lookup and the install referrer connection on the application context.
 * It also builds the shared EventReporter, whose init report needs the advertising id. That report
 * is either queued on AdIdHolder's callbacks under its lock or sent at once if an id is already
 * present. The setters only store values in volatile fields, which other threads read later.
 */
package ads.core;

import android.content.Context;

import java.util.HashMap;

import app.ad.reward.EventReporter;
import app.ads.AdSdk;

/**
 * The SDK's one instance and its settings, which the next offer request reads: the channel is sent
 * as ch (and channel_code in the init report), test mode as dev; logEnabled switches DxfLogger.
 */
public final class AdManager extends AdSdk {
    /**
     * Created eagerly when the class loads; both getInstance methods return this same object.
     */
    private static final AdManager INSTANCE = new AdManager();

    public volatile boolean initialized;
    public volatile String appId;
    public volatile String channel;
    public volatile boolean testMode;
    public volatile boolean logEnabled;
    public volatile boolean debugMode;
    public volatile String userId;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static AdManager getInstance2() {
        return INSTANCE;
    }

    /**
     * Keeps the app id, then starts the advertising id lookup, the install referrer and the init
     * report, which carries the advertising id.
     */
    @Override
    public void init(Context context, String appId) {
        this.appId = appId;
        this.initialized = true;
        // Falls back to the given context when it has no application context, so AdIdHolder and
        // the reporter get a non-null context whenever one was passed.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AdIdHolder.INSTANCE.init(app);
        InstallReferrerTracker tracker = new InstallReferrerTracker();
        InstallReferrerTracker.instance = tracker;
        tracker.connect(app);
        EventReporter reporter = new EventReporter();
        reporter.context = app;
        reporter.trackingEnabled = true;
        reporter.deviceId = DeviceUtils.getDeviceId(app);
        reporter.appVersionTag = getVersion();
        reporter.versionIndex = 35;
        EventReporter.instance = reporter;
        // The report waits for the advertising id (or the holder's 7 s timeout), unless one has arrived.
        AdIdHolder.AdIdCallback report = adId -> {
            reporter.advertisingId = adId;
            reporter.reportAsync(reporter.buildPayload(new HashMap(), appId));
        };
        // Checking adId and registering the callback under the same lock stops the id from
        // arriving between the check and the add, which would leave the report unsent.
        synchronized (AdIdHolder.INSTANCE.lock) {
            if (AdIdHolder.INSTANCE.adId == null) {
                AdIdHolder.INSTANCE.callbacks.add(report);
                return;
            }
        }
        // Reached only when an id was already present; the report then runs on the calling thread,
        // outside the lock.
        report.onResult(AdIdHolder.INSTANCE.getAdId());
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @Override
    public String getVersion() {
        return "3.7.6.1";
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setLogDebug(boolean enabled) {
        this.logEnabled = enabled;
    }
}

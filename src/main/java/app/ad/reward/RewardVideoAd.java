/*
 * Drives one full-screen video ad for a placement, from load to close. load checks SDK state and
 * IDs, then runs an offer request off the calling thread. Its onData either hands a named result
 * to a wrapper loader or builds an AdData from a direct source and preloads that page. The
 * resulting adData is shared state: isActive, showAd and each playback callback read it, firing
 * tracking URLs before forwarding to the caller's listener. showAd only works once a load has
 * succeeded and the ad has not been closed.
 */
package app.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.core.AdControlListener;
import ads.core.AdManager;
import ads.core.AsyncExecutor;
import ads.core.DataCallback;
import ads.core.PendingAdRegistry;
import ads.core.Registry;
import ads.core.StringBuilderHelper;
import ads.core.UrlDispatcher;
import ads.core.VideoInfo;
import ads.core.VideoPreloader;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import o.s.ad.activity.DXFInterstitialActivity;
import o.s.ad.activity.DXFVideoActivity;

public final class RewardVideoAd implements DataCallback, AdControlListener {
    public final Context context;
    public final String placementId;
    public final AdControlListener listener;
    public AdData adData;
    /**
     * Unique per instance, built as "KEY-" plus a random UUID; it tags the AdData and keys the
     * registry entries written in onData and showAd.
     */
    public final String requestId;
    /**
     * Last offer result; reportError falls back to its chapters as error URLs while adData is
     * still null.
     */
    public VideoInfo request;
    public final boolean rewardEnabled;

    public RewardVideoAd(Context context, String placementId, AdControlListener listener, boolean rewardEnabled) {
        StringBuilder keyBuilder = StringBuilderHelper.newStringBuilder("KEY-");
        keyBuilder.append(UUID.randomUUID().toString());
        requestId = keyBuilder.toString();
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.rewardEnabled = rewardEnabled;
    }

    /**
     * Fails with 1004 before the SDK is initialized and with 1003 when appId or placementId is
     * empty, appId being checked first; an ad that is loaded and not yet closed just reports
     * onLoaded again without a new request.
     */
    public void load() {
        if (!AdManager.getInstance2().initialized) {
            reportError(1004, "sdk is not initialized");
            return;
        }
        if (isActive()) {
            if (listener != null) {
                listener.onLoaded(null);
            }
            return;
        }
        String errMsg = null;
        if (TextUtils.isEmpty(AdManager.getInstance2().appId)) {
            errMsg = "appId is empty";
        } else if (TextUtils.isEmpty(placementId)) {
            errMsg = "placementId is empty";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            reportError(1003, errMsg);
            return;
        }
        ServiceConfig.ConfigBuilder builder = new ServiceConfig.ConfigBuilder();
        builder.appId = AdManager.getInstance2().appId;
        builder.channel = AdManager.getInstance2().channel;
        builder.placementId = placementId;
        builder.sdkVersionCode = 35;
        builder.sdkVersion = "3.7.6.1";
        builder.testMode = AdManager.getInstance2().testMode;
        // 1 for a plain video, 0 for a rewarded one
        builder.adType = !rewardEnabled ? 1 : 0;
        ServiceConfig config = new ServiceConfig(builder);
        OfferTask service = new OfferTask(context, config);
        // Results come back to this object through onData or onError.
        service.listener = this;
        AsyncExecutor.executeAsync(service);
    }

    @Override
    public void onData(@NonNull ArrayList list) {
        // Only the first element is read, and it must be a VideoInfo; a non-empty name takes the
        // wrapper path, otherwise a source URL is required, and with neither the load fails with
        // 1010.
        request = (VideoInfo) list.get(0);
        if (!TextUtils.isEmpty(request.name)) {
            // Asynchronous: adData is set and onLoaded is fired only inside the callback, after
            // quality, format and codec are copied from the request; on failure the callback's
            // code and message go to reportError.
            RewardVideoAdListenerWrapper.loadAd(context, request, requestId, (success, adData, err, code) -> {
                if (success) {
                    adData.quality = request.quality;
                    adData.format = request.format;
                    adData.codec = request.codec;
                    this.adData = adData;
                    if (RewardVideoAd.this.listener != null) {
                        RewardVideoAd.this.listener.onLoaded(null);
                    }
                } else {
                    RewardVideoAd.this.reportError(code, err);
                }
            });
            return;
        }
        Resolution source = request.source;
        if (source != null && !TextUtils.isEmpty(source.url))  {
            AdData adData = new AdData();
            adData.requestId = requestId;
            adData.source = request.source;
            adData.quality = request.quality;
            // Impression and click lists are shared with the request by reference, while the
            // close, pause and chapter lists are copied into new lists.
            adData.impressionUrls = request.tags;
            adData.clickUrls = request.urls;
            if (request.closeUrls != null) {
                adData.closeUrls = new ArrayList<>();
                adData.closeUrls.addAll(request.closeUrls);
            }
            if (request.pauseUrls != null) {
                adData.pauseUrls = new ArrayList<>();
                adData.pauseUrls.addAll(request.pauseUrls);
            }
            // The request's chapters become the error URLs that reportError and onPlayError fill
            // in.
            if (request.chapters != null) {
                adData.errorUrls = new ArrayList<>();
                adData.errorUrls.addAll(request.chapters);
            }
            this.adData = adData;
            // Starts preloading the source page and keeps the preloader in the shared Registry
            // under the request id, so it can be looked up by that key.
            if (adData.source != null && !TextUtils.isEmpty(adData.source.url)) {
                VideoPreloader videoService = new VideoPreloader(context);
                videoService.loadHtml(adData.source.url);
                // Double-checked creation of the process-wide Registry; the inner check stops two
                // threads that both saw null from each creating an instance.
                if (Registry.instance == null) {
                    synchronized (Registry.class) {
                        if (Registry.instance == null) {
                            Registry.instance = new Registry();
                        }
                    }
                }
                Registry registry = Registry.instance;
                String id = this.adData.requestId;
                if (!TextUtils.isEmpty(id)) {
                    // Writes to the shared map go through registry.lock, and an empty request id
                    // skips registration.
                    synchronized (registry.lock) {
                        registry.entries.put(id, videoService);
                    }
                }
            }
            if (listener != null) {
                listener.onLoaded(null);
            }
            return;
        }
        reportError(1010, "load success,check failure,reason:content is null");
    }

    @Override
    public void onError(int errorCode, String msg) {
        reportError(errorCode, msg);
    }

    /**
     * Error URLs come from adData once loaded, else from the raw request, else none are sent; the
     * message text (String.valueOf turns null into "null") is substituted into them, and the
     * listener then gets the numeric code and the message.
     */
    public void reportError(int errorCode, String msg) {
        if (adData != null) {
            UrlDispatcher.sendAll(
                    UrlDispatcher.replaceErrorCode(String.valueOf(msg), adData.errorUrls));
        } else if (request != null) {
            UrlDispatcher.sendAll(
                    UrlDispatcher.replaceErrorCode(String.valueOf(msg), request.chapters));
        }
        if (listener != null) {
            listener.onError(errorCode, msg);
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    /**
     * Sends the URLs of every tracking event whose type equals the given event; a null list or
     * null entries are skipped, and the listener is not told.
     */
    @Override
    public void onTrackingEvent(int event) {
        if (adData != null && adData.trackingEvents != null) {
            for (AdData.TrackingEvent trackingEvent : (List<AdData.TrackingEvent>) adData.trackingEvents) {
                if (trackingEvent != null && trackingEvent.type == event) {
                    UrlDispatcher.sendAll(trackingEvent.urls);
                }
            }
        }
    }

    @Override
    public void onImpression() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.impressionUrls);
        }
    }

    /**
     * Whatever code arrives, 1007 is substituted into the error URLs and passed to the listener,
     * while msg is forwarded unchanged.
     */
    @Override
    public void onPlayError(int errorCode, String msg) {
        if (adData != null) {
            UrlDispatcher.sendAll(UrlDispatcher.replaceErrorCode("1007", adData.errorUrls));
        }
        if (listener != null) {
            listener.onPlayError(1007, msg);
        }
    }

    /**
     * Marking the ad closed makes isActive false, so a later showAd does nothing and load starts a
     * fresh request instead of re-reporting onLoaded.
     */
    @Override
    public void onClose() {
        if (adData != null) {
            adData.closed = true;
            UrlDispatcher.sendAll(adData.closeUrls);
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onClick() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.clickUrls);
        }
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onPause() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.pauseUrls);
        }
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onPlayEnd() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.endUrls);
        }
        if (listener != null) {
            listener.onPlayEnd();
        }
    }

    /**
     * Mute and skip only fire tracking URLs; the listener is not notified.
     */
    @Override
    public void onMute() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.muteUrls);
        }
    }

    @Override
    public void onSkip() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.skipUrls);
        }
    }

    /**
     * Forwards to the listener with a null result, dropping the given string.
     */
    @Override
    public void onLoaded(String result) {
        if (listener != null) {
            listener.onLoaded(null);
        }
    }

    @Override
    public void onShow() {
        if (adData != null) {
            UrlDispatcher.sendAll(adData.creativeViewUrls);
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    public boolean isActive() {
        // True only between a successful load and onClose.
        return adData != null && !adData.closed;
    }

    /**
     * Does nothing unless isActive; registers this object in PendingAdRegistry under its request
     * id, then picks the interstitial activity when a source URL exists and the video activity
     * otherwise, passing adData and the reward flag as extras.
     */
    public void showAd(Activity activity) {
        if (isActive()) {

            try {
                PendingAdRegistry pendingRegistry = PendingAdRegistry.getInstance();
                String id = adData.requestId;
                if (!TextUtils.isEmpty(id)) {
                    synchronized (pendingRegistry.lock) {
                        pendingRegistry.entries.put(id, this);
                    }
                }
                Intent intent = new Intent();

                if (adData.source != null && !TextUtils.isEmpty(adData.source.url)) {
                    intent.setClass(context, DXFInterstitialActivity.class);
                } else {
                    intent.setClass(context, DXFVideoActivity.class);
                }

                intent.putExtra("videoData", adData);
                intent.putExtra("isReward", rewardEnabled);
                // The activity is started from the passed Activity, while the intent's target
                // class was set against the stored context.
                safeStartActivity(activity, intent);
            } catch (Exception e) {
                // a failed launch is ignored
            }
        }
    }

    // Logs the launch through SafeDK, then starts the activity unless the intent is null.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}

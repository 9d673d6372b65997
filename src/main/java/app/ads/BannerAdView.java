/*
 * Banner view that lazily creates one AdItem to hold the placement id, the listener and any loaded
 * video info. setPlacementId and setBannerAdListener can be called in either order, because each
 * creates the item on first use; load does nothing until one of them has run. load checks that the
 * SDK is initialized, reuses held info, validates both ids, then builds a ServiceConfig and runs
 * an OfferTask through AsyncExecutor with the item as listener.
 */
package app.ads;

import app.ad.reward.AdItem;
import app.ad.reward.OfferTask;
import app.ad.reward.ServiceConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.core.AdContainerLayout;
import ads.core.AdManager;
import ads.core.AsyncExecutor;
import ads.core.DxfLogger;
import ads.core.VideoInfo;

public final class BannerAdView extends AdContainerLayout {

    /**
     * Stays null until a setter runs; while it is null, load returns at once and getPlacementId
     * returns null.
     */
    private AdItem adControl;

    public void load() {
        if (this.adControl == null) {
            return;
        }

        DxfLogger.log("banner loading, id = " + this.adControl.placementId);
        // Initialization is checked first, so an uninitialized SDK reports 1004 even when appId or
        // placementId is also empty.
        if (!AdManager.getInstance().initialized) {
            adControl.onError(1004, "sdk is not initialized");
            return;
        }

        // 已加载且未使用的广告直接回调加载成功
        VideoInfo info = adControl.videoInfo;
        if (info != null && !info.ready) {
            BannerAdListener listener = adControl.listener;
            if (listener != null) {
                listener.onAdLoaded(adControl.placementId);
            }
            return;
        }

        // An empty or null appId is reported before an empty placementId, both with code 1003; the
        // request is built only when both are set.
        if (TextUtils.isEmpty(AdManager.getInstance().appId)) {
            adControl.onError(1003, "appId is empty");
        } else if (TextUtils.isEmpty(adControl.placementId)) {
            adControl.onError(1003, "placementId is empty");
        } else {
            ServiceConfig.ConfigBuilder builder = new ServiceConfig.ConfigBuilder();
            builder.appId = AdManager.getInstance().appId;
            builder.channel = AdManager.getInstance().channel;
            builder.placementId = adControl.placementId;
            builder.sdkVersionCode = 35;
            builder.sdkVersion = "3.7.6.1";
            builder.testMode = AdManager.getInstance().testMode;
            builder.adType = 2;
            ServiceConfig config = new ServiceConfig(builder);

            OfferTask task = new OfferTask(adControl.context, config);
            // The item is the task's listener, so the outcome reaches the banner listener through
            // the item rather than through anything load returns.
            task.listener = adControl;
            AsyncExecutor.executeAsync(task);
        }
    }

    public double getEcpm() {
        // Returns the duration field of the held video info, or 0.0 when no item or no info is
        // held yet.
        return adControl != null && adControl.videoInfo != null ? adControl.videoInfo.duration : 0.0D;
    }

    public String getPlacementId() {
        return adControl == null ? null : adControl.placementId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        if (adControl == null) {
            adControl = new AdItem(getContext(), this);
        }
        adControl.listener = listener;
    }

    public void setPlacementId(String placementId) {
        if (this.adControl == null) {
            adControl = new AdItem(getContext(), this);
        }
        adControl.placementId = placementId;
    }

    public BannerAdView(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * Turns a loaded banner offer into a shown banner. onData renames the first offer with a unique
 * BANNER- key, preloads its H5 page into the shared Registry under that key, and then registers
 * the banner view with a new BannerPreloader that checks visibility. Load results reach the
 * BannerAdListener, which must be set before onData or onError runs to hear of them.
 */
package app.ad.reward;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.core.DataCallback;
import ads.core.Registry;
import ads.core.StringBuilderHelper;
import ads.core.VideoInfo;
import ads.core.VideoPreloader;

import app.ads.AdError;
import app.ads.BannerAdListener;
import app.ads.BannerAdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A banner's controller: receives its offer, prepares the offer's page and has BannerPreloader
 * show it once the banner is visible.
 */
public final class AdItem implements DataCallback {
    public final Context context;
    public final BannerAdView bannerView;
    public String placementId;
    public BannerAdListener listener;
    public VideoInfo videoInfo;
    public BannerPreloader<VideoInfo> bannerPreloader;
    /** Keys of the offers already shown by this banner. */
    public final Set<String> shownTitles = new HashSet<>();

    public AdItem(Context context, BannerAdView bannerView) {
        this.context = context;
        this.bannerView = bannerView;
    }

    @Override
    public void onData(@NonNull ArrayList list) {
        // Only the first offer is used; its key names its page in the Registry.
        VideoInfo info = (VideoInfo) list.get(0);
        // The key is "BANNER-" plus a random 36-character UUID, unique per load, so two banners
        // never share a Registry entry.
        info.title = StringBuilderHelper.newStringBuilder("BANNER-").append(UUID.randomUUID().toString()).toString();
        videoInfo = info;
        Resolution source = info.source;
        // Without markup no page is preloaded, but the banner is still tracked and reported as
        // loaded.
        if (source != null && !TextUtils.isEmpty(source.url)) {
            VideoPreloader page = new VideoPreloader(context);
            page.loadHtml(source.url);
            // Registry has no accessor, so it is created here with double-checked locking on the
            // class.
            if (Registry.instance == null) {
                synchronized (Registry.class) {
                    if (Registry.instance == null) {
                        Registry.instance = new Registry();
                    }
                }
            }
            Registry registry = Registry.instance;
            // entries is a plain HashMap, so every access holds registry.lock.
            synchronized (registry.lock) {
                registry.entries.put(info.title, page);
            }
        }
        // The banner is tracked for visibility; BannerPreloader shows the offer once it is visible.
        BannerPreloader<VideoInfo> preloader = new BannerPreloader<>(context);
        AdResultHolder callback = new AdResultHolder(this);
        preloader.callback = callback;
        BannerPreloader.ViewRecord<VideoInfo> record = new BannerPreloader.ViewRecord<>();
        record.value = info;
        record.time = System.currentTimeMillis();
        preloader.viewEntries.put(bannerView, record);
        // ownerByView is shared across preloaders and keyed by identity hash, so this view is
        // linked to its callback regardless of the view's own equals and hashCode.
        BannerPreloader.ownerByView.put(System.identityHashCode(bannerView), System.identityHashCode(callback));
        preloader.attach(context, bannerView);
        bannerPreloader = preloader;
        // The first check; later ones follow the screen's draws and layouts.
        preloader.scheduleRun();
        if (listener != null) {
            listener.onAdLoaded(placementId);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Only the listener hears of failures; nothing is registered or preloaded.
        if (listener != null) {
            listener.onAdLoadFail(new AdError(errorCode, msg));
        }
    }
}

/*
 * Turns a banner page's events into banner behavior: failures are only logged, and a navigation
 * inside the page counts as a click. The click path reads the offer's VideoInfo from the AdItem,
 * sends its tracking addresses, tries the deep link, and falls back to the clicked URL. It then
 * tells the app's BannerAdListener.
 */
package ads.core;

import android.text.TextUtils;

import app.ad.reward.AdItem;
import app.ads.BannerAdListener;

/**
 * The host of a banner's page (see AdStateListener for what triggers each method): a navigation
 * inside the page is the banner's click.
 */
public final class BannerListener implements AdStateListener {
    public final AdItem holder;

    public BannerListener(AdItem holder) {
        this.holder = holder;
    }

    @Override
    public void onPageFailed(String message) {
        DxfLogger.log("banner page error: " + message);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onPageReady() {
    }

    /**
     * A click: sends the click addresses, opens the offer's deep link (sending the deep-link success
     * or failure addresses) or else the clicked address, and reports the click.
     */
    @Override
    public void onLinkClicked(String url) {
        VideoInfo info = holder.videoInfo;
        // With no VideoInfo, no addresses are sent and nothing is opened, but the listener still
        // hears about the click.
        if (info != null) {
            UrlDispatcher.sendAll(info.urls);
            boolean deepLinked = false;
            if (!TextUtils.isEmpty(info.category)) {
                deepLinked = LinkOpener.open(holder.context, info.category);
                UrlDispatcher.sendAll(deepLinked ? info.subtitles : info.audioTracks);
            }
            // The clicked URL opens only when category is empty or opening the deep link failed.
            if (!deepLinked) {
                LinkOpener.open(holder.context, url);
            }
        }
        BannerAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onLoadProgress() {
    }

    @Override
    public void onTitleReceived() {
    }
}

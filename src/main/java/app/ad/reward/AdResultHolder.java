/*
 * Holds a final reference to one AdItem while serving as a VideoInfo callback.
 */
package app.ad.reward;

import ads.core.VideoInfo;

public final class AdResultHolder
        implements BannerPreloader.Callback<VideoInfo> {
    public final AdItem holder;

    public AdResultHolder(AdItem holder) {
        this.holder = holder;
    }
}

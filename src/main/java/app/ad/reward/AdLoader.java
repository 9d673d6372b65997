/*
 * Hands a media address to AdIdResultHandler, which does the loading, and reports whether there
 * was an address to load.
 */
package app.ad.reward;

import android.content.Context;
import android.text.TextUtils;

import ads.core.AdIdResultHandler;

/**
 * Preloads one video ad's resources: its media file (to the disk cache) and its creative image,
 * through AdIdResultHandler, which also stores the media address in the AdData.
 */
public final class AdLoader {
    public final Context context;
    public final AdData adData;

    public AdLoader(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    /**
     * Returns false, loading nothing, when there is no media address.
     */
    public boolean load(String mediaUrl) {
        AdIdResultHandler handler = new AdIdResultHandler(this);
        if (TextUtils.isEmpty(mediaUrl)) {
            handler.onFailure();
            return false;
        }
        // True is returned whatever onSuccess does, so it only means an address was given.
        handler.onSuccess(mediaUrl, mediaUrl);
        return true;
    }
}

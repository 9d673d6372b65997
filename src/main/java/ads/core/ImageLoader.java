/*
 * Starts an image load chain: with() wraps a context, and load() creates an ImageDownloadTask for
 * one address.
 */
package ads.core;

import android.content.Context;

/**
 * ImageLoader.with(context).load(url).into(view): shows the image from the memory cache, the disk
 * cache or the network, in that order; into(null) only fills the caches.
 */
public final class ImageLoader {
    public final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a fresh loader; nothing is cached or shared between loaders.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageDownloadTask load(String url) {
        return new ImageDownloadTask(context, url, true);
    }
}

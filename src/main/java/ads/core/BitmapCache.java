/*
 * Process-wide bitmap cache keyed by string, capped at one eighth of the VM's maximum heap in
 * bytes; for example, a 256 MB max heap gives a 32 MB budget.
 */
package ads.core;

import android.graphics.Bitmap;

public final class BitmapCache {
    public static final BitmapCache INSTANCE = new BitmapCache();
    public final BitmapLruCache cache = new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 8));

    public final Bitmap get(String key) {
        return this.cache.get(key);
    }

    public final void put(String key, Bitmap bitmap) {
        this.cache.put(key, bitmap);
    }
}

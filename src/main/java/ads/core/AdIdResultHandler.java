/*
 * Handles the outcome of an id check for an AdLoader. On success it stores one of the two ids as
 * the ad's resourceUrl, then starts a background ImageDownloadTask for that URL and requests the
 * creative image through ImageLoader. A failure does nothing beyond fetching AdManager.
 */
package ads.core;

import app.ad.reward.AdData;
import app.ad.reward.AdLoader;

import android.content.Context;
import android.text.TextUtils;

public final class AdIdResultHandler implements ResultListener {
    public final AdLoader loader;

    public AdIdResultHandler(AdLoader adLoader) {
        this.loader = adLoader;
    }


    @Override
    public final void onFailure() {
        AdManager.getInstance2();
    }


    @Override
    public final void onSuccess(String newId, String currentId) {
        // newId must not be null, or equals throws before anything is stored.
        if (newId.equals(currentId)) {
            AdManager.getInstance2();
            this.loader.adData.resourceUrl = newId;
        } else {
            AdManager.getInstance2();
            this.loader.adData.resourceUrl = currentId;
        }
        AdLoader adLoader = this.loader;
        AdData adData = adLoader.adData;
        if (adData != null) {
            try {
                if (!TextUtils.isEmpty(adData.resourceUrl)) {
                    Context loaderContext = adLoader.context;
                    // Lazily creates the shared AppContextHolder with double-checked locking, so
                    // only the first caller's context is used and later calls reuse that instance.
                    if (AppContextHolder.instance == null) {
                        synchronized (AppContextHolder.class) {
                            if (AppContextHolder.instance == null) {
                                AppContextHolder.instance = new AppContextHolder(loaderContext);
                            }
                        }
                    }
                    // The download runs on AsyncExecutor rather than on the calling thread.
                    AsyncExecutor.executeAsync(new ImageDownloadTask(AppContextHolder.instance.appContext, adLoader.adData.resourceUrl, false));
                }
                AdData.Creative creative = adLoader.adData.creative;
                if (creative != null) {
                    if (!TextUtils.isEmpty(creative.imageUrl)) {
                        ImageLoader.with(adLoader.context).load(adLoader.adData.creative.imageUrl).into(null);
                    }
                }
            } catch (Exception e) {
                // Any failure while starting the preloads is swallowed, so onSuccess still returns
                // normally.
                AdManager.getInstance2();
            }
        }
    }

}

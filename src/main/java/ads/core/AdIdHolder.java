package ads.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the advertising id for the whole process. "unknown" marks a failed or timed-out fetch.
 */
public final class AdIdHolder {
    public String adId;
    public final ArrayList callbacks = new ArrayList();
    public final Object lock = new Object();
    public static final AdIdHolder INSTANCE = new AdIdHolder();


    private void fetchAdId(Context context) {
        AdIdFetcher.fetchAdvertisingId(context, new AdIdFetcher.FetchCallback() {
            public final void onResult(String result) {
                onAdIdReceived(result);
            }
        });
    }


    /**
     * An empty id is stored as "unknown". The id is stored and pending callbacks run once under the
     * lock, and are then cleared.
     */
    private void onAdIdReceived(String id) {
        synchronized (this.lock) {
            this.adId = TextUtils.isEmpty(id) ? "unknown" : id;
            Iterator it = this.callbacks.iterator();
            while (it.hasNext()) {
                ((AdIdCallback) it.next()).onResult(getAdId());
            }
            this.callbacks.clear();
        }
    }


    /**
     * Only acts if no id has arrived yet, checked under the lock that the result is stored under. A
     * later result still overwrites "unknown" in onAdIdReceived.
     */
    private void onTimeout() {
        synchronized (this.lock) {
            if (this.adId == null) {
                this.adId = "unknown";
                Iterator it = this.callbacks.iterator();
                while (it.hasNext()) {
                    ((AdIdCallback) it.next()).onResult(getAdId());
                }
                this.callbacks.clear();
            }
        }
    }


    public interface AdIdCallback {
        void onResult(String adId);
    }


    public final void init(Context context) {
        // The fetch runs off the main thread, because the fetcher answers "" on the main looper.
        AsyncExecutor.executeAsync(() -> fetchAdId(context));
        AsyncExecutor.initHandler();
        // Falls back to "unknown" if no id arrived within 7 seconds
        AsyncExecutor.asyncHandler.postDelayed(new Runnable() {
            public final void run() {
                onTimeout();
            }
        }, 7000);
    }

    /**
     * Returns "" both before any result and for the "unknown" marker, since every "unknown"
     * substring is removed.
     */
    public final String getAdId() {
        String str = this.adId;
        if (str == null) {
            return "";
        }
        return str.replace("unknown", "");
    }
}

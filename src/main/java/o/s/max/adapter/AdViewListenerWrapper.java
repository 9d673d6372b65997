/*
 * Forwards banner callbacks from the app.ads SDK to an AppLovin MAX ad-view adapter listener. Each
 * callback runs a loop that dispatches on the hash of a selector string. One case makes the
 * matching MAX call, and other cases reassign the selector until a returning case is reached. The
 * wrapper holds the MAX listener and the banner view given at construction and passes that view
 * back when a load succeeds. Load errors are translated to MAX errors by DXFMaxMediationAdapter
 * before they are forwarded.
 */
package o.s.max.adapter;

import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;

import app.ads.AdError;
import app.ads.BannerAdListener;
import app.ads.BannerAdView;

/**
 * Registered as the BannerAdListener of a banner load; it keeps no state beyond its two final
 * fields.
 */
public final class AdViewListenerWrapper implements BannerAdListener {
    /**
     * The banner view reported to MAX in onAdViewAdLoaded; it is fixed at construction, not taken
     * from the callback.
     */
    public final BannerAdView adView;
    /**
     * Every forwarded event goes to this listener; nothing here checks it for null before calling
     * it.
     */
    public final MaxAdViewAdapterListener listener;

    public AdViewListenerWrapper(MaxAdViewAdapterListener maxAdViewAdapterListener, BannerAdView adView) {
        this.listener = maxAdViewAdapterListener;
        this.adView = adView;
    }

    @Override
    public final void onAdClicked() {
        String str = "\u06dc\u06e0\u06e0\u06ec\u06d9\u06e8\u06d8\u06eb\u06e5\u06e5\u06d8\u06d8\u06eb\u06df\u06e2\u06e6\u06ec\u06e5\u06e1\u06e0";
        while (true) {
            // The loop ends only when the selector reaches the returning case; the MAX click call
            // sits in one case, with selector reassignments around it.
            switch (str.hashCode() ^ 0xf7 ^ 0x76744f00) {
                case -1578120228:
                    listener.onAdViewAdClicked();
                    str = "\u06da\u06dc\u06e2\u06da\u06eb\u06d9\u06e5\u06ec\u06e2\u06d9\u06dc\u06e7\u06d8\u06e1\u06e2\u06e4";
                    break;
                case 1013915787:
                    return;
                case -2022875563:
                    str = "\u06d8\u06e5\u06d6\u06e0\u06e6\u06e6\u06db\u06df\u06e2\u06da\u06e5\u06d8\u06ec\u06df\u06e6\u06e0\u06db\u06e0\u06eb\u06d9\u06ec\u06d9\u06d8\u06d8\u06df\u06e8\u06e7";
                    break;
            }
        }
    }

    @Override
    public final void onAdLoadFail(AdError error) {
        String str = "\u06e1\u06e2\u06d8\u06d8\u06e7\u06dc\u06e8\u06d8\u06e2\u06df\u06d7\u06e5\u06ec\u06da\u06e1\u06e4\u06e1\u06d8\u06eb\u06e8\u06db\u06e0\u06d8";
        while (true) {
            // Same dispatch pattern; the case that forwards the failure reads error.getCode and
            // error.getMessage before calling the MAX listener.
            switch (str.hashCode() ^ 0x1b8 ^ 0xba76aab6) {
                case -1929387976:
                    return;
                case 2047674141:
                    // Error code and message are converted by toMaxAdapterError; error must
                    // not be null.
                    listener.onAdViewAdLoadFailed(DXFMaxMediationAdapter.toMaxAdapterError(error.getCode(), error.getMessage()));
                    str = "\u06df\u06db\u06da\u06e2\u06e5\u06db\u06d6\u06dc\u06e1\u06e2\u06ec\u06d9\u06e2\u06e6\u06df\u06e1\u06d6\u06d8";
                    break;
                case -1669377385:
                    str = "\u06db\u06e5\u06df\u06d8\u06e6\u06df\u06d8\u06e7\u06eb\u06e1\u06db\u06db\u06e5\u06e4\u06dc\u06d8\u06e2\u06e7\u06da\u06e8\u06da\u06e7\u06ec\u06df\u06e2";
                    break;
                case -493063373:
                    str = "\u06dc\u06dc\u06d6\u06d8\u06d9\u06e8\u06d6\u06e7\u06e4\u06d8\u06e6\u06d9\u06eb\u06e2\u06d7\u06dc\u06ec\u06e0\u06d8\u06d8";
                    break;
            }
        }
    }

    @Override
    public final void onAdShow() {
        String str = "\u06eb\u06e1\u06e5\u06d8\u06ec\u06d7\u06d8\u06d8\u06e5\u06e0\u06e6\u06d9\u06e1\u06d8\u06d8\u06e6\u06d8\u06d6\u06d8\u06dc\u06d6\u06df\u06da\u06e1\u06e6";
        while (true) {
            // Forwards the SDK's show event to MAX as a displayed event, inside the same kind of
            // selector loop.
            switch (str.hashCode() ^ 0x247 ^ 0x2052cebf) {
                case 1328388784:
                    return;
                case 1637415:
                    listener.onAdViewAdDisplayed();
                    str = "\u06da\u06e2\u06e8\u06da\u06e7\u06d7\u06e0\u06e2\u06df\u06da\u06df\u06e8\u06d7\u06df\u06e2\u06d8\u06df\u06e1\u06d8";
                    break;
                case 1357063637:
                    str = "\u06e1\u06da\u06d9\u06e5\u06d6\u06e4\u06e5\u06d8\u06d6\u06d8\u06da\u06db\u06e4\u06e0\u06da\u06d9\u06ec\u06da\u06e1\u06e0\u06e4\u06da\u06e8\u06e7\u06da\u06e0\u06ec\u06df";
                    break;
            }
        }
    }

    @Override
    public final void onAdLoaded(String str) {
        String str2 = "\u06e8\u06ec\u06eb\u06db\u06e1\u06d8\u06d8\u06e0\u06e6\u06da\u06e4\u06d6\u06e6\u06db\u06d8\u06e6\u06e0\u06da\u06d9\u06d6\u06e6\u06d8\u06e0\u06eb\u06dc\u06d8\u06da\u06dc\u06e1";
        while (true) {
            switch (str2.hashCode() ^ 0x176 ^ 0xedf1f111) {
                case 1117902646:
                    return;
                case -1320386988:
                    str2 = "\u06df\u06d6\u06e6\u06da\u06d9\u06e0\u06d7\u06e0\u06e8\u06d8\u06e0\u06da\u06eb\u06e7\u06e2\u06dc\u06e8\u06da\u06e1\u06d8\u06e2\u06d8\u06d8\u06d8\u06e5\u06e6\u06df";
                    break;
                case -1161064413:
                    str2 = "\u06dc\u06e5\u06e1\u06da\u06e8\u06e6\u06df\u06e6\u06e8\u06d8\u06da\u06da\u06dc\u06e7\u06d8\u06d6\u06d8\u06df\u06db\u06df";
                    break;
                case -1072859380:
                    // Passes the stored banner view, not anything from the callback, as the loaded
                    // ad view.
                    listener.onAdViewAdLoaded(adView);
                    str2 = "\u06e7\u06eb\u06db\u06e2\u06e5\u06d8\u06e0\u06e2\u06e1\u06d7\u06e5\u06da\u06d7\u06e4\u06d9\u06d8\u06ec\u06d8\u06d8\u06ec\u06da\u06d8\u06d8\u06dc\u06da\u06e8\u06d8";
                    break;
            }
        }
    }
}

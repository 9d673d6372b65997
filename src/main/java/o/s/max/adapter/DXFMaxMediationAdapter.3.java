package o.s.max.adapter;

import android.app.Activity;
import android.text.TextUtils;
import app.ads.BannerAdView;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Adapter that MAX drives for interstitial, rewarded and ad-view formats; the method here loads
 * the ad-view format.
 */
public class DXFMaxMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter{

    @Override
    public void loadAdViewAd(final MaxAdapterResponseParameters parameters, final MaxAdFormat format, final Activity activity, final MaxAdViewAdapterListener listener) {
        String placementId = parameters.getThirdPartyAdPlacementId();
        // A missing placement ID is reported to MAX as error 1002.
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onAdViewAdLoadFailed(toMaxError(1002, "empty adView slot display ad."));
            }
        }

        // The bid response affects only the log text; the banner load never receives it.
        String bidResponse = parameters.getBidResponse();
        log("Loading " + (AppLovinSdkUtils.isValidString(bidResponse) ? "bidding " : "") + format.getLabel()
                + " ad for slot id \"" + placementId + "\"...");

        // The banner always loads the fixed placement below, not the one passed in by MAX.
        BannerAdView bannerView = new BannerAdView(activity);
        bannerView.setPlacementId("19686_93577");
        // Set the listener before load() so load results reach MAX.
        bannerView.setBannerAdListener(new AdViewListenerWrapper(listener, bannerView));
        bannerView.load();
    }
}

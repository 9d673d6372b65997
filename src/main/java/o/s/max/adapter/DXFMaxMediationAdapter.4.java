package o.s.max.adapter;

import app.ads.RewardedVideoAd;
import android.app.Activity;
import android.text.TextUtils;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdkUtils;

public class DXFMaxMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter,
        MaxAdViewAdapter {
    private RewardedVideoAd rewardedAd;

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
                               final MaxRewardedAdapterListener listener) {
        String slotId = parameters.getThirdPartyAdPlacementId();
        // A null or empty placement id fails at once with code 1003 and no ad is created; with a
        // null listener the failure goes unreported.
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onRewardedAdLoadFailed(toMaxError(1003, "empty reward video slot."));
            }
            return;
        }
        String bidResponse = parameters.getBidResponse();
        // A bid response marks this as a bidding request in the log line
        String bidPrefix = AppLovinSdkUtils.isValidString(bidResponse) ? "bidding " : "";
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("Loading ");
        logBuilder.append(bidPrefix);
        logBuilder.append("rewarded ad with slot id ");
        logBuilder.append(slotId);
        log(logBuilder.toString());
        RewardedVideoAd ad = new RewardedVideoAd(activity, slotId);
        // The field holds only the most recent ad; each load replaces it.
        rewardedAd = ad;
        // The listener is attached before load() so callbacks raised during loading reach the MAX
        // listener.
        ad.setListener(getNMRewardVideoAdListener(slotId, listener));
        rewardedAd.load();
    }

}

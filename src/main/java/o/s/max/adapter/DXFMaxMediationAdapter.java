package o.s.max.adapter;

import app.ads.InterstitialAd;
import app.ads.RewardedVideoAd;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves interstitial, rewarded and ad view requests; ad objects are per instance,
 * while initialization state is shared by the class.
 */
public class DXFMaxMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter {

    //标识符
    private static final String APP_KEY = "app_id";
    private static final String CHANNEL_KEY = "channel";
    private static final String DEBUG_KEY = "debug";
    //状态
    private static MaxAdapter.InitializationStatus status;
    /**
     * Static and atomic so every adapter instance sees one flag and only one thread can flip it.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    // 插屏
    private InterstitialAd interstitialAd;
    // 激励视频
    private RewardedVideoAd rewardedAd;

    public DXFMaxMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

}

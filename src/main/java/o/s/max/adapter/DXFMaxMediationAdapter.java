/*
 * Connects the AdSdk ad network to AppLovin MAX mediation by implementing the interstitial,
 * rewarded and ad view adapter interfaces. MAX calls initialize first; it runs a switch-driven
 * step machine that reads the server parameters, configures and starts AdSdk at most once per
 * process, and reports a status back through the completion listener. Each load method checks the
 * third-party placement id, builds a fresh SDK ad object, attaches a listener wrapper that
 * forwards SDK events to the MAX listener, and starts loading. The show methods act only on the ad
 * object kept by the latest load, and onDestroy releases both kept ads. Every failure handed to
 * MAX goes through toMaxAdapterError, which maps AdSdk codes to MAX error kinds.
 */
package o.s.max.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import app.ads.AdSdk;
import app.ads.BannerAdView;
import app.ads.InterstitialAd;
import app.ads.RewardedVideoAd;
import app.ads.RewardedVideoAdListener;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves interstitial, rewarded and ad view requests; ad objects are per instance,
 * while initialization state is shared by the class. It declares interstitial, rewarded and ad view
 * support to MAX, and starts AdSdk from the MAX server parameters.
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
     * Shared guard so that AdSdk init is attempted at most once per process, however many adapter
     * instances MAX creates.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    // 插屏
    private InterstitialAd interstitialAd;
    // 激励视频
    private RewardedVideoAd rewardedAd;

    /**
     * MAX supplies the AppLovinSdk instance; the base class keeps it, and initialize later reaches
     * its configuration through getWrappingSdk.
     */
    public DXFMaxMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    /**
     * Each outer case performs one action and sets the next step string, and three cases end the
     * method. The static status and initialized fields outlive this call and are shared by every
     * instance, so a second instance sees the state the first one left.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener) {
        // The order of the steps is driven by the hash code of the current step string.
        String step = "\u06e6\u06d9\u06e1\u06e2\u06d6\u06e2\u06ec\u06d7\u06e8\u06d8\u06eb\u06da\u06e6\u06eb\u06ec";
        // These locals carry values between steps. Each starts null or false and is written by a
        // single step, so any step that reads one depends on its writer having run first.
        StringBuilder logBuilder = null;
        String appId = null;
        Bundle bundle = null;
        boolean completed = false;
        // The label lets the inner branch loops jump straight to the next outer step with continue
        // outer.
        outer:
        while (true) {
            // The key is the step string's hash code XORed with two constants. A case that ends in
            // break loops back and switches on whatever step it just set.
            switch ((step.hashCode() ^ 670) ^ 0xcdf01dcf) {
                case -2035333505:
                    step = "\u06db\u06e1\u06d8\u06d8\u06e6\u06e0\u06d6\u06d8\u06d8\u06dc\u06e0\u06d9\u06d9\u06e8\u06ec\u06e0\u06e5\u06d8\u06e2\u06e0\u06e0\u06d7\u06d8\u06d8\u06dc\u06e8\u06e4";
                    break;
                // This step branches on the activity. The inner loop first rewrites its own branch
                // string until it reaches a key that assigns a new step, then returns control to
                // the outer loop.
                case -1961855423: {
                    String branch = "\u06e1\u06d7\u06dc\u06d8\u06e2\u06e7\u06e6\u06eb\u06e2\u06df\u06ec\u06da\u06d6\u06e5\u06e0\u06da\u06db\u06e1\u06e2\u06d7\u06e1";
                    while (true) {
                        switch (branch.hashCode() ^ 0xf922e285) {
                            case -1488846040:
                                step = "\u06d7\u06e0\u06e7\u06db\u06d9\u06dc\u06e5\u06d9\u06e1\u06d8\u06e7\u06e6\u06e8\u06db\u06dc\u06dc";
                                continue outer;
                            case -374749654:
                                step = "\u06e1\u06e5\u06d6\u06d6\u06e2\u06e2\u06d9\u06da\u06db\u06d8\u06e4\u06db\u06e5\u06e5\u06df\u06dc\u06e2\u06e0\u06d9\u06e8\u06e0\u06e0\u06d7\u06e2";
                                continue outer;
                            case 385759187:
                                // The null test on the activity is the only input in this branch.
                                // Its result picks the branch string whose key then selects the
                                // next outer step.
                                branch = activity == null
                                        ? "\u06d8\u06d7\u06e1\u06da\u06d7\u06e6\u06db\u06eb\u06e5\u06e0\u06d7\u06d6\u06e5\u06ec\u06df"
                                        : "\u06e8\u06e7\u06e6\u06d6\u06ec\u06df\u06ec\u06e7\u06e8\u06d8\u06da\u06e4\u06df\u06da\u06df\u06e5\u06d8\u06d6\u06eb\u06e4";
                                continue;
                            case 805493954:
                                branch = "\u06e1\u06ec\u06e8\u06d9\u06e6\u06e2\u06da\u06e5\u06d6\u06db\u06dc\u06d6\u06d7\u06dc\u06e0\u06e7\u06e4\u06e1\u06d8";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                // These three cases hold the only return in the method, so they are the only way
                // out of the outer loop; a path that has not completed the listener yet (an empty
                // app id, no activity) completes it here with a failure.
                case -1680221286:
                case -214059741:
                case 2014032962:
                    if (!completed) {
                        // The status field is static, so this failure becomes what every instance
                        // of the adapter reports from now on.
                        status = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
                        // TextUtils.isEmpty treats null as empty. A path that reaches the exit
                        // before appId has been read therefore also reports empty app id, not
                        // empty activity.
                        onCompletionListener.onCompletion(status, TextUtils.isEmpty(appId) ? "empty app id" : "empty activity");
                    }
                    return;
                case -1589732382:
                    // bundle stays null until the step that calls getServerParameters has run, so
                    // that step must come before this read and the other two bundle reads.
                    // Bundle.getString returns null for a missing key, so a missing channel passes
                    // null to setChannel.
                    AdSdk.getInstance().setChannel(bundle.getString("channel"));
                    step = "\u06e8\u06e4\u06d6\u06d8\u06db\u06d9\u06d8\u06d7\u06d7\u06e1\u06e7\u06d8\u06db\u06d6\u06d9\u06df";
                    break;
                case -1213200783:
                    log("NM ads sdk attempted initialization already - marking initialization as completed");
                    step = "\u06e8\u06d6\u06e4\u06e2\u06e4\u06e2\u06e4\u06e2\u06e0\u06da\u06e4\u06e1\u06d9\u06db\u06d8\u06e4\u06da\u06e5\u06d7\u06d8\u06e7\u06d8\u06d9\u06e1\u06df";
                    break;
                case -1068584308:
                    e("Failed to init nm ads sdk due to empty activity.");
                    step = "\u06e0\u06df\u06dc\u06df\u06d9\u06d8\u06d6\u06db\u06d9\u06e1\u06e8\u06da\u06df\u06e5\u06e6\u06d8\u06e1\u06da\u06eb\u06e0\u06df\u06e2\u06e2\u06da\u06e6\u06d8";
                    break;
                case -1054488734:
                    step = "\u06e8\u06d6\u06e4\u06e2\u06e4\u06e2\u06e4\u06e2\u06e0\u06da\u06e4\u06e1\u06d9\u06db\u06d8\u06e4\u06da\u06e5\u06d7\u06d8\u06e7\u06d8\u06d9\u06e1\u06df";
                    break;
                case -807664385:
                    // The activity is dereferenced here for its application context, so this step
                    // needs a non-null activity. The app id passed is whatever the local holds at
                    // this point.
                    AdSdk.getInstance().init(activity.getApplicationContext(), appId);
                    step = "\u06d7\u06e0\u06eb\u06e2\u06d7\u06e7\u06d6\u06da\u06e1\u06d8\u06e2\u06d7\u06d6\u06eb\u06ec\u06d8\u06d8\u06da\u06da\u06e5\u06d9\u06db\u06e6\u06d8";
                    break;
                case -796688566:
                    // These are the server parameters MAX sends for this network. The app_id,
                    // channel and debug values are all read from this bundle.
                    bundle = parameters.getServerParameters();
                    step = "\u06db\u06e1\u06e0\u06e8\u06e0\u06db\u06e6\u06e1\u06d6\u06e6\u06da\u06ec\u06eb\u06e7\u06e8\u06d8\u06db\u06e5\u06e5\u06d8\u06eb\u06e1\u06db";
                    break;
                case -382364612:
                    // Reports the shared status as it stands at this moment, with no message.
                    // Setting completed stops the exit cases from sending a second, failing
                    // report.
                    onCompletionListener.onCompletion(status, null);
                    completed = true;
                    step = "\u06eb\u06d9\u06e1\u06e1\u06da\u06e6\u06dc\u06e5\u06e8\u06e6\u06db\u06e1\u06e4\u06e5\u06e1\u06df\u06da\u06df";
                    break;
                case -343770145:
                    getWrappingSdk().getConfiguration().getConsentDialogState();
                    step = "\u06d8\u06e2\u06e6\u06d8\u06df\u06e4\u06d8\u06df\u06df\u06db\u06db\u06e1\u06e6\u06df\u06d9\u06e0\u06dc\u06d8\u06d8\u06d8";
                    break;
                case -294104702:
                    // logBuilder starts null, so this step must run before both append steps and
                    // the step that logs the builder's text.
                    logBuilder = new StringBuilder();
                    step = "\u06df\u06df\u06e5\u06e0\u06e6\u06e0\u06e0\u06db\u06e1\u06d8\u06d6\u06e5\u06e5\u06d8\u06e1\u06d9\u06e0";
                    break;
                case -59023802:
                    // Calling equals on the literal avoids a null dereference. A missing debug
                    // key, or any value other than exactly lowercase true, turns debug mode off.
                    AdSdk.getInstance().setDebugMode("true".equals(bundle.getString("debug")));
                    step = "\u06ec\u06e1\u06db\u06e4\u06e0\u06e5\u06d9\u06e1\u06da\u06e1\u06e0\u06d7\u06d6\u06e5\u06eb";
                    break;
                case 67561951:
                    // Emits the text assembled by the two append steps, that is the fixed prefix
                    // followed by the app id.
                    log(logBuilder.toString());
                    step = "\u06da\u06e2\u06eb\u06d8\u06e7\u06e6\u06d8\u06d8\u06ec\u06e6\u06e6\u06d9\u06e2\u06e1\u06db\u06df\u06db\u06d7\u06e1\u06d8\u06dc\u06db\u06e4\u06db\u06e2\u06e6\u06eb\u06e0\u06d6";
                    break;
                // This branch is the once-per-process guard around SDK init.
                case 293681373: {
                    String branch = "\u06e2\u06d9\u06e7\u06d6\u06ec\u06ec\u06d9\u06dc\u06e4\u06e4\u06d9\u06df\u06d7\u06e8\u06d6\u06e0\u06d9\u06df\u06e2\u06eb\u06db";
                    while (true) {
                        switch (branch.hashCode() ^ 0x57197e5b) {
                            case -26855461:
                                step = "\u06e7\u06e6\u06eb\u06e5\u06d9\u06e5\u06d8\u06e1\u06eb\u06e1\u06e6\u06e7\u06da\u06d6\u06e5\u06e4";
                                continue outer;
                            case 109860018:
                                step = "\u06d9\u06e7\u06e8\u06da\u06d7\u06d6\u06d8\u06df\u06d6\u06e2\u06d8\u06e4\u06db\u06d8\u06df\u06e6\u06d8\u06eb\u06d9\u06e5\u06d8";
                                continue outer;
                            case 187167065:
                                // compareAndSet is atomic. Only the first caller in the process,
                                // across all instances and threads, flips the flag and takes the
                                // first branch; every later caller gets false and takes the other
                                // one.
                                branch = initialized.compareAndSet(false, true)
                                        ? "\u06d9\u06d8\u06e6\u06d8\u06ec\u06e8\u06e1\u06d8\u06e1\u06eb\u06e8\u06d8\u06e8\u06e8\u06eb\u06d8\u06e1\u06dc\u06d8\u06da\u06dc\u06e5\u06d8"
                                        : "\u06e5\u06e2\u06ec\u06e2\u06e1\u06e0\u06e6\u06df\u06d8\u06da\u06e8\u06df\u06e6\u06e2\u06e0\u06da\u06df\u06e5";
                                continue;
                            case 1904861404:
                                branch = "\u06d9\u06e7\u06e6\u06e5\u06e2\u06d9\u06eb\u06d8\u06e7\u06e5\u06e5\u06e7\u06d8\u06db\u06d8\u06d8\u06e0\u06e2\u06d6\u06d8\u06e7\u06e6\u06e6\u06d8\u06d9\u06d9";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 553883415: {
                    AppLovinSdkConfiguration.ConsentDialogState consentState = AppLovinSdkConfiguration.ConsentDialogState.APPLIES;
                    step = "\u06e5\u06d6\u06e5\u06d8\u06e8\u06e2\u06db\u06da\u06e8\u06d8\u06dc\u06d6\u06d9\u06e7\u06e2\u06e8\u06d8\u06e8\u06d9\u06e2\u06da\u06e0\u06e6\u06e4\u06e8\u06e6\u06d6\u06e8\u06e1";
                    break;
                }
                case 679642079:
                    step = "\u06e7\u06d7\u06e4\u06ec\u06e0\u06e7\u06e5\u06da\u06d6\u06d8\u06d7\u06e8\u06d8\u06dc\u06d7\u06d8\u06d8";
                    break;
                case 956677180:
                    // StringBuilder.append writes the text null when appId is null, so the log
                    // line still prints if the key was absent.
                    logBuilder.append(appId);
                    step = "\u06da\u06e6\u06e6\u06d9\u06e7\u06ec\u06e4\u06db\u06d8\u06d8\u06e0\u06d7\u06e6\u06e8\u06e7\u06d8\u06e0\u06e5\u06df\u06e1\u06e1\u06dc\u06d7\u06da\u06d8";
                    break;
                case 1181841278:
                    step = "\u06ec\u06e4\u06e5\u06df\u06e5\u06e5\u06e8\u06d7\u06e2\u06ec\u06df\u06e0\u06dc\u06da\u06e8\u06d8\u06e7\u06e2\u06ec\u06e4\u06db";
                    break;
                case 1236213864: {
                    int versionCode = AppLovinSdk.VERSION_CODE;
                    step = "\u06ec\u06dc\u06e7\u06e7\u06e8\u06e7\u06e1\u06d6\u06e1\u06d6\u06d8\u06d9\u06e4\u06e5\u06d9\u06df\u06eb\u06e2\u06e0\u06ec\u06e1\u06d8";
                    break;
                }
                case 1418515122: {
                    String branch = "\u06e4\u06e0\u06e5\u06d8\u06ec\u06e4\u06d7\u06dc\u06df\u06dc\u06da\u06e8\u06e2\u06d8\u06e1\u06d7\u06df\u06e7\u06db\u06d8\u06d8\u06d8";
                    while (true) {
                        switch (branch.hashCode() ^ 0xf0129fe8) {
                            case -1429714688:
                                // The step branches on whether the app id is null or empty, and
                                // each result leads to its own next step.
                                branch = TextUtils.isEmpty(appId)
                                        ? "\u06dc\u06ec\u06e5\u06ec\u06e4\u06d8\u06e2\u06e0\u06d8\u06d8\u06d7\u06d6\u06dc\u06d8\u06df\u06d9\u06e6\u06e6"
                                        : "\u06e0\u06df\u06e7\u06da\u06db\u06d8\u06d8\u06da\u06ec\u06ec\u06d7\u06ec\u06d9\u06db\u06d9\u06e5\u06d8\u06dc\u06e6\u06e4\u06db\u06e2\u06e2\u06e6\u06e4\u06e8\u06d8\u06df\u06e5\u06e8\u06d8";
                                continue;
                            case 437258422:
                                branch = "\u06e6\u06db\u06d6\u06e6\u06e5\u06d8\u06e8\u06ec\u06e8\u06e5\u06db\u06e4\u06d8\u06e6\u06e6\u06d9\u06e6\u06e5\u06d8";
                                continue;
                            case 1697476606:
                                step = "\u06dc\u06dc\u06d9\u06d6\u06dc\u06e4\u06e8\u06e1\u06eb\u06e1\u06da\u06d7\u06e2\u06e7\u06dc\u06d8\u06e7\u06e8\u06e7\u06d8\u06e6\u06e6\u06e0\u06da\u06e1\u06d9\u06ec\u06ec\u06dc\u06d8";
                                continue outer;
                            case 1735234689:
                                step = "\u06e6\u06e6\u06e8\u06d8\u06d9\u06e6\u06e1\u06d8\u06d9\u06e0\u06e0\u06df\u06e4\u06e1\u06d8\u06df\u06e5\u06d9\u06d8\u06d6\u06ec\u06e2\u06dc\u06e7\u06da\u06ec\u06d6";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                case 1451873580:
                    step = "\u06e0\u06df\u06e1\u06e8\u06e6\u06d6\u06e6\u06d8\u06df\u06d6\u06dc\u06e6\u06e5\u06e4\u06da\u06da\u06da\u06d9\u06df\u06e4\u06e7\u06db\u06e1\u06d8\u06d9\u06df\u06e6\u06d8";
                    break;
                case 1573352838:
                    // This is set before the completion report, so the shared status reads
                    // INITIALIZING while setup is under way.
                    status = MaxAdapter.InitializationStatus.INITIALIZING;
                    step = "\u06e4\u06ec\u06d9\u06e4\u06e5\u06da\u06e8\u06da\u06e6\u06d8\u06e2\u06ec\u06df\u06db\u06db\u06dc\u06d8\u06dc\u06e0\u06d8\u06e0\u06d8\u06d8\u06d8\u06d9\u06e0";
                    break;
                case 1652826951:
                    // Bundle.getString returns null when the key is absent, which later counts as
                    // an empty app id.
                    appId = bundle.getString("app_id");
                    step = "\u06e0\u06d7\u06d7\u06d9\u06e6\u06d7\u06e7\u06eb\u06e7\u06d9\u06e5\u06e6\u06d8\u06e2\u06d7\u06e7\u06dc\u06d6\u06d8";
                    break;
                case 1948330222:
                    logBuilder.append("Initializing NM ads SDK with app id: ");
                    step = "\u06da\u06e6\u06dc\u06e8\u06db\u06df\u06e7\u06e6\u06e0\u06e0\u06d7\u06e5\u06da\u06e6\u06e1\u06e4\u06d6\u06d8\u06d8\u06db\u06e8\u06d8";
                    break;
                case 1987609523:
                    // Only this step sets success; a path that skips it ends with a failure status
                    // at the exit.
                    status = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    step = "\u06db\u06dc\u06e7\u06d8\u06eb\u06d7\u06d9\u06e5\u06e8\u06e0\u06db\u06d9\u06d6\u06d8\u06e2\u06e8\u06d6\u06d8\u06d6\u06d9\u06e8\u06e2\u06e6\u06d9\u06e6\u06df";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each call builds its own banner view from the MAX placement id and loads it. Results reach
     * MAX only through the wrapper listener.
     */
    @Override
    public void loadAdViewAd(final MaxAdapterResponseParameters parameters, final MaxAdFormat format, final Activity activity, final MaxAdViewAdapterListener listener) {
        String placementId = parameters.getThirdPartyAdPlacementId();
        // An empty or null placement id is reported with code 1002, which toMaxAdapterError maps
        // to NO_FILL. The MAX listener is null-checked before it is used.
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onAdViewAdLoadFailed(toMaxAdapterError(1002, "empty adView slot display ad."));
            }
            return;
        }

        String bidResponse = parameters.getBidResponse();
        // A valid bid response only adds the word bidding to the log line. The load itself does
        // not use the response.
        log("Loading " + (AppLovinSdkUtils.isValidString(bidResponse) ? "bidding " : "") + format.getLabel()
                + " ad for slot id \"" + placementId + "\"...");

        // The view is kept in a local only, so onDestroy never reaches it; its lifetime is tied to
        // the wrapper and to MAX.
        BannerAdView bannerView = new BannerAdView(activity);
        bannerView.setPlacementId(placementId);
        // The wrapper receives the view itself along with the MAX listener.
        bannerView.setBannerAdListener(new AdViewListenerWrapper(listener, bannerView));
        bannerView.load();
    }

    /**
     * Loads a rewarded video for the placement id and keeps it in rewardedAd, where showRewardedAd
     * and onDestroy find it.
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
                               final MaxRewardedAdapterListener listener) {
        String slotId = parameters.getThirdPartyAdPlacementId();
        // Code 1003 maps to INVALID_CONFIGURATION in toMaxAdapterError.
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onRewardedAdLoadFailed(toMaxAdapterError(1003, "empty reward video slot."));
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
        // Assigning the field replaces any ad from an earlier load, so show and onDestroy act only
        // on the most recent one.
        rewardedAd = new RewardedVideoAd(activity, slotId);
        // The listener gets the slot id and a fresh one-element flag, built in
        // getNMRewardVideoAdListener.
        rewardedAd.setListener(getNMRewardVideoAdListener(slotId, listener));
        rewardedAd.load();
    }

    /**
     * Shows the ad kept by the last loadRewardedAd. configureReward runs before the readiness
     * check, so the reward is configured even when display then fails.
     */
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        log("Showing rewarded ad for slot id " + parameters.getThirdPartyAdPlacementId());
        // The reward that RewardedListener reports on close comes from these parameters.
        configureReward(parameters);
        // Both a missing ad (no load yet, or after onDestroy) and an ad that is not ready give
        // code 1010, which maps to AD_NOT_READY.
        if (rewardedAd == null || !rewardedAd.isReady()) {
            listener.onRewardedAdDisplayFailed(toMaxAdapterError(1010, "ad is not ready"));
            return;
        }
        rewardedAd.show(activity);
    }

    /**
     * Follows the same pattern as loadRewardedAd: an empty slot id gives code 1003, and otherwise
     * a new ad replaces interstitialAd and starts loading.
     */
    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        String slotId = parameters.getThirdPartyAdPlacementId();
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(toMaxAdapterError(1003, "empty interstitial slot."));
            }
            return;
        }
        log("Loading " + (AppLovinSdkUtils.isValidString(parameters.getBidResponse()) ? "bidding " : "")
                + "interstitial ad with slot id " + slotId);
        interstitialAd = new InterstitialAd(activity, slotId);
        // InterstitialListener receives only the MAX listener and forwards SDK events to it.
        interstitialAd.setListener(new InterstitialListener(listener));
        interstitialAd.load();
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        log("Showing interstitial ad for slot id " + parameters.getThirdPartyAdPlacementId());
        // An ad that is not ready fails the display at once.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            listener.onInterstitialAdDisplayFailed(toMaxAdapterError(1010, "ad is not ready"));
            return;
        }
        // Display results arrive through the InterstitialListener set at load time, not through
        // the listener passed to this call.
        interstitialAd.show(activity);
    }

    /**
     * The SDK version is read from the AdSdk singleton on every call.
     */
    @Override
    public String getSdkVersion() {
        return AdSdk.getInstance().getVersion();
    }

    /**
     * The adapter version is the SDK version with one more dotted component, .0, added, so the two
     * always stay in step.
     */
    @Override
    public String getAdapterVersion() {
        return getSdkVersion() + ".0";
    }

    /**
     * Each kept ad has its listener detached first, is then released, and finally has its field
     * cleared.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.release();
            // With the field null, a later showInterstitialAd fails with AD_NOT_READY instead of
            // touching a released ad.
            interstitialAd = null;
        }
        if (rewardedAd != null) {
            rewardedAd.setListener(null);
            rewardedAd.release();
            rewardedAd = null;
        }
    }

    /**
     * The one-element boolean array starts false and acts as a mutable flag that the listener can
     * flip. Each load creates a fresh array, so no state carries over between loads.
     */
    private RewardedVideoAdListener getNMRewardVideoAdListener(String slotId, MaxRewardedAdapterListener listener) {
        return new RewardedListener(this, slotId, listener, new boolean[]{false});
    }

    /**
     * Converts an SDK error code and message to a MAX error, keeping both as the mediated network's.
     */
    static MaxAdapterError toMaxAdapterError(int code, String message) {
        MaxAdapterError error;
        // Known AdSdk codes map to specific MAX error kinds. For example, 1007 becomes
        // AD_DISPLAY_FAILED and 1010 becomes AD_NOT_READY.
        switch (code) {
            case 1001:
                error = MaxAdapterError.NO_CONNECTION;
                break;
            case 1002:
                error = MaxAdapterError.NO_FILL;
                break;
            case 1003:
                error = MaxAdapterError.INVALID_CONFIGURATION;
                break;
            case 1004:
                error = MaxAdapterError.NOT_INITIALIZED;
                break;
            case 1005:
                error = MaxAdapterError.SERVER_ERROR;
                break;
            case 1007:
                error = MaxAdapterError.AD_DISPLAY_FAILED;
                break;
            case 1010:
                error = MaxAdapterError.AD_NOT_READY;
                break;
            // Any code not listed above, such as 1006 or 1008, falls back to UNSPECIFIED.
            default:
                error = MaxAdapterError.UNSPECIFIED;
                break;
        }
        // The MAX kind is paired with the SDK's own code and message, so 1002 arrives as NO_FILL
        // while still carrying 1002.
        return new MaxAdapterError(error, code, message);
    }

    // Bridges for RewardedListener, which cannot reach the protected members of MediationAdapterBase.
    static void log(DXFMaxMediationAdapter adapter, String message) {
        // Forwards the message to the adapter's own logging through the base class.
        adapter.log(message);
    }

    static boolean shouldAlwaysRewardUser(DXFMaxMediationAdapter adapter) {
        // Returns the base class setting for the given adapter instance.
        return adapter.shouldAlwaysRewardUser();
    }

    static MaxReward getReward(DXFMaxMediationAdapter adapter) {
        // Returns the reward that configureReward set up during showRewardedAd.
        return adapter.getReward();
    }
}

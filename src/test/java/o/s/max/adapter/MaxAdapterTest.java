/*
 * Drives DXFMaxMediationAdapter through its initialize, load, show and destroy calls. A MaxExample
 * listener bundle records each callback into calls, and the views loaded ad views are handed to.
 * Tests compare the recorded order, the arguments, and how SDK errors map to a MaxAdapterError
 * code together with the SDK's code and message. setUp resets the shared server and the adapter's
 * static init guard, so each test starts uninitialized with a new adapter. Offers use type 0 for
 * rewarded, 1 for interstitial and 2 for banner.
 */
package o.s.max.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import adserver.AdServer;
import ads.core.AdManager;
import app.ads.BannerAdView;
import example.MaxExample;
import example.MaxExample.Params;
import o.s.R;
import o.s.ad.activity.DXFVideoActivity;

/** Issue 6: the MAX adapter driven as MAX drives it, its events read on the MAX listeners. */
@RunWith(RobolectricTestRunner.class)
public class MaxAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    /**
     * Built from calls and views, so every MAX callback and every loaded ad view lands in those
     * lists.
     */
    private final MaxExample.Listeners listeners = MaxExample.listeners(calls, views);
    private AdServer server;
    private DXFMaxMediationAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = AdServer.shared();
        server.reset();
        // The init guard and status are per process, as MAX expects; each test starts uninitialized.
        Field guard = DXFMaxMediationAdapter.class.getDeclaredField("initialized");
        // The guard is a private static field, so it has to be made accessible and read with a
        // null instance.
        guard.setAccessible(true);
        ((AtomicBoolean) guard.get(null)).set(false);
        // A new adapter per test, so no loaded ads carry over between tests.
        adapter = new DXFMaxMediationAdapter(AppLovinSdk.getInstance(activity));
    }

    private void initialize(Activity activity, String... serverParameters) {
        // Server parameters are passed as key/value pairs with no placement. Each completion is
        // recorded as "onCompletion(status, message)".
        adapter.initialize(Params.of(null, serverParameters), activity,
                (status, message) -> calls.add("onCompletion(" + status + ", " + message + ")"));
    }

    /** Initialized, with an offer of the given type (0 rewarded, 1 interstitial, 2 banner) for the placement. */
    private void initializeWithOffer(String placement, int type, String offer) {
        initialize(activity, "app_id", "app-1");
        // Drops the init completion, so the tests compare only load and show callbacks.
        calls.clear();
        server.offer(placement, type, offer);
    }

    private static String error(MaxAdapterError max, int code, String message) {
        // Builds the expected error suffix: the MaxAdapterError code, the SDK code, then the
        // message.
        return "(" + max.getCode() + " " + code + " " + message + ")";
    }

    @Test
    public void initializeHandsTheServerParametersToTheSdkAndCompletesEveryCall() {
        // "true" for debug must reach the SDK as the boolean true.
        initialize(activity, "app_id", "app-1", "channel", "ch-1", "debug", "true");
        // A second initialize still completes with success but keeps the first app id, "app-1".
        initialize(activity, "app_id", "app-2");
        AdManager sdk = AdManager.getInstance();
        assertTrue(sdk.initialized);
        assertEquals(Arrays.asList("app-1", "ch-1", true), Arrays.asList(sdk.appId, sdk.channel, sdk.debugMode));
        String success = "onCompletion(" + MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS + ", null)";
        assertEquals(Arrays.asList(success, success), calls);
    }

    @Test
    public void initializeWithoutAppIdOrActivityStillCompletes() throws Exception {
        initialize(activity, "channel", "ch-1");
        // Resets the guard and the adapter between cases; calls is left alone, so all three
        // completions build up in order.
        setUp();
        initialize(null, "app_id", "app-1");
        initialize(activity, "app_id", "app-1");
        String failure = "onCompletion(" + MaxAdapter.InitializationStatus.INITIALIZED_FAILURE + ", ";
        assertEquals(Arrays.asList(failure + "empty app id)", failure + "empty activity)", failure + "null)"), calls);
    }

    @Test
    public void rewardedLoadsShowsAndRewardsOnCloseWithTheConfiguredReward() throws Exception {
        initializeWithOffer("rv", 0, MaxExample.vastOffer(server.baseUrl() + "/rv"));
        Params params = Params.of("rv", "amount", "5", "currency", "coins");
        adapter.loadRewardedAd(params, activity, listeners);
        assertTrue(MaxExample.await(calls, "onRewardedAdLoaded"));
        adapter.showRewardedAd(params, activity, listeners);
        // Closing the ad must yield completed, then the reward with the configured amount and
        // currency, then hidden.
        MaxExample.playStarted(activity).findViewById(R.id.dxf_close).performClick();
        assertEquals("[onRewardedAdLoaded(), onRewardedAdDisplayed(), onRewardedAdVideoStarted(), "
                + "onRewardedAdVideoCompleted(), onUserRewarded(5 coins), onRewardedAdHidden()]", calls.toString());
    }

    @Test
    public void interstitialLoadsShowsClicksAndHides() throws Exception {
        initializeWithOffer("int", 1, MaxExample.vastOffer(server.baseUrl() + "/int"));
        adapter.loadInterstitialAd(Params.of("int"), activity, listeners);
        assertTrue(MaxExample.await(calls, "onInterstitialAdLoaded"));
        adapter.showInterstitialAd(Params.of("int"), activity, listeners);
        DXFVideoActivity video = MaxExample.playStarted(activity);
        // A tap on the player area must reach MAX as a click before the ad is hidden.
        video.findViewById(R.id.dxf_player_container).performClick();
        video.findViewById(R.id.dxf_close).performClick();
        assertEquals("[onInterstitialAdLoaded(), onInterstitialAdDisplayed(), onInterstitialAdClicked(), "
                + "onInterstitialAdHidden()]", calls.toString());
    }

    @Test
    public void adViewLoadsThePlacementGivenShowsAndClicks() throws Exception {
        // A type 2 H5 offer for the banner placement.
        initializeWithOffer("bn", 2, "{\"h5\":{\"html\":\"<html><body>ad</body></html>\"},\"bid\":1.5}");
        adapter.loadAdViewAd(Params.of("bn"), MaxAdFormat.BANNER, activity, listeners);
        assertTrue(MaxExample.await(calls, "onAdViewAdLoaded"));
        BannerAdView banner = (BannerAdView) views.get(0);
        assertEquals("bn", banner.getPlacementId());
        // Attaching the view to the content, 150 px tall, is what brings the displayed callback.
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, 150));
        assertTrue(MaxExample.await(calls, "onAdViewAdDisplayed"));
        WebView page = (WebView) banner.getChildAt(0);
        // Calls the page's WebViewClient as a tapped link would, which must produce the click
        // callback.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "/landing");
        assertTrue(MaxExample.await(calls, "onAdViewAdClicked"));
        assertEquals("[onAdViewAdLoaded(BannerAdView), onAdViewAdDisplayed(), onAdViewAdClicked()]", calls.toString());
    }

    @Test
    public void emptyPlacementsAndShowsBeforeLoadFailAtOnce() {
        adapter.loadRewardedAd(Params.of(""), activity, listeners);
        adapter.showRewardedAd(Params.of("p"), activity, listeners);
        adapter.loadInterstitialAd(Params.of(null), activity, listeners);
        adapter.showInterstitialAd(Params.of("p"), activity, listeners);
        adapter.loadAdViewAd(Params.of(""), MaxAdFormat.BANNER, activity, listeners);
        // No initialize comes first. Some failures arrive through posted main-looper work, so it
        // is idled before comparing. An empty ad-view placement maps to NO_FILL, not
        // INVALID_CONFIGURATION.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(
                "onRewardedAdLoadFailed" + error(MaxAdapterError.INVALID_CONFIGURATION, 1003, "empty reward video slot."),
                "onRewardedAdDisplayFailed" + error(MaxAdapterError.AD_NOT_READY, 1010, "ad is not ready"),
                "onInterstitialAdLoadFailed" + error(MaxAdapterError.INVALID_CONFIGURATION, 1003, "empty interstitial slot."),
                "onInterstitialAdDisplayFailed" + error(MaxAdapterError.AD_NOT_READY, 1010, "ad is not ready"),
                "onAdViewAdLoadFailed" + error(MaxAdapterError.NO_FILL, 1002, "empty adView slot display ad.")), calls);
    }

    @Test
    public void aNoFillReachesMaxAsNoFillInEveryFormat() throws Exception {
        initialize(activity, "app_id", "app-1");
        calls.clear();
        // No offer is queued for "none", so each format must fail with NO_FILL and code 1002.
        adapter.loadRewardedAd(Params.of("none"), activity, listeners);
        assertTrue(MaxExample.await(calls, "onRewardedAdLoadFailed"));
        adapter.loadInterstitialAd(Params.of("none"), activity, listeners);
        assertTrue(MaxExample.await(calls, "onInterstitialAdLoadFailed"));
        adapter.loadAdViewAd(Params.of("none"), MaxAdFormat.BANNER, activity, listeners);
        assertTrue(MaxExample.await(calls, "onAdViewAdLoadFailed"));
        String noFill = error(MaxAdapterError.NO_FILL, 1002, "no fill");
        assertEquals(Arrays.asList("onRewardedAdLoadFailed" + noFill, "onInterstitialAdLoadFailed" + noFill,
                "onAdViewAdLoadFailed" + noFill), calls);
    }

    @Test
    public void onDestroyReleasesTheAdsAndGetSdkVersionGivesTheSdksVersion() throws Exception {
        initializeWithOffer("rv", 0, MaxExample.vastOffer(server.baseUrl() + "/rv"));
        server.offer("int", 1, MaxExample.vastOffer(server.baseUrl() + "/int"));
        adapter.loadRewardedAd(Params.of("rv"), activity, listeners);
        adapter.loadInterstitialAd(Params.of("int"), activity, listeners);
        assertTrue(MaxExample.await(calls, "onRewardedAdLoaded"));
        assertTrue(MaxExample.await(calls, "onInterstitialAdLoaded"));
        calls.clear();
        // After destroy, both loaded ads must report not ready on show.
        adapter.onDestroy();
        adapter.showRewardedAd(Params.of("rv"), activity, listeners);
        adapter.showInterstitialAd(Params.of("int"), activity, listeners);
        String notReady = error(MaxAdapterError.AD_NOT_READY, 1010, "ad is not ready");
        assertEquals(Arrays.asList("onRewardedAdDisplayFailed" + notReady, "onInterstitialAdDisplayFailed" + notReady), calls);
        // The adapter reports the SDK's own version string.
        assertEquals(AdManager.getInstance().getVersion(), adapter.getSdkVersion());
    }
}

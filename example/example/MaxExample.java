/*
 * Plays the MAX mediation role against DXFMaxMediationAdapter. Params carries MAX's server
 * parameters and placement, a proxy records every listener call as one line of text, and helpers
 * wait for a call or play a started video activity to its end. run initializes the adapter twice,
 * then loads and shows a rewarded ad, an interstitial and a banner ad view served by the shared
 * AdServer, including no-fill and empty-placement cases. Loads finish off the main thread, so each
 * step that expects a callback is followed by await on the recorded calls.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import adserver.AdServer;
import app.ads.BannerAdView;
import o.s.R;
import o.s.ad.activity.DXFVideoActivity;
import o.s.max.adapter.DXFMaxMediationAdapter;

/**
 * MAX's part: the mediation adapter created, initialized and driven as MAX drives it. MAX itself cannot run here
 * (it needs its own servers), so this does MAX's part and no more: it creates the AppLovinSdk and the adapter with
 * it, hands in the network's server parameters and the placement, and prints every call on the MAX listeners.
 */
public class MaxExample {

    /** What MAX hands in: the network's server parameters (app_id, channel, debug, reward) and the placement. */
    public static final class Params implements MaxAdapterInitializationParameters, MaxAdapterResponseParameters {
        /**
         * getServerParameters returns this bundle as it is, so the adapter sees exactly the keys
         * that of() put in.
         */
        private final Bundle server;
        private final String placement;

        public Params(Bundle server, String placement) {
            this.server = server;
            this.placement = placement;
        }

        /**
         * Keys and values alternate, and a trailing key without a value is dropped because the
         * loop needs i + 1 in range. For example, of("max-rv", "amount", "5", "currency", "coins")
         * gives amount=5 and currency=coins.
         */
        public static Params of(String placement, String... keyValues) {
            Bundle bundle = new Bundle();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                bundle.putString(keyValues[i], keyValues[i + 1]);
            }
            return new Params(bundle, placement);
        }

        @Override public String getThirdPartyAdPlacementId() { return placement; }
        /**
         * Apart from the placement and the server bundle, every answer is fixed: no bid response,
         * expiry 0, an empty custom bundle and null for each consent flag.
         */
        @Override public String getBidResponse() { return null; }
        @Override public long getBidExpirationMillis() { return 0; }
        @Override public String getAdUnitId() { return "max-unit"; }
        @Override public Map<String, Object> getLocalExtraParameters() { return Collections.emptyMap(); }
        @Override public Bundle getServerParameters() { return server; }
        @Override public Bundle getCustomParameters() { return new Bundle(); }
        @Override public Boolean hasUserConsent() { return null; }
        @Override public Boolean isAgeRestrictedUser() { return null; }
        @Override public Boolean isDoNotSell() { return null; }
        @Override public String getConsentString() { return null; }
        @Override public boolean isTesting() { return false; }
    }

    /** The three MAX listeners in one. */
    public interface Listeners extends MaxRewardedAdapterListener, MaxInterstitialAdapterListener, MaxAdViewAdapterListener {
    }

    /**
     * Listeners that write each call, with its arguments, to calls ("onRewardedAdLoadFailed(204 1002 no fill)"), and
     * each ad view they are handed to views.
     */
    public static Listeners listeners(final List<String> calls, final List<View> views) {
        // One proxy implements all three listener interfaces, so the same object can be handed to
        // the rewarded, interstitial and ad-view calls.
        return (Listeners) Proxy.newProxyInstance(MaxExample.class.getClassLoader(), new Class<?>[]{Listeners.class},
                (proxy, method, args) -> {
                    // Object methods are answered without recording anything: equals and hashCode
                    // go by identity and toString gives a fixed name. This keeps logging and
                    // collections from adding lines to calls.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listeners";
                    }
                    StringBuilder line = new StringBuilder(method.getName()).append('(');
                    for (int i = 0; args != null && i < args.length; i++) {
                        Object arg = args[i];
                        // An error is flattened to the MAX code first, then the network's code and
                        // message.
                        if (arg instanceof MaxAdapterError) {
                            MaxAdapterError e = (MaxAdapterError) arg;
                            arg = e.getCode() + " " + e.getMediatedNetworkErrorCode() + " " + e.getMediatedNetworkErrorMessage();
                        } else if (arg instanceof MaxReward) {
                            arg = ((MaxReward) arg).getAmount() + " " + ((MaxReward) arg).getLabel();
                        } else if (arg instanceof View) {
                            // Views are kept as objects as well, because run later needs the
                            // banner itself to put it on the screen.
                            views.add((View) arg);
                            arg = arg.getClass().getSimpleName();
                        }
                        line.append(i > 0 ? ", " : "").append(arg);
                    }
                    // Each call becomes one line, and a call without arguments gives name().
                    calls.add(line.append(')').toString());
                    return null;
                });
    }

    /**
     * Runs the main looper, its clock moving with real time, until a call starting with prefix has arrived (loads
     * finish on other threads), for at most 10 s.
     */
    public static boolean await(List<String> calls, String prefix) throws InterruptedException {
        // Runs 500 rounds of 20 ms looper time plus 20 ms of real sleep, about 10 s. All of calls
        // is scanned, so a matching line recorded before this wait makes it return true at once.
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (String call : calls) {
                if (call.startsWith(prefix)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        // Timing out returns false, and run ignores the result and goes on.
        return false;
    }

    /** A VAST video offer for the ad-server stand-in, its files under base (the video: base + "/ad.mp4", 2 s). */
    public static String vastOffer(String base) {
        // A minimal inline VAST 3.0 ad. Its impression, click-through and single progressive MP4
        // all sit under base, so each offer's requests can be told apart by path.
        String vast = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdSystem>stub</AdSystem><AdTitle>ad</AdTitle>"
                + "<Impression><![CDATA[" + base + "/imp]]></Impression><Creatives><Creative><Linear>"
                + "<Duration>00:00:02</Duration><VideoClicks><ClickThrough><![CDATA[" + base + "/landing]]>"
                + "</ClickThrough></VideoClicks><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" "
                + "width=\"640\" height=\"360\"><![CDATA[" + base + "/ad.mp4]]></MediaFile></MediaFiles></Linear>"
                + "</Creative></Creatives></InLine></Ad></VAST>";
        // ShadowMediaPlayer plays nothing real, so the 2000 ms duration, a zero prepare delay and
        // a rendering-start event at offset 1 ms are registered for the MP4 URL.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/ad.mp4"), info);
        // JSONObject.quote escapes the XML so it can sit in the offer as a JSON string value.
        return "{\"vast_content\":" + JSONObject.quote(vast) + ",\"bid\":1.5}";
    }

    /** The ad activity that the host started, shown as on a device's screen and played to its end. */
    public static DXFVideoActivity playStarted(Activity host) throws InterruptedException {
        // Robolectric starts nothing itself, so the intent started by the show call is taken and
        // the activity is built from it.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        DXFVideoActivity video = Robolectric.buildActivity(DXFVideoActivity.class, intent).setup().get();
        // Calling the texture listener with a new SurfaceTexture of 1080x1920 hands the player the
        // surface a real screen would create.
        video.player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // the progress timer runs in real time, the player on the main looper's clock
        for (int t = 0; t < 2500; t += 250) {
            Thread.sleep(220);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return video;
    }

    static void run() throws Exception {
        AdServer server = AdServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Overriding add prints each call at the moment it is recorded, on whichever thread
        // records it.
        List<String> calls = new ArrayList<String>() {
            @Override
            public boolean add(String call) {
                ExampleHost.print("max: " + call);
                return super.add(call);
            }
        };
        List<View> views = new ArrayList<>();
        Listeners listeners = listeners(calls, views);

        // MAX creates the adapter with its SDK and initializes it with the network's server parameters.
        DXFMaxMediationAdapter adapter = new DXFMaxMediationAdapter(AppLovinSdk.getInstance(activity));
        // Initialization needs no placement. debug is passed as the string true, like every other
        // server parameter.
        Params init = Params.of(null, "app_id", "max-example-app", "channel", "max", "debug", "true");
        MaxAdapter.OnCompletionListener completion = (status, message) -> calls.add("onCompletion(" + status + ", " + message + ")");
        // initialize is called twice with the same completion listener, so the onCompletion lines
        // show how the adapter treats a repeated initialization.
        adapter.initialize(init, activity, completion);
        adapter.initialize(init, activity, completion);
        ExampleHost.print("max: getSdkVersion() = " + adapter.getSdkVersion()
                + ", getAdapterVersion() = " + adapter.getAdapterVersion());

        // Rewarded: a show before any load and an empty placement fail at once; then load, show (the reward comes
        // from the response's server parameters), play, close; then a placement the server has no offer for.
        server.offer("max-rv", 0, vastOffer(server.baseUrl() + "/max-rv"));
        Params rewarded = Params.of("max-rv", "amount", "5", "currency", "coins");
        adapter.showRewardedAd(rewarded, activity, listeners);
        // Params.of("") gives an empty placement id and an empty server bundle.
        adapter.loadRewardedAd(Params.of(""), activity, listeners);
        // The same Params object is used for load and show, so the show can read amount 5 and
        // currency coins from its server parameters.
        adapter.loadRewardedAd(rewarded, activity, listeners);
        await(calls, "onRewardedAdLoaded");
        adapter.showRewardedAd(rewarded, activity, listeners);
        // playStarted runs the video past its end before the close button is clicked.
        playStarted(activity).findViewById(R.id.dxf_close).performClick();
        await(calls, "onRewardedAdHidden");
        // No offer is registered for max-no-fill, so the wait is for a load failure whose MAX code
        // equals NO_FILL's.
        adapter.loadRewardedAd(Params.of("max-no-fill"), activity, listeners);
        await(calls, "onRewardedAdLoadFailed(" + MaxAdapterError.NO_FILL.getCode());

        // Interstitial: load, show, a click on the ad, close.
        server.offer("max-int", 1, vastOffer(server.baseUrl() + "/max-int"));
        adapter.loadInterstitialAd(Params.of("max-int"), activity, listeners);
        await(calls, "onInterstitialAdLoaded");
        adapter.showInterstitialAd(Params.of("max-int"), activity, listeners);
        DXFVideoActivity video = playStarted(activity);
        video.findViewById(R.id.dxf_player_container).performClick();
        video.findViewById(R.id.dxf_close).performClick();
        await(calls, "onInterstitialAdHidden");

        // Ad view: an empty placement fails; a load; MAX puts the view it is handed on the screen, where it shows; a click in the ad.
        server.offer("max-banner", 2, "{\"h5\":{\"html\":\"<html><body>ad</body></html>\"},\"bid\":1.5}");
        adapter.loadAdViewAd(Params.of(""), MaxAdFormat.BANNER, activity, listeners);
        adapter.loadAdViewAd(Params.of("max-banner"), MaxAdFormat.BANNER, activity, listeners);
        await(calls, "onAdViewAdLoaded");
        // views is filled only from listener arguments that are View instances, and the cast
        // assumes the first of them is the loaded BannerAdView.
        BannerAdView banner = (BannerAdView) views.get(0);
        // Putting the handed view on the screen is MAX's part, and the wait that follows is for
        // the display callback.
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, 150));
        await(calls, "onAdViewAdDisplayed");
        WebView page = (WebView) banner.getChildAt(0);
        // The landing URL is fed to the page's WebViewClient as a tap on a link would feed it.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "/max-banner/landing");
        await(calls, "onAdViewAdClicked");

        // MAX destroys the adapter when it is done with it.
        adapter.onDestroy();
    }
}

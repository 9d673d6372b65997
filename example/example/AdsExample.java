package example;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import app.ads.AdError;
import app.ads.AdSdk;
import app.ads.InterstitialAd;
import app.ads.InterstitialAdListener;
import app.ads.RewardedVideoAd;
import app.ads.RewardedVideoAdListener;

/** The ad SDK's init, settings and the loading of rewarded and interstitial ads against the ad-server stand-in. */
class AdsExample {
    private static final List<String> callbacks = new ArrayList<>();

    static void run() throws Exception {
        // the stand-in ad server; pointSettings() set HOST_FOR_ADX / HOST_FOR_ANALYSIS to it
        AdServer server = AdServer.shared();
        String page = "{\"h5\":{\"html\":\"<html><body>demo ad</body></html>\"},\"bid\":%s,"
                + "\"thd_imp_cb_urls\":[\"" + server.baseUrl() + "/track/imp\"]}";
        server.offer("rv-demo", 0, String.format(page, "2.5"));
        server.offer("is-demo", 1, String.format(page, "1.2"));
        ExampleHost.print("ads: stand-in ad server at " + server.baseUrl() + ", HOST_FOR_ADX = "
                + System.getProperty("HOST_FOR_ADX"));

        Context context = RuntimeEnvironment.getApplication();
        // the device: Play Store present, Play services' ad-id service answers an advertising id
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        Shadows.shadowOf(context.getPackageManager()).installPackage(store);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "AdIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        reply.writeString("demo-adid-0001");
                        return true;
                    }
                });
        AdSdk sdk = AdSdk.getInstance();
        sdk.setChannel("demo-channel");
        sdk.setTestMode(true);
        sdk.setLogDebug(true);
        sdk.init(context, "demo-app");
        ExampleHost.print("ads: init demo-app, SDK version " + sdk.getVersion());

        RewardedVideoAd rewarded = new RewardedVideoAd(context, "rv-demo");
        rewarded.setListener(rewardedListener("rv-demo"));
        rewarded.load();
        InterstitialAd interstitial = new InterstitialAd(context, "is-demo");
        interstitial.setListener(interstitialListener("is-demo"));
        interstitial.load();
        RewardedVideoAd unserved = new RewardedVideoAd(context, "rv-unserved");
        unserved.setListener(rewardedListener("rv-unserved"));
        unserved.load();

        for (int i = 0; i < 500 && (callbacks.size() < 3 || server.reports().isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ExampleHost.print("ads: rv-demo ready " + rewarded.isReady() + ", eCPM " + rewarded.getEcpm()
                + "; is-demo ready " + interstitial.isReady() + ", eCPM " + interstitial.getEcpm());
        for (JSONObject request : server.requests()) {
            ExampleHost.print("ads: the server decoded a signed request for " + request.getJSONObject("phead").get("pd")
                    + ", vtype " + request.getJSONObject("vinfos").get("vtype") + ", channel "
                    + request.getJSONObject("phead").get("ch") + ", dev " + request.getJSONObject("phead").get("dev"));
        }
        ExampleHost.print("ads: init reports received " + server.reports().size()
                + (server.reports().isEmpty() ? "" : ": " + server.reports().get(0).substring(0, 90) + "..., ad id "
                + new JSONObject(server.reports().get(0)).getString("logData").split("\u0001")[9]));
        sdk.setLogDebug(false);
    }

    private static void callback(String line) {
        callbacks.add(line);
        ExampleHost.print("ads: " + line);
    }

    private static RewardedVideoAdListener rewardedListener(final String id) {
        return new RewardedVideoAdListener() {
            public void onReward() { callback(id + " onReward"); }
            public void onRewardedVideoAdClosed() { callback(id + " onRewardedVideoAdClosed"); }
            public void onRewardedVideoAdFailed(AdError e) {
                callback(id + " onRewardedVideoAdFailed " + e.getCode() + " " + e.getMessage());
            }
            public void onRewardedVideoAdLoaded() { callback(id + " onRewardedVideoAdLoaded"); }
            public void onRewardedVideoAdPlayClicked() { callback(id + " onRewardedVideoAdPlayClicked"); }
            public void onRewardedVideoAdPlayEnd() { callback(id + " onRewardedVideoAdPlayEnd"); }
            public void onRewardedVideoAdPlayFailed(AdError e) {
                callback(id + " onRewardedVideoAdPlayFailed " + e.getCode() + " " + e.getMessage());
            }
            public void onRewardedVideoAdPlayStart() { callback(id + " onRewardedVideoAdPlayStart"); }
        };
    }

    private static InterstitialAdListener interstitialListener(final String id) {
        return new InterstitialAdListener() {
            public void onInterstitialAdClicked() { callback(id + " onInterstitialAdClicked"); }
            public void onInterstitialAdClose() { callback(id + " onInterstitialAdClose"); }
            public void onInterstitialAdLoadFail(AdError e) {
                callback(id + " onInterstitialAdLoadFail " + e.getCode() + " " + e.getMessage());
            }
            public void onInterstitialAdLoaded() { callback(id + " onInterstitialAdLoaded"); }
            public void onInterstitialAdShow() { callback(id + " onInterstitialAdShow"); }
            public void onInterstitialAdVideoEnd() { callback(id + " onInterstitialAdVideoEnd"); }
            public void onInterstitialAdVideoError(AdError e) {
                callback(id + " onInterstitialAdVideoError " + e.getCode() + " " + e.getMessage());
            }
            public void onInterstitialAdVideoStart() { callback(id + " onInterstitialAdVideoStart"); }
        };
    }
}

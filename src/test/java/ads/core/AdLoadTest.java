/*
 * Tests ad loading end to end against the shared AdServer. A rewarded load must send a request
 * whose phead carries the app key, the placement and the device fields, and must decode the
 * returned offer into a ready ad with its eCPM. Further tests show that the SDK's channel and
 * test-mode settings shape the next request, that debug logging can be switched off, and that
 * interstitials request type 1. The recorders at the bottom turn every listener callback into a
 * short string, so each test compares the whole event sequence as one list; AdErrorsTest reuses
 * them.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import app.ads.AdError;
import app.ads.AdSdk;
import app.ads.InterstitialAd;
import app.ads.InterstitialAdListener;
import app.ads.RewardedVideoAd;
import app.ads.RewardedVideoAdListener;

/** Loading rewarded and interstitial offers from the ad server (stand-in), and the settings they carry. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    private AdServer server;
    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AdServer.shared();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        AdSdk.getInstance().init(context, "app-1");
    }

    /**
     * Builds an offer whose bid becomes the ad's eCPM, with one error callback address;
     * [ERRORCODE] is left in place for the SDK to fill.
     */
    private String h5Offer(double bid) {
        return "{\"h5\":{\"html\":\"<html><body>ad</body></html>\"},\"bid\":" + bid
                + ",\"thd_error_cb_urls\":[\"" + server.baseUrl() + "/err?c=[ERRORCODE]\"]}";
    }

    @Test
    public void rewardedLoadSendsSignedRequestAndDecodesOffer() throws Exception {
        server.offer("rv-1", 0, h5Offer(2.5));
        RewardedVideoAd ad = new RewardedVideoAd(context, "rv-1");
        ad.setListener(new RewardedRecorder(events));
        ad.load();
        Waits.until(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        assertTrue(ad.isReady());
        assertEquals(2.5, ad.getEcpm(), 0);
        JSONObject phead = server.requests().get(0).getJSONObject("phead");
        // vtype 0 is the rewarded request type, matching the offer registered with 0 for this
        // placement.
        assertEquals(0, server.requests().get(0).getJSONObject("vinfos").getInt("vtype"));
        assertEquals("app-1", phead.getString("pk"));
        assertEquals("rv-1", phead.getString("pd"));
        // Only the presence of each device field is checked, since their values depend on the
        // environment.
        for (String key : new String[]{"pv", "rqd", "ua", "gd", "co", "ln", "sn", "sc", "pn", "cv", "dn", "so",
                "nt", "ss", "rm", "st", "cs", "af", "gs", "igi", "irt", "tc", "sr", "smr", "shp", "smb", "dev", "nr"}) {
            assertTrue(key, phead.has(key));
        }
        // the server's req_id comes back as tc on the next request
        new RewardedVideoAd(context, "rv-1").load();
        Waits.until(() -> server.requests().size() == 2);
        // The first request had no earlier req_id, so its tc is 0; the second must carry a value
        // above 1000 taken from the first reply.
        assertEquals(0, phead.getLong("tc"));
        assertTrue(server.requests().get(1).getJSONObject("phead").getLong("tc") > 1000);
    }

    @Test
    public void settingsChangeTheNextRequest() throws Exception {
        AdSdk sdk = AdSdk.getInstance();
        sdk.setChannel("ch-7");
        sdk.setTestMode(true);
        sdk.setLogDebug(true);
        DxfLogger.log("visible");
        sdk.setLogDebug(false);
        DxfLogger.log("hidden");
        new RewardedVideoAd(context, "rv-2").load();
        Waits.until(() -> server.requests().size() == 1);
        JSONObject phead = server.requests().get(0).getJSONObject("phead");
        // Settings are reset before the asserts run, so a failing assert does not leak the channel
        // or test mode into later tests.
        sdk.setChannel(null);
        sdk.setTestMode(false);
        assertEquals("ch-7", phead.getString("ch"));
        // dev is 1 while test mode is on.
        assertEquals(1, phead.getInt("dev"));
        assertEquals(sdk.getVersion(), phead.getString("dn"));
        // Only the message logged while debug logging was on reaches the DXFSDK tag.
        String log = ShadowLog.getLogsForTag("DXFSDK").toString();
        assertTrue(log.contains("visible"));
        assertFalse(log.contains("hidden"));
    }

    @Test
    public void interstitialLoadAsksForTypeOne() throws Exception {
        // The two offers for this placement differ by type; an interstitial load must get the type
        // 1 H5 offer, not the empty type 0 one.
        server.offer("is-1", 1, h5Offer(0.7));
        server.offer("is-1", 0, "{}");
        InterstitialAd ad = new InterstitialAd(context, "is-1");
        ad.setListener(new InterstitialRecorder(events));
        ad.load();
        Waits.until(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        assertEquals(1, server.requests().get(0).getJSONObject("vinfos").getInt("vtype"));
        assertTrue(ad.isReady());
        assertEquals(0.7, ad.getEcpm(), 0);
    }

    /**
     * Records each callback as a word, with failures carrying their error code, so that sequences
     * compare as strings such as [loaded] or [failed 1004].
     */
    static final class InterstitialRecorder implements InterstitialAdListener {
        final List<String> events;

        InterstitialRecorder(List<String> events) {
            this.events = events;
        }

        public void onInterstitialAdClicked() { events.add("clicked"); }
        public void onInterstitialAdClose() { events.add("closed"); }
        public void onInterstitialAdLoadFail(AdError e) { events.add("failed " + e.getCode()); }
        public void onInterstitialAdLoaded() { events.add("loaded"); }
        public void onInterstitialAdShow() { events.add("show"); }
        public void onInterstitialAdVideoEnd() { events.add("end"); }
        public void onInterstitialAdVideoError(AdError e) { events.add("videoError " + e.getCode()); }
        public void onInterstitialAdVideoStart() { events.add("start"); }
    }

    static final class RewardedRecorder implements RewardedVideoAdListener {
        final List<String> events;

        RewardedRecorder(List<String> events) {
            this.events = events;
        }

        public void onReward() { events.add("reward"); }
        public void onRewardedVideoAdClosed() { events.add("closed"); }
        public void onRewardedVideoAdFailed(AdError e) { events.add("failed " + e.getCode()); }
        public void onRewardedVideoAdLoaded() { events.add("loaded"); }
        public void onRewardedVideoAdPlayClicked() { events.add("clicked"); }
        public void onRewardedVideoAdPlayEnd() { events.add("end"); }
        public void onRewardedVideoAdPlayFailed(AdError e) { events.add("playFailed " + e.getCode()); }
        public void onRewardedVideoAdPlayStart() { events.add("start"); }
    }
}

/*
 * Checks that load and show failures each reach the app's listener exactly once with the expected
 * code, against the shared AdServer test server. loadRewarded clears the recorder, loads a
 * rewarded ad, waits for the first event and then lets work settle, so that a duplicate would show
 * up in the returned copy. The cases cover initialization and input errors, server and network
 * failures, an offer with no content, and showing an ad that is not ready.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import app.ad.reward.RewardVideoAd;
import app.ads.AdSdk;
import app.ads.InterstitialAd;
import app.ads.RewardedVideoAd;

/** Each load and show error reaches the listener once, with its code. */
@RunWith(RobolectricTestRunner.class)
public class AdErrorsTest {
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

    private List<String> loadRewarded(String placement) throws Exception {
        events.clear();
        RewardedVideoAd ad = new RewardedVideoAd(context, placement);
        ad.setListener(new AdLoadTest.RewardedRecorder(events));
        ad.load();
        Waits.until(() -> !events.isEmpty());
        // Settling after the first event gives a second, duplicate callback time to land before
        // the snapshot, so a one-element list proves the error came once.
        Waits.settle();
        return new ArrayList<>(events);
    }

    @Test
    public void loadErrorsReachTheListenerOnce() throws Exception {
        // An uninitialized manager gives 1004 before any request; an empty app key or an empty
        // placement gives 1003, and a placement the server does not serve gives 1002.
        AdManager.getInstance().initialized = false;
        assertEquals("[failed 1004]", loadRewarded("rv").toString());
        AdSdk.getInstance().init(context, "");
        assertEquals("[failed 1003]", loadRewarded("rv").toString());
        AdSdk.getInstance().init(context, "app-1");
        assertEquals("[failed 1003]", loadRewarded("").toString());
        assertEquals("[failed 1002]", loadRewarded("unserved").toString());
        // A 500 reply and an unreachable host both give 1001, while an empty body and a body that
        // does not decode both give 1005.
        server.reply("broken", 500, "down");
        assertEquals("[failed 1001]", loadRewarded("broken").toString());
        server.reply("empty", 200, "");
        assertEquals("[failed 1005]", loadRewarded("empty").toString());
        server.reply("garbled", 200, "{\"res_status\":{\"req_id\":7},\"body\":\"not gzip\"}");
        assertEquals("[failed 1005]", loadRewarded("garbled").toString());
        // The HOST_FOR_ADX property points requests at a closed local port; pointSettings in the
        // finally block restores the server address so later tests are unaffected.
        System.setProperty("HOST_FOR_ADX", "https://127.0.0.1:1," + AdServer.PKEY + "," + AdServer.SECRET);
        try {
            assertEquals("[failed 1001]", loadRewarded("unreachable").toString());
        } finally {
            server.pointSettings();
        }
    }

    @Test
    public void emptyOfferFailsAndSendsItsErrorAddresses() throws Exception {
        // An offer with a bid but no h5 content fails with 1010 and calls its error address once,
        // with [ERRORCODE] replaced by the URL-encoded reason.
        server.offer("hollow", 0, "{\"bid\":1,\"thd_error_cb_urls\":[\"" + server.baseUrl() + "/err?e=[ERRORCODE]\"]}");
        assertEquals("[failed 1010]", loadRewarded("hollow").toString());
        Waits.until(() -> server.hits().size() == 1);
        assertEquals(server.baseUrl() + "/err?e=load+success%2Ccheck+failure%2Creason%3Acontent+is+null",
                server.hits().get(0));
    }

    @Test
    public void showBeforeLoadOrAfterCloseIsNotReady() throws Exception {
        // Ads that were never loaded report 1010 through each listener's play-error callback, not
        // through the load-failure one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoAd rewarded = new RewardedVideoAd(activity, "rv");
        rewarded.setListener(new AdLoadTest.RewardedRecorder(events));
        rewarded.show(activity);
        InterstitialAd interstitial = new InterstitialAd(activity, "is");
        interstitial.setListener(new AdLoadTest.InterstitialRecorder(events));
        interstitial.show(activity);
        assertEquals("[playFailed 1010, videoError 1010]", events.toString());

        server.offer("rv-c", 0, "{\"h5\":{\"html\":\"<p>ad</p>\"},\"bid\":1}");
        // The RewardVideoAd is driven directly here: after onClose it is no longer active and its
        // ad data is marked closed.
        RewardVideoAd control = new RewardVideoAd(context, "rv-c", null, true);
        control.load();
        Waits.until(control::isActive);
        control.onClose();
        assertFalse(control.isActive());
        assertTrue(control.adData.closed);
    }
}

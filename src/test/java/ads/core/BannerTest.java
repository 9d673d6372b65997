/*
 * Exercises BannerAdView against the shared AdServer under Robolectric: loading, showing once it
 * is visible, clicks, deep links, page errors and the choice icon. setUp resets the server, builds
 * a host activity and initialises AdSdk. It also records every listener callback as a string in
 * events, so each test asserts the exact order of callbacks. Offers come from offer(), which
 * embeds the server's base address, so tracking calls can be counted by path with hits(). show()
 * attaches, loads and runs the visibility check, then returns the page view that the click and
 * error tests drive.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import app.ads.AdError;
import app.ads.AdSdk;
import app.ads.BannerAdListener;
import app.ads.BannerAdView;
import o.s.ad.view.AdChoiceView;

/** Jobs 1 to 4 of the banner issue: BannerAdView loads, shows when visible, and clicks. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private AdServer server;
    private Activity activity;
    private BannerAdView banner;
    /**
     * Synchronized so that callbacks appended while Waits polls do not corrupt the list; its
     * toString, for example "[loaded bn-1, show]", is what the tests compare.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = AdServer.shared();
        // The server instance is shared by every test, so resetting it is what makes the request
        // and hit counts below start from zero.
        server.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // loadErrors depends on the AdManager state this call leaves behind (initialized true,
        // appId "app-1") and puts each field back after changing it.
        AdSdk.getInstance().init(activity.getApplicationContext(), "app-1");
        banner = new BannerAdView(activity);
        banner.setPlacementId("bn-1");
        banner.setBannerAdListener(new BannerAdListener() {
            public void onAdClicked() {
                events.add("clicked");
            }

            public void onAdLoaded(String placementId) {
                events.add("loaded " + placementId);
            }

            public void onAdLoadFail(AdError error) {
                events.add("failed " + error.getCode());
            }

            public void onAdShow() {
                events.add("show");
            }
        });
        // A real 4 by 4 PNG is served as the choice icon so the icon load succeeds; the icon's
        // on-screen size comes from the offer's w and h, not from this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.file("/img/choice.png", png.toByteArray(), "image/png");
    }

    /**
     * Builds the offer JSON: an HTML page with one link to /land, a choice icon of 20 by 12 with
     * its own address, one address each for impression, click, deep-link success and deep-link
     * failure, the given deep link inserted verbatim, and a bid of 1.5 that getEcpm reports.
     */
    private String offer(String deeplink) {
        String base = server.baseUrl();
        return "{\"h5\":{\"html\":\"<html><body><a href='" + base + "/land'>ad</a></body></html>\"},"
                + "\"choice\":{\"w\":20,\"h\":12,\"icon\":\"" + base + "/img/choice.png\",\"fileurl\":\"" + base + "/choice\"},"
                + "\"thd_imp_cb_urls\":[\"" + base + "/imp\"],\"thd_click_cb_urls\":[\"" + base + "/click\"],"
                + "\"deeplink_url\":\"" + deeplink + "\",\"thd_deeplink_cb_urls\":[\"" + base + "/dl-ok\"],"
                + "\"thd_deeplink_fail_cb_urls\":[\"" + base + "/dl-fail\"],\"bid\":1.5}";
    }

    /** Runs the main looper with its clock moving (BannerPreloader checks 250 ms after a draw). */
    private static void idle(int millis) throws Exception {
        // The real-time sleep gives background threads time to post their results before the clock
        // moves, so idleFor runs those posts as well.
        Thread.sleep(100);
        // Moves the paused looper's clock forward by millis and runs everything that falls due;
        // 300 ms passes the 250 ms check once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int hits(String path) {
        int n = 0;
        for (String hit : server.hits()) {
            // Compares whole addresses, so only an exact match with base plus path counts, never a
            // longer path or one with a query.
            n += hit.equals(server.baseUrl() + path) ? 1 : 0;
        }
        return n;
    }

    private void load() throws Exception {
        banner.load();
        // Returns on the first callback of either kind; each caller then checks whether it was
        // loaded or failed.
        Waits.until(() -> !events.isEmpty());
    }

    /** Puts the banner on the host's screen, loads it and lets the visibility check show it. */
    private VideoPreloader show(String deeplink) throws Exception {
        server.offer("bn-1", 2, offer(deeplink));
        // Width matches the parent (-1) and height is 150 px; the banner is attached before load
        // so the visibility check has a laid-out view to measure.
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, 150));
        load();
        idle(300);
        // Child 0 is the page view and child 1 the AdChoiceView, as the choice-icon tests rely on.
        return (VideoPreloader) banner.getChildAt(0);
    }

    @Test
    public void loadAnswersLoadedAndKeepsAnUnshownOffer() throws Exception {
        server.offer("bn-1", 2, offer(""));
        load();
        assertEquals("[loaded bn-1]", events.toString());
        assertEquals(1.5, banner.getEcpm(), 0);
        // A second load while the offer is still unshown answers loaded again, and the single
        // recorded request shows that no new request was sent.
        banner.load();
        assertEquals("[loaded bn-1, loaded bn-1]", events.toString());
        assertEquals(1, server.requests().size());
        // The placement id travels in the request's phead under pd.
        assertEquals("bn-1", server.requests().get(0).getJSONObject("phead").getString("pd"));
    }

    @Test
    public void loadErrors() throws Exception {
        // Four failures, one per precondition, each restored afterwards: not initialised gives
        // 1004, an empty app id 1003, an empty placement 1003, and a placement the server has no
        // offer for 1002.
        AdManager.getInstance().initialized = false;
        banner.load();
        AdManager.getInstance().initialized = true;
        AdManager.getInstance().appId = "";
        banner.load();
        AdManager.getInstance().appId = "app-1";
        banner.setPlacementId("");
        banner.load();
        banner.setPlacementId("bn-none");
        banner.load();
        Waits.until(() -> events.size() == 4);
        assertEquals("[failed 1004, failed 1003, failed 1003, failed 1002]", events.toString());
    }

    @Test
    public void aVisibleBannerShowsOnceAndAHiddenOneNot() throws Exception {
        server.offer("bn-1", 2, offer(""));
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, 150));
        // Hidden before loading, so the later visibility check has to hold the page back.
        banner.setVisibility(View.GONE);
        load();
        idle(300);
        // While the banner is GONE, no child is added and no show is reported.
        assertEquals(0, banner.getChildCount());
        assertFalse(events.contains("show"));

        banner.setVisibility(View.VISIBLE);
        idle(300);
        // Once visible, the page view is added and registered in Registry.
        assertTrue(Registry.instance.entries.containsValue(banner.getChildAt(0)));
        AdChoiceView choice = (AdChoiceView) banner.getChildAt(1);
        ImageView icon = (ImageView) choice.getChildAt(0);
        // The offer's 20 by 12 is converted with Dimens.toPixels, so the icon's size depends on
        // the screen density.
        assertEquals(Dimens.toPixels(activity, 20), icon.getLayoutParams().width);
        assertEquals(Dimens.toPixels(activity, 12), icon.getLayoutParams().height);
        // The choice view sits in the banner's bottom-left corner and is exactly as wide as its
        // icon.
        assertEquals(0, choice.getLeft());
        assertEquals(banner.getHeight(), choice.getBottom());
        assertEquals(icon.getLayoutParams().width, choice.getWidth());
        Waits.until(() -> hits("/imp") == 1);
        // A relayout plus 600 ms, which covers more than one 250 ms check, must not send a second
        // impression or a second show.
        banner.requestLayout();
        idle(600);
        assertEquals(1, hits("/imp"));
        assertEquals("[loaded bn-1, show]", events.toString());
    }

    @Test
    public void aClickInThePageSendsOpensAndReports() throws Exception {
        VideoPreloader page = show("");
        String landing = server.baseUrl() + "/land";
        // Returning true means the page does not navigate; instead the landing address is opened
        // by an external activity and the click is reported.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, landing));
        Waits.until(() -> hits("/click") == 1);
        assertEquals(landing, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("[loaded bn-1, show, clicked]", events.toString());
    }

    @Test
    public void aClickTriesTheDeepLinkFirst() throws Exception {
        VideoPreloader page = show("game://open");
        // With a deep link present, the link is tried first: on success /dl-ok is sent and only
        // the deep link is started, which the null on the next line proves.
        page.host.onLinkClicked(server.baseUrl() + "/land");
        Waits.until(() -> hits("/dl-ok") == 1);
        assertEquals("game://open", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No app handles the deep link (nor the address): the failure addresses are sent, the click still reported.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checks on, neither the deep link nor the landing address resolves, so the
        // failure address is sent while the click is still tracked and reported.
        page.host.onLinkClicked(server.baseUrl() + "/land");
        Waits.until(() -> hits("/dl-fail") == 1 && hits("/click") == 2);
        assertEquals("[loaded bn-1, show, clicked, clicked]", events.toString());
    }

    @Test
    public void aPageErrorIsReportedOnceAndADownloadNoAppOpensIsDropped() throws Exception {
        VideoPreloader page = show("");
        // Debug logging is switched on only around the error call, so the single report can be
        // found under the DXFSDK tag.
        AdSdk.getInstance().setLogDebug(true);
        // A main-frame request answering only isForMainFrame and getUrl; every other method
        // returns null.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> m.getName().equals("isForMainFrame")
                        ? Boolean.TRUE : m.getName().equals("getUrl") ? Uri.parse(server.baseUrl() + "/page") : null);
        shadowOf(page).getWebViewClient().onReceivedError(page, mainFrame, new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "offline"; }
        });
        AdSdk.getInstance().setLogDebug(false);
        int reported = 0;
        // Counts the log lines ending with the message; exactly one must match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DXFSDK")) {
            reported += item.msg.endsWith("banner page error: offline") ? 1 : 0;
        }
        assertEquals(1, reported);

        shadowOf(activity.getApplication()).checkActivities(true);
        // No activity can open the zip, so the download is dropped; the test passes as long as
        // this call does not throw.
        page.onDownloadStart(server.baseUrl() + "/app.zip", "UA", "attachment", "application/zip", 10);
    }

    @Test
    public void aClickOnTheChoiceIconOpensItsAddress() throws Exception {
        show("");
        // performClick returns true only when a click listener is set; that listener opens the
        // offer's choice address.
        assertTrue(banner.getChildAt(1).performClick());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/choice", opened.getDataString());
    }
}

/*
 * Loads a banner offer from the shared AdServer into a BannerAdView on a Robolectric activity,
 * taps its page link and its AdChoices icon, and prints the intents those taps start. A second
 * banner with a placement that has no offer shows the failure path. A NativeAdView and an
 * AdBannerView are then bound to a Quality record whose images come from the same server. Every
 * wait goes through waitFor, which advances the main looper. The server's hit list is sampled
 * before the load, so the closing printout lists only the requests this run caused.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import adserver.AdServer;
import ads.core.AdBannerView;
import ads.core.NativeAdView;
import app.ad.reward.Quality;
import app.ads.AdError;
import app.ads.AdSdk;
import app.ads.BannerAdListener;
import app.ads.BannerAdView;

/** A banner on the host's screen, and the SDK's ad views bound to an offer. */
class BannerExample {
    static void run() throws Exception {
        AdServer server = AdServer.shared();
        String base = server.baseUrl();
        // The three 8x8 one-colour PNGs are registered before the offer, because the offer's JSON
        // points its app icon and choice icon at these same paths.
        server.file("/img/app-icon.png", png(Color.GREEN), "image/png");
        server.file("/img/app-bg.png", png(Color.LTGRAY), "image/png");
        server.file("/img/choice.png", png(Color.BLUE), "image/png");
        server.offer("banner-demo", 2, "{\"h5\":{\"html\":\"<html><body><a href='" + base + "/landing'>Play now</a></body></html>\"},"
                + "\"app\":{\"pkgname\":\"com.example.puzzle\",\"icon\":\"" + base + "/img/app-icon.png\","
                + "\"description\":\"A puzzle a day\",\"name\":\"Puzzle\"},"
                + "\"choice\":{\"w\":16,\"h\":16,\"icon\":\"" + base + "/img/choice.png\",\"fileurl\":\"" + base + "/adchoices\"},"
                + "\"thd_imp_cb_urls\":[\"" + base + "/track/banner-imp\"],"
                + "\"thd_click_cb_urls\":[\"" + base + "/track/banner-click\"],\"bid\":0.85}");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK is initialized with the application context before any ad view is created or
        // loaded.
        AdSdk.getInstance().init(activity.getApplicationContext(), "demo-app");
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        BannerAdView banner = new BannerAdView(activity);
        // Width -1 is MATCH_PARENT, and the fixed 150 px height gives the banner a size to lay out
        // in.
        screen.addView(banner, new ViewGroup.LayoutParams(-1, 150));
        // A one-element array lets the anonymous listener increment a count that the waitFor
        // lambda can read.
        int[] callbacks = new int[1];
        banner.setPlacementId("banner-demo");
        banner.setBannerAdListener(listener("banner-demo", callbacks));
        // Hits recorded by earlier examples come before this index, so the sublist at the end
        // starts here.
        int before = server.hits().size();
        banner.load();
        // Every listener callback bumps the count, so this waits for any two calls, for example a
        // load followed by a show. If only one arrives, waitFor gives up after its rounds without
        // throwing.
        waitFor(() -> callbacks[0] >= 2);
        // Child 0 is printed as the page and child 1 as the icon, and the WebView cast below
        // relies on child 0 being a WebView.
        ExampleHost.print("banner-demo: eCPM " + banner.getEcpm() + ", children " + banner.getChildCount()
                + " (page " + banner.getChildAt(0).getClass().getSimpleName() + ", icon "
                + banner.getChildAt(1).getClass().getSimpleName() + ")");

        // The user taps the link in the banner's page, then the AdChoices icon.
        WebView page = (WebView) banner.getChildAt(0);
        // The page's WebViewClient is called directly with the landing URL, as a tap on the link
        // would call it.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "/landing");
        printOpened(activity);
        banner.getChildAt(1).performClick();
        printOpened(activity);

        // No offer is registered for banner-none, so any single callback, normally a load failure,
        // ends the wait below.
        BannerAdView unserved = new BannerAdView(activity);
        screen.addView(unserved, new ViewGroup.LayoutParams(-1, 150));
        int[] answered = new int[1];
        unserved.setPlacementId("banner-none");
        unserved.setBannerAdListener(listener("banner-none", answered));
        unserved.load();
        waitFor(() -> answered[0] > 0);

        // The offer's app info bound to the SDK's native and banner cards.
        Quality app = new Quality("com.example.puzzle", base + "/img/app-icon.png", "A puzzle a day", "Puzzle",
                4.6, 4.6, "1M+", "20MB", "game");
        NativeAdView card = new NativeAdView(activity);
        AdBannerView cardBanner = new AdBannerView(activity);
        screen.addView(card);
        screen.addView(cardBanner);
        card.bind(app, v -> ExampleHost.print("NativeAdView: action clicked"));
        cardBanner.bind(base + "/img/app-bg.png", app, v -> ExampleHost.print("AdBannerView: action clicked"));
        // bind loads images asynchronously, so the text and clicks are checked only after all
        // three drawables (two icons and the background) are set.
        waitFor(() -> card.iconView.getDrawable() != null && cardBanner.iconView.getDrawable() != null
                && cardBanner.backgroundView.getDrawable() != null);
        ExampleHost.print("NativeAdView: " + card.titleView.getText() + " / " + card.descView.getText() + ", icon shown");
        ExampleHost.print("AdBannerView: " + cardBanner.titleView.getText() + " / " + cardBanner.descView.getText()
                + ", icon and background shown");
        card.actionView.performClick();
        cardBanner.actionView.performClick();

        // The half-second real-time pause gives tracking requests made on other threads time to
        // reach the server before the hits are listed.
        Thread.sleep(500);
        for (String hit : server.hits().subList(before, server.hits().size())) {
            // Dropping the base URL prints only the path and query of each request.
            ExampleHost.print("banner: the stand-in recorded GET " + hit.substring(base.length()));
        }
    }

    /** Prints every callback and counts them. */
    private static BannerAdListener listener(String name, int[] count) {
        return new BannerAdListener() {
            public void onAdClicked() {
                ExampleHost.print(name + ": onAdClicked");
                count[0]++;
            }

            public void onAdLoaded(String placementId) {
                ExampleHost.print(name + ": onAdLoaded " + placementId);
                count[0]++;
            }

            public void onAdLoadFail(AdError error) {
                ExampleHost.print(name + ": onAdLoadFail " + error.getCode() + " " + error.getMessage());
                count[0]++;
            }

            public void onAdShow() {
                ExampleHost.print(name + ": onAdShow");
                count[0]++;
            }
        };
    }

    private static void printOpened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports only what the
        // latest tap opened. null means the tap started nothing.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        ExampleHost.print("banner: opened " + (intent == null ? "nothing" : intent.getAction() + " " + intent.getDataString()));
    }

    private static byte[] png(int color) {
        // Only the colour and the image size matter here. For PNG, the quality argument of 100 has
        // no effect because the format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper, its clock moving, until the condition holds (at most 10 s). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so a condition that already holds returns at
        // once. Each round sleeps 50 ms of real time for background threads and advances the
        // looper 100 ms, which gives 10 s of looper time over 100 rounds.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

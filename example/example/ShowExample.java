/*
 * Drives the ad SDK through a series of show scenarios under Robolectric and prints each step
 * through ExampleHost.print. Every scenario registers an offer with the shared AdServer, loads an
 * ad for that placement, and waits for the main looper to settle. It then shows the ad, builds the
 * activity that show started from the host's next started intent, and drives it with clicks and
 * simulated playback time. The static server, host and printedHits fields are shared by all the
 * helpers, so run must set them before any helper is called. printHits advances printedHits, so
 * each scenario prints only the server hits it caused.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import adserver.AdServer;
import ads.core.PlaybackController;
import app.ads.AdError;
import app.ads.AdSdk;
import app.ads.InterstitialAd;
import app.ads.InterstitialAdListener;
import app.ads.RewardedVideoAd;
import app.ads.RewardedVideoAdListener;
import o.s.R;
import o.s.ad.activity.DXFInterstitialActivity;
import o.s.ad.activity.DXFVideoActivity;

/** Showing the loaded rewarded and interstitial ads (VAST video and H5 offers). */
class ShowExample {
    static AdServer server;
    static Activity host;
    /**
     * Index into server.hits() of the first hit not yet printed; it starts at the count present
     * when run begins, so hits recorded earlier are never printed here.
     */
    static int printedHits;

    static void run() throws Exception {
        server = AdServer.shared();
        printedHits = server.hits().size();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.getInstance().init(host.getApplicationContext(), "show-app");

        ExampleHost.print("show: a rewarded VAST video ad, played to its end, then closed");
        // The second argument is the ad type the offer is registered under: 0 for the rewarded
        // placements and 1 for the interstitials, as vtype in the H5 loop shows.
        server.offer("show-rv", 0, vastOffer("show-rv"));
        RewardedVideoAd rewarded = new RewardedVideoAd(host, "show-rv");
        rewarded.setListener(new Rewarded());
        rewarded.load();
        // Loading finishes asynchronously; two seconds of real waiting, with the looper idled
        // every 100 ms, lets the offer request's reply arrive before show is called.
        settle(2000);
        rewarded.show(host);
        // show only fires a start intent; startedVideo builds the DXFVideoActivity from that
        // intent and hands its texture view a surface.
        ActivityController<DXFVideoActivity> video = startedVideo();
        // 5.5 s covers the 5 s media from vastOffer plus slack, so the end of playback is reached
        // before the close click.
        play(5500);
        video.get().findViewById(R.id.dxf_close).performClick();
        printHits();
        // This same object is shown again in the last scenario without being loaded again.
        ExampleHost.print("show: rewarded ad ready after close: " + rewarded.isReady());

        ExampleHost.print("show: a rewarded VAST video ad, fitted, rotated mid-play; its close callback shows the next ad");
        server.offer("show-rv2", 0, vastOffer("show-rv2"));
        server.offer("show-rv3", 0, vastOffer("show-rv3"));
        // show-rv3 is loaded before show-rv2 is shown, so it is already ready when the first ad's
        // close callback shows it.
        RewardedVideoAd next = new RewardedVideoAd(host, "show-rv3");
        next.setListener(new Rewarded());
        next.load();
        RewardedVideoAd first = new RewardedVideoAd(host, "show-rv2");
        first.setListener(new Rewarded() {
            @Override
            public void onRewardedVideoAdClosed() {
                super.onRewardedVideoAdClosed();
                // This runs inside the first activity's close click, so the second start intent is
                // queued before the first activity is torn down below.
                next.show(host);
            }
        });
        first.load();
        settle(2000);
        first.show(host);
        video = startedVideo();
        // One second in, the player exists, so the size listener it registered can be reached.
        play(1000);
        // the device's decoder reports the video's size
        MediaPlayer player = PlaybackController.getInstance().mediaPlayer;
        // MediaPlayer has no getter for this listener, so reflection reads it; calling it makes
        // the player behave as if the decoder had reported 1280x720.
        MediaPlayer.OnVideoSizeChangedListener sizes = ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
        sizes.onVideoSizeChanged(player, 1280, 720);
        printFit(video.get());
        // Adding the land qualifier and then calling configurationChange reproduces a rotation;
        // comparing the instances shows whether the activity is kept or recreated.
        RuntimeEnvironment.setQualifiers("+land");
        DXFVideoActivity before = video.get();
        video.configurationChange();
        ExampleHost.print("show: rotated to landscape, the same activity plays on: " + (video.get() == before));
        printFit(video.get());
        // Five more seconds takes playback past the 5 s duration.
        play(5000);
        video.get().findViewById(R.id.dxf_close).performClick();
        // Pausing first keeps the lifecycle order in which the next activity starts before the
        // closed one stops.
        video.pause();
        ActivityController<DXFVideoActivity> second = startedVideo();   // as Android: the next ad starts,
        video.stop().destroy();                                          // then the closed one goes
        play(5500);
        second.get().findViewById(R.id.dxf_close).performClick();
        // Portrait is restored so the later scenarios start unrotated.
        RuntimeEnvironment.setQualifiers("+port");
        printHits();

        ExampleHost.print("show: an interstitial VAST video ad: click-through, pause and resume, mute, skip");
        // Type 1 registers this offer as an interstitial.
        server.offer("show-iv", 1, vastOffer("show-iv"));
        InterstitialAd interstitial = new InterstitialAd(host, "show-iv");
        interstitial.setListener(new Interstitial());
        interstitial.load();
        settle(2000);
        interstitial.show(host);
        video = startedVideo();
        play(1000);
        // Clicking the player container triggers the click-through; the opened address is read
        // from the data of the next started intent.
        video.get().playerContainer.performClick();
        ExampleHost.print("show: opened " + shadowOf(host).getNextStartedActivity().getDataString());
        // Pause, resume, mute and skip each match a tracking event listed in vastOffer, so
        // printHits shows which of them were sent.
        video.pause();
        play(500);
        video.resume();
        play(500);
        video.get().findViewById(R.id.dxf_mute).performClick();
        video.get().findViewById(R.id.dxf_skip).performClick();
        printHits();

        // vtype 0 runs the rewarded H5 case and 1 the interstitial; the same value is passed to
        // offer as the ad type.
        for (int vtype = 0; vtype < 2; vtype++) {
            String placement = vtype == 0 ? "show-h5-rv" : "show-h5-iv";
            ExampleHost.print("show: an H5 " + (vtype == 0 ? "rewarded" : "interstitial") + " ad: shown, clicked, closed");
            String base = server.baseUrl() + "/" + placement;
            // The page links to base/landing and lists impression and click callback addresses,
            // all under this server, so their hits are recorded.
            server.offer(placement, vtype, "{\"h5\":{\"html\":\"<html><body><a href='" + base + "/landing'>ad</a></body></html>\"},"
                    + "\"bid\":1.2,\"thd_imp_cb_urls\":[\"" + base + "/imp\"],\"thd_click_cb_urls\":[\"" + base + "/click\"]}");
            if (vtype == 0) {
                RewardedVideoAd ad = new RewardedVideoAd(host, placement);
                ad.setListener(new Rewarded());
                ad.load();
                settle(2000);
                ad.show(host);
            } else {
                InterstitialAd ad = new InterstitialAd(host, placement);
                ad.setListener(new Interstitial());
                ad.load();
                settle(2000);
                ad.show(host);
            }
            // H5 ads start a DXFInterstitialActivity rather than the video activity, so it is
            // built here directly from the intent.
            Intent intent = shadowOf(host).getNextStartedActivity();
            ExampleHost.print("show: started " + intent.getComponent().getShortClassName());
            DXFInterstitialActivity page = Robolectric.buildActivity(DXFInterstitialActivity.class, intent).setup().get();
            // the user taps the page's link
            shadowOf(page.page).getWebViewClient().shouldOverrideUrlLoading(page.page, base + "/landing");
            ExampleHost.print("show: opened " + shadowOf(host).getNextStartedActivity().getDataString());
            page.findViewById(R.id.dxf_close).performClick();
            printHits();
        }

        ExampleHost.print("show: an interstitial VAST video ad whose media fails after 1 s");
        server.offer("show-err", 1, vastOffer("show-err"));
        // This runs after vastOffer, so it finds the MediaInfo registered for the same data source
        // and adds an error one second into playback.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(server.baseUrl() + "/show-err/ad.mp4"))
                .scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        InterstitialAd failing = new InterstitialAd(host, "show-err");
        failing.setListener(new Interstitial());
        failing.load();
        settle(2000);
        failing.show(host);
        video = startedVideo();
        // Two seconds passes the 1 s error point.
        play(2000);
        video.get().findViewById(R.id.dxf_close).performClick();
        printHits();

        ExampleHost.print("show: the rewarded ad again, not loaded");
        // rewarded was loaded only once and was shown and closed in the first scenario; the next
        // print shows whether show still starts an activity.
        rewarded.show(host);
        ExampleHost.print("show: activity started: " + (shadowOf(host).getNextStartedActivity() != null));
    }

    /** A VAST offer whose addresses are all served by the stand-in under /placement/. */
    static String vastOffer(String placement) {
        // Every media, tracking, impression, click and error address in the offer sits under this
        // per-placement prefix, so each hit can be traced to its placement.
        String base = server.baseUrl() + "/" + placement;
        // Only a few bytes are served as the mp4; playback itself comes from the ShadowMediaPlayer
        // info registered next for the same address.
        server.file("/" + placement + "/ad.mp4", "video".getBytes(StandardCharsets.UTF_8), "video/mp4");
        // the host's media player knows the served video as a device would: 5 s, its first frame drawn as it starts
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/ad.mp4"), info);
        StringBuilder tracking = new StringBuilder();
        // Each event gets its own address, base/t/event, so the recorded hits show which tracking
        // events fired.
        for (String event : new String[]{"creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile",
                "complete", "pause", "resume", "mute", "unmute", "skip", "close"}) {
            tracking.append("<Tracking event=\"").append(event).append("\">").append(base).append("/t/").append(event)
                    .append("</Tracking>");
        }
        // The 00:00:05 Duration matches the 5000 ms MediaInfo; [ERRORCODE] is the VAST macro that
        // the player replaces with the error code.
        String vast = "<VAST version=\"3.0\"><Ad id=\"" + placement + "\"><InLine><AdSystem>stand-in</AdSystem>"
                + "<AdTitle>example</AdTitle><Error><![CDATA[" + base + "/error?code=[ERRORCODE]]]></Error>"
                + "<Impression>" + base + "/imp</Impression><Creatives><Creative><Linear><Duration>00:00:05</Duration>"
                + "<TrackingEvents>" + tracking + "</TrackingEvents><VideoClicks><ClickThrough>" + base
                + "/landing</ClickThrough><ClickTracking>" + base + "/click</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
                + base + "/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        // JSONObject.quote escapes the XML so it can sit as a JSON string value in vast_content,
        // next to a bid of 2.0.
        return "{\"vast_content\":" + JSONObject.quote(vast) + ",\"bid\":2.0}";
    }

    /** The started ad activity, its texture view given a surface as a device's screen gives it. */
    static ActivityController<DXFVideoActivity> startedVideo() {
        // Consumes the host's next started intent, so each call needs a show or a close callback
        // that started a new activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ExampleHost.print("show: started " + intent.getComponent().getShortClassName());
        ActivityController<DXFVideoActivity> video = Robolectric.buildActivity(DXFVideoActivity.class, intent).setup();
        // Robolectric gives the TextureView no surface of its own; calling its listener with a
        // 1080x1920 surface does what a device screen does and lets the player draw.
        video.get().player.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        return video;
    }

    /** Lets the video play for ms: the progress timer ticks in real time, the player on the main looper's clock. */
    static void play(long ms) throws Exception {
        // Advances in 250 ms steps; for 5500 that is 22 steps, which gives 5.5 s of looper time
        // and about 4.8 s of real sleep.
        for (long t = 0; t < ms; t += 250) {
            Thread.sleep(220);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * Waits ms of real time in 100 ms slices and runs whatever is due on the main looper after
     * each slice, without moving its clock; replies from other threads get time to arrive.
     */
    static void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Settling first lets the layout pass caused by the size change run before the measured sizes
     * are read.
     */
    static void printFit(DXFVideoActivity video) throws Exception {
        settle(100);
        View texture = video.player.textureView;
        ExampleHost.print("show: the 1280x720 video in the " + video.player.getWidth() + "x" + video.player.getHeight()
                + " player is drawn " + texture.getMeasuredWidth() + "x" + texture.getMeasuredHeight());
    }

    /** Prints the addresses the stand-in recorded since the last print (tracking, media and image fetches). */
    static void printHits() throws Exception {
        // Waits one second so that tracking requests sent asynchronously reach the server before
        // its hits are read.
        settle(1000);
        List<String> hits = server.hits();
        // printedHits persists across calls, so each call prints only the hits added since the
        // last one.
        for (; printedHits < hits.size(); printedHits++) {
            ExampleHost.print("show: the stand-in recorded " + hits.get(printedHits));
        }
    }

    /**
     * Prints every rewarded callback; it is not final so the second scenario can subclass it to
     * show the next ad on close.
     */
    static class Rewarded implements RewardedVideoAdListener {
        public void onReward() { ExampleHost.print("show: onReward"); }
        public void onRewardedVideoAdClosed() { ExampleHost.print("show: onRewardedVideoAdClosed"); }
        public void onRewardedVideoAdFailed(AdError e) { ExampleHost.print("show: onRewardedVideoAdFailed " + e.getCode() + " " + e.getMessage()); }
        public void onRewardedVideoAdLoaded() { ExampleHost.print("show: onRewardedVideoAdLoaded"); }
        public void onRewardedVideoAdPlayClicked() { ExampleHost.print("show: onRewardedVideoAdPlayClicked"); }
        public void onRewardedVideoAdPlayEnd() { ExampleHost.print("show: onRewardedVideoAdPlayEnd"); }
        public void onRewardedVideoAdPlayFailed(AdError e) { ExampleHost.print("show: onRewardedVideoAdPlayFailed " + e.getCode() + " " + e.getMessage()); }
        public void onRewardedVideoAdPlayStart() { ExampleHost.print("show: onRewardedVideoAdPlayStart"); }
    }

    /**
     * Prints every interstitial callback with its error code and message where one is given.
     */
    static final class Interstitial implements InterstitialAdListener {
        public void onInterstitialAdClicked() { ExampleHost.print("show: onInterstitialAdClicked"); }
        public void onInterstitialAdClose() { ExampleHost.print("show: onInterstitialAdClose"); }
        public void onInterstitialAdLoadFail(AdError e) { ExampleHost.print("show: onInterstitialAdLoadFail " + e.getCode() + " " + e.getMessage()); }
        public void onInterstitialAdLoaded() { ExampleHost.print("show: onInterstitialAdLoaded"); }
        public void onInterstitialAdShow() { ExampleHost.print("show: onInterstitialAdShow"); }
        public void onInterstitialAdVideoEnd() { ExampleHost.print("show: onInterstitialAdVideoEnd"); }
        public void onInterstitialAdVideoError(AdError e) { ExampleHost.print("show: onInterstitialAdVideoError " + e.getCode() + " " + e.getMessage()); }
        public void onInterstitialAdVideoStart() { ExampleHost.print("show: onInterstitialAdVideoStart"); }
    }
}

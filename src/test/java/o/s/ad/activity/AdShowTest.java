/*
 * Loads rewarded and interstitial ads from the local ad server under Robolectric, shows them, and
 * checks two things: the listener callbacks recorded in order, and the tracking URLs the server
 * received. Each test queues an offer on the server and registers the matching video with
 * ShadowMediaPlayer. It then loads through the SDK, builds the activity that the host was asked to
 * start, and drives playback with play(). Progress timing runs in real time while the player
 * follows the main looper's clock, so play() interleaves sleeps with looper idling. JUnit makes a
 * new instance per test, so events starts empty each time.
 */
package o.s.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import adserver.AdServer;
import app.ads.AdError;
import app.ads.AdSdk;
import app.ads.InterstitialAd;
import app.ads.InterstitialAdListener;
import app.ads.RewardedVideoAd;
import app.ads.RewardedVideoAdListener;
import o.s.R;

/** Showing loaded rewarded and interstitial ads: the two ad activities, the player and the show tracking. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /**
     * Obtained from a shared accessor, so setUp resets it; hits() and requests() then hold only
     * this test's traffic.
     */
    private AdServer server;
    private Activity host;
    /**
     * Every listener callback appends a short name here. Tests compare the whole list's text, so
     * order and repeats both count.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AdServer.shared();
        server.reset();
        // A plain resumed activity; show(host) starts the ad activities from it, and tests read
        // their intents back through its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.getInstance().init(host.getApplicationContext(), "app-1");
    }

    // ---- helpers: offers as the stand-in serves them, the device's media player, and time ----

    private String vastOffer(String tag) {
        // Every tracking URL sits under this per-tag base, so hit(tag, path) can match one exact
        // URL.
        String b = server.baseUrl() + "/" + tag;
        StringBuilder tracking = new StringBuilder();
        // Each of the twelve VAST events gets its own URL, <base>/<tag>/t/<event>; for tag "rv"
        // the start event is <base>/rv/t/start.
        for (String e : new String[]{"creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete",
                "pause", "resume", "mute", "unmute", "skip", "close"}) {
            tracking.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(b).append("/t/").append(e)
                    .append("]]></Tracking>");
        }
        // A 4 s linear creative with a single progressive mp4 at <base>/<tag>/ad.mp4, which
        // media(tag) registers. The Error URL keeps the [ERRORCODE] macro, and the error test
        // expects the SDK to fill it, as in code=1007.
        String vast = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdSystem>stub</AdSystem><AdTitle>ad</AdTitle>"
                + "<Error><![CDATA[" + b + "/error?code=[ERRORCODE]]]></Error>"
                + "<Impression><![CDATA[" + b + "/imp]]></Impression><Creatives><Creative><Linear>"
                + "<Duration>00:00:04</Duration><TrackingEvents>" + tracking + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[" + b + "/landing]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + b + "/click]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
                + "<![CDATA[" + b + "/ad.mp4]]></MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
        // JSONObject.quote escapes the XML into a JSON string, including the slash in closing
        // tags, so "</MediaFiles>" becomes "<\/MediaFiles>" inside the offer.
        return "{\"vast_content\":" + org.json.JSONObject.quote(vast) + ",\"bid\":1.5}";
    }

    /** The served video as the device's media player knows it: 4 s, its first frame drawn as it starts. */
    private ShadowMediaPlayer.MediaInfo media(String tag) {
        // The key must equal the MediaFile URL in the VAST exactly, or the shadow player finds no
        // media info for the data source the SDK sets.
        DataSource source = DataSource.toDataSource(server.baseUrl() + "/" + tag + "/ad.mp4");
        // Registers only once, so events a test scheduled on the info before loading survive;
        // loadedRewarded calls media(tag) again, and a fresh info would drop them.
        if (ShadowMediaPlayer.getMediaInfo(source) == null) {
            // 4000 ms long with no preparation delay, matching the 00:00:04 Duration in the VAST.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(4000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            ShadowMediaPlayer.addMediaInfo(source, info);
        }
        return ShadowMediaPlayer.getMediaInfo(source);
    }

    /**
     * Polls for up to 10 s of real time. Each round sleeps 20 ms for background work such as HTTP
     * calls to the server, then runs due main-looper tasks so posted callbacks land.
     */
    private void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Checked after the condition, so a condition already true returns at once without
            // idling the looper.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Plays for the given media time: the progress timer runs in real time, the player on the main looper's clock. */
    private void play(long ms) throws Exception {
        // Works in 250 ms looper steps, each after 220 ms of real sleep, and rounds up to whole
        // steps. For example, play(4500) takes 18 steps, which is 4.5 s of player time and about 4
        // s of real time.
        for (long t = 0; t < ms; t += 250) {
            Thread.sleep(220);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private boolean hit(String tag, String path) {
        // Compares whole URLs, so a query must match too, as in "/error?code=1007".
        return server.hits().contains(server.baseUrl() + "/" + tag + path);
    }

    /** Shows the ad the host started; the texture view gets its surface as on a device's screen. */
    private ActivityController<DXFVideoActivity> startedVideo() {
        // Taking the intent consumes it, so every show must be followed by exactly one read, or
        // the next read returns the wrong intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DXFVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DXFVideoActivity> controller = Robolectric.buildActivity(DXFVideoActivity.class, intent).setup();
        // Calls the view's own surface listener so the player's handler runs, here with a
        // 1080x1920 surface.
        controller.get().player.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        return controller;
    }

    private RewardedVideoAd loadedRewarded(String tag) throws Exception {
        // Type 0 marks the offer as rewarded; the interstitial tests use 1.
        server.offer(tag, 0, vastOffer(tag));
        media(tag);
        RewardedVideoAd ad = new RewardedVideoAd(host, tag);
        ad.setListener(new Rewarded());
        // Counts earlier "loaded" events first, so a second load in the same test waits for its
        // own callback and not the previous one.
        int loaded = Collections.frequency(events, "loaded");
        ad.load();
        until(() -> Collections.frequency(events, "loaded") > loaded);
        return ad;
    }

    // ---- the jobs ----

    @Test
    public void rewardedVastPlaysRewardsAndCloses() throws Exception {
        RewardedVideoAd ad = loadedRewarded("rv");
        ad.show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        // Runs past the 4 s video so the quartile, complete and reward steps all happen before
        // close.
        play(4500);
        until(() -> hit("rv", "/t/complete"));
        // The reward comes after the end of playback and before any close.
        assertEquals("[loaded, start, end, reward]", events.toString());
        for (String path : new String[]{"/imp", "/t/creativeView", "/t/start", "/t/firstQuartile", "/t/midpoint",
                "/t/thirdQuartile"}) {
            assertTrue(path, hit("rv", path));
        }
        video.get().findViewById(R.id.dxf_close).performClick();
        until(() -> hit("rv", "/t/close"));
        assertEquals("[loaded, start, end, reward, closed]", events.toString());
        assertFalse(ad.isReady());
        assertTrue(video.get().isFinishing());
        // Reloading after the show must make a new request. requests().size() reaching 2 shows the
        // shown ad was not reused.
        ad.load();
        until(() -> server.requests().size() == 2 && ad.isReady());
    }

    @Test
    public void interstitialVastPlaysWithInterstitialCallbacks() throws Exception {
        // Type 1 serves the same VAST as an interstitial offer.
        server.offer("iv", 1, vastOffer("iv"));
        media("iv");
        InterstitialAd ad = new InterstitialAd(host, "iv");
        ad.setListener(new Interstitial());
        ad.load();
        until(() -> events.contains("loaded"));
        ad.show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(4500);
        video.get().findViewById(R.id.dxf_close).performClick();
        // Tracking requests finish asynchronously in no fixed order, so the wait covers all three.
        until(() -> hit("iv", "/t/close") && hit("iv", "/t/complete") && hit("iv", "/t/start"));
        // The interstitial listener reports show, video start, video end and close, with no reward
        // step.
        assertEquals("[loaded, show, videoStart, videoEnd, close]", events.toString());
        assertFalse(ad.isReady());
    }

    @Test
    public void h5OffersShowClickAndClose() throws Exception {
        // Round 0 uses a rewarded ad and round 1 an interstitial, both with the same H5 offer that
        // carries impression and click callback URLs.
        for (int vtype = 0; vtype < 2; vtype++) {
            String tag = "h5" + vtype;
            String b = server.baseUrl() + "/" + tag;
            server.offer(tag, vtype, "{\"h5\":{\"html\":\"<html><body><a href='x'>ad</a></body></html>\"},\"bid\":1,"
                    + "\"thd_imp_cb_urls\":[\"" + b + "/imp\"],\"thd_click_cb_urls\":[\"" + b + "/click\"]}");
            // Only one of the two ads is built per round; the other stays null and the branches
            // below choose by that.
            RewardedVideoAd rewarded = vtype == 0 ? new RewardedVideoAd(host, tag) : null;
            InterstitialAd interstitial = vtype == 1 ? new InterstitialAd(host, tag) : null;
            if (rewarded != null) {
                rewarded.setListener(new Rewarded());
                rewarded.load();
            } else {
                interstitial.setListener(new Interstitial());
                interstitial.load();
            }
            // events is cleared at the end of each round, so this waits for this round's load.
            until(() -> events.contains("loaded"));
            if (rewarded != null) {
                rewarded.show(host);
            } else {
                interstitial.show(host);
            }
            // H5 offers open DXFInterstitialActivity, not the video activity.
            Intent intent = shadowOf(host).getNextStartedActivity();
            DXFInterstitialActivity page = Robolectric.buildActivity(DXFInterstitialActivity.class, intent).setup().get();
            assertEquals(page.pageContainer, page.page.getParent());
            // Calls the page's WebViewClient as a tapped link would; the landing URL must then
            // open as the data of a new activity.
            shadowOf(page.page).getWebViewClient().shouldOverrideUrlLoading(page.page, b + "/landing");
            assertEquals(b + "/landing", shadowOf(host).getNextStartedActivity().getDataString());
            page.findViewById(R.id.dxf_close).performClick();
            until(() -> hit(tag, "/imp") && hit(tag, "/click"));
            // The rewarded listener reports the show as start and the close as closed; the
            // interstitial reports show and close.
            assertEquals(vtype == 0 ? "[loaded, start, clicked, closed]" : "[loaded, show, clicked, close]",
                    events.toString());
            assertTrue(page.isFinishing());
            events.clear();
        }
    }

    @Test
    public void clickThroughOpensLandingAndTracks() throws Exception {
        loadedRewarded("ck").show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(1000);
        // Tapping the player area opens the ClickThrough URL and fires ClickTracking. No end
        // comes, because only 1 s has played.
        video.get().playerContainer.performClick();
        assertEquals(server.baseUrl() + "/ck/landing", shadowOf(host).getNextStartedActivity().getDataString());
        until(() -> hit("ck", "/click"));
        assertEquals("[loaded, start, clicked]", events.toString());
    }

    @Test
    public void pauseMuteAndSkipTrackAndResumeContinues() throws Exception {
        loadedRewarded("ps").show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(1500);
        // Pausing the activity must hold the player's position through the next second of looper
        // time.
        video.pause();
        // The player is read from a single shared PlaybackController instance, not from the
        // activity.
        MediaPlayer player = ads.core.PlaybackController.getInstance().mediaPlayer;
        int pausedAt = player.getCurrentPosition();
        play(1000);
        assertEquals(pausedAt, player.getCurrentPosition());
        video.resume();
        play(500);
        // After play(500) the position has moved on, and the bound allows one 250 ms step beyond
        // the 500 played.
        assertTrue(player.getCurrentPosition() > pausedAt && player.getCurrentPosition() <= pausedAt + 750);
        video.get().findViewById(R.id.dxf_mute).performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0);
        // Skipping closes the ad without complete, end or reward tracking, so only closed follows
        // start.
        video.get().findViewById(R.id.dxf_skip).performClick();
        until(() -> hit("ps", "/t/pause") && hit("ps", "/t/resume") && hit("ps", "/t/mute") && hit("ps", "/t/skip")
                && hit("ps", "/t/close"));
        assertEquals("[loaded, start, closed]", events.toString());
        assertFalse(hit("ps", "/t/complete"));
    }

    @Test
    public void mediaErrorFailsOnceWithErrorTracking() throws Exception {
        // The error is scheduled 1000 ms into playback, before loading; media() later returns this
        // same info.
        media("er").scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        loadedRewarded("er").show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(2000);
        until(() -> hit("er", "/error?code=1007"));
        // Exactly one playFailed event with 1007. The same code replaces [ERRORCODE] in the error
        // URL.
        assertEquals("[loaded, start, playFailed 1007]", events.toString());
        // The close control is shown after the failure.
        assertEquals(View.VISIBLE, video.get().closeView.getVisibility());
    }

    @Test
    public void theVideoIsFittedToThePlayer() throws Exception {
        loadedRewarded("fit").show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(500);
        // the device's decoder reports a 1280x720 video; the player fills Robolectric's 320x470 screen
        MediaPlayer player = ads.core.PlaybackController.getInstance().mediaPlayer;
        // The listener the SDK set is read from the MediaPlayer's private field and called as the
        // decoder would call it.
        MediaPlayer.OnVideoSizeChangedListener sizes = ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
        sizes.onVideoSizeChanged(player, 1280, 720);
        shadowOf(Looper.getMainLooper()).idle();
        ads.core.AspectTextureView texture = video.get().player.textureView;
        // Fitting 1280x720 to the 320 px width scales it by 0.25, giving 320x180.
        assertEquals("320x180", texture.getMeasuredWidth() + "x" + texture.getMeasuredHeight());
        // turned a quarter, in each display type: 0 fits, 1 takes the player's shape, 2 fills and crops, 3 keeps its size
        texture.setRotation(90);
        List<String> measured = new ArrayList<>();
        for (int type = 0; type < 4; type++) {
            texture.setVideoImageDisplayType(type);
            // The new display type only takes effect after a fresh layout pass, which the looper
            // idle then runs.
            texture.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
            measured.add(texture.getMeasuredWidth() + "x" + texture.getMeasuredHeight());
        }
        // With the quarter turn the bounds swap to 470x320. Fitting gives 470·720/1280 ≈ 264, and
        // filling gives 320·1280/720 ≈ 569.
        assertEquals("[470x264, 470x319, 569x320, 1280x720]", measured.toString());
    }

    @Test
    public void theNextAdShownFromACloseCallbackPlaysToItsEnd() throws Exception {
        RewardedVideoAd second = loadedRewarded("n2");
        RewardedVideoAd first = loadedRewarded("n1");
        // Replaces first's listener with one that shows the second ad from inside the close
        // callback. Rewarded is left non-final so it can be subclassed here.
        first.setListener(new Rewarded() {
            @Override
            public void onRewardedVideoAdClosed() {
                super.onRewardedVideoAdClosed();
                second.show(host);
            }
        });
        first.show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(4500);
        video.get().findViewById(R.id.dxf_close).performClick();
        // The closed activity pauses before the next one starts. Its later destroy must not stop
        // the second ad, which the wait for n2's complete checks.
        video.pause();
        ActivityController<DXFVideoActivity> next = startedVideo();   // as Android: the next one starts,
        video.stop().destroy();                                        // then the closed one goes
        play(4500);
        until(() -> hit("n2", "/t/complete"));
        assertEquals("[loaded, loaded, start, end, reward, closed, start, end, reward]", events.toString());
        next.get().findViewById(R.id.dxf_close).performClick();
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void aRotationKeepsTheAdPlaying() throws Exception {
        RewardedVideoAd ad = loadedRewarded("ro");
        ad.show(host);
        ActivityController<DXFVideoActivity> video = startedVideo();
        play(1500);
        // Switching to landscape and applying the configuration change must keep playback going.
        // The start tracking must also fire only once, as the last assertion counts.
        RuntimeEnvironment.setQualifiers("+land");
        video.configurationChange();
        play(3000);
        until(() -> hit("ro", "/t/complete"));
        video.get().findViewById(R.id.dxf_close).performClick();
        until(() -> hit("ro", "/t/close"));
        assertEquals("[loaded, start, end, reward, closed]", events.toString());
        assertEquals(1, Collections.frequency(server.hits(), server.baseUrl() + "/ro/t/start"));
    }

    /**
     * No load is made, so both shows fail at once with 1010, with no waiting and no activity
     * started.
     */
    @Test
    public void showingAnAdThatIsNotReadyFails1010() {
        RewardedVideoAd rewarded = new RewardedVideoAd(host, "nr");
        rewarded.setListener(new Rewarded());
        rewarded.show(host);
        InterstitialAd interstitial = new InterstitialAd(host, "nr");
        interstitial.setListener(new Interstitial());
        interstitial.show(host);
        assertEquals("[playFailed 1010, videoError 1010]", events.toString());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    // ---- the error paths and slips the jobs rest on ----

    @Test
    public void vastWithoutMediaFileFailsToLoad() throws Exception {
        // The regex matches the escaped "<\/MediaFiles>" that quote() produced and removes the
        // only media file, so loading fails with 1010.
        server.offer("nm", 0, vastOffer("nm").replaceAll("<MediaFiles>.*<\\\\/MediaFiles>", ""));
        RewardedVideoAd ad = new RewardedVideoAd(host, "nm");
        ad.setListener(new Rewarded());
        ad.load();
        until(() -> !events.isEmpty());
        assertEquals("[failed 1010]", events.toString());
        assertFalse(ad.isReady());
    }

    @Test
    public void progressGoesOnAfterBufferingAndEndsAtTheVideosLength() throws Exception {
        // 200 ms of buffering is scheduled from 1000 ms, before load, on the same info
        // loadedRewarded will reuse.
        ShadowMediaPlayer.MediaInfo info = media("bf");
        info.scheduleInfoAtOffset(1000, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        info.scheduleInfoAtOffset(1200, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        loadedRewarded("bf").show(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Builds the recording subclass from the intent in place of the DXFVideoActivity it names,
        // so progress steps can be read.
        Recording video = Robolectric.buildActivity(Recording.class, intent).setup().get();
        video.player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        // 3.4 s of looper time passes the third quartile at 3 s but not the 4 s end; one more
        // second must bring the last progress to 4 of 4.
        play(3400);
        until(() -> hit("bf", "/t/thirdQuartile"));
        assertFalse(hit("bf", "/t/complete"));
        play(1000);
        assertEquals("4/4", video.last);
    }

    /** The video activity, noting the last progress step's position and length (in seconds). */
    public static class Recording extends DXFVideoActivity {
        /**
         * Null until the first progress callback, then the latest "current/total" pair.
         */
        String last;

        @Override
        public void onPlaybackProgress(int step, int currentSec, int totalSec) {
            super.onPlaybackProgress(step, currentSec, totalSec);
            last = currentSec + "/" + totalSec;
        }
    }

    /**
     * Records each interstitial callback by name, and load or video errors with their code.
     */
    final class Interstitial implements InterstitialAdListener {
        public void onInterstitialAdClicked() { events.add("clicked"); }
        public void onInterstitialAdClose() { events.add("close"); }
        public void onInterstitialAdLoadFail(AdError e) { events.add("loadFail " + e.getCode()); }
        public void onInterstitialAdLoaded() { events.add("loaded"); }
        public void onInterstitialAdShow() { events.add("show"); }
        public void onInterstitialAdVideoEnd() { events.add("videoEnd"); }
        public void onInterstitialAdVideoError(AdError e) { events.add("videoError " + e.getCode()); }
        public void onInterstitialAdVideoStart() { events.add("videoStart"); }
    }

    /**
     * Records each rewarded callback by name, and failures with their code.
     */
    class Rewarded implements RewardedVideoAdListener {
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

/*
 * Covers the entry points Unity calls and several utilities. DXFUnity's static calls change
 * AdManager's fields and UnityBridge's flag. DebugLog writes to the Unity tag only while that flag
 * is on. NativeBridge's three forms, the FileTextKt text helpers and the user agent are checked as
 * well. Settings that must reach the server are checked in the phead of the next offer request,
 * which nextOfferRequest triggers by loading a rewarded ad. After each test the static flags and
 * the channel are switched off, because singletons keep their state between tests.
 */
package app.debuglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebSettings;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLog;

import adserver.AdServer;
import ads.core.AdManager;
import ads.core.DeviceInfo;
import app.ads.RewardedVideoAd;
import app.fileio.FileTextKt;
import app.sdk.alaz.acallb.OnJniCallback;
import app.solvodor.jni.NativeBridge;
import app.webview.UserAgentHelper;
import o.s.max.adapter.DXFUnity;

/** Unity's entry points (DXFUnity, UnityBridge, DebugLog) and the utilities: NativeBridge, the file helpers, the user agent. */
@RunWith(RobolectricTestRunner.class)
public class UnityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void switchesOff() {
        // These settings are process-wide, so a flag left on would change the log assertions of
        // later tests.
        DXFUnity.setLogDebug(false);
        DXFUnity.setAdDebug(false);
        DXFUnity.setChannel(null);
    }

    /** Loads a rewarded ad as an app would and gives the offer request's phead the ad server received. */
    private static JSONObject nextOfferRequest(Activity activity) throws Exception {
        AdServer server = AdServer.shared();
        server.reset();
        new RewardedVideoAd(activity, "unity-rv").load();
        long end = System.currentTimeMillis() + 10000;
        while (server.requests().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return server.requests().get(0).getJSONObject("phead");
    }

    @Test
    public void unityCallsInitTheSdkAndSwitchItsSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // DXFUnity.init takes the activity from UnityPlayer.currentActivity, so it has to be set
        // first.
        UnityPlayer.currentActivity = activity;
        AdManager sdk = AdManager.getInstance();
        AdServer.shared(); // before init, which reads the report address once
        DXFUnity.init("unity-app-1");
        assertTrue(sdk.initialized);
        assertEquals("unity-app-1", sdk.appId);

        DXFUnity.setChannel("unity-ch");
        // The channel set through Unity is sent in phead as ch.
        assertEquals("unity-ch", nextOfferRequest(activity).getString("ch"));

        DXFUnity.setAdDebug(true);
        DXFUnity.setLogDebug(true);
        // setAdDebug sets debugMode; setLogDebug sets both logEnabled and the bridge's enabled
        // flag, and switching it off clears both.
        assertTrue(sdk.debugMode);
        assertTrue(sdk.logEnabled);
        assertTrue(UnityBridge.instance.enabled);
        DXFUnity.setLogDebug(false);
        assertFalse(sdk.logEnabled);
        assertFalse(UnityBridge.INSTANCE.enabled);
    }

    private static List<String> unityLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The prefix is the priority number, so INFO appears as 4.
            lines.add(item.type + " " + item.msg);
        }
        return lines;
    }

    @Test
    public void logWithCallerWritesOneLineOnlyWhileTheFlagIsOn() {
        DebugLog.logWithCaller("off");
        assertTrue(unityLines().isEmpty());

        DXFUnity.setLogDebug(true);
        DebugLog.logWithCaller("hello");
        DebugLog.logWithCaller(null);
        List<String> lines = unityLines();
        assertEquals(2, lines.size());
        // Matches "4 [thread id][][Class.method]:" where the caller part allows $ and angle
        // brackets, so inner classes and constructors match too.
        String prefix = "4 \\[" + Thread.currentThread().getId() + "\\]\\[\\]\\[[\\w$]+\\.[\\w$<>]+\\]:";
        assertTrue(lines.get(0), lines.get(0).matches(prefix + "hello"));
        // A null message still writes the prefix on its own.
        assertTrue(lines.get(1), lines.get(1).matches(prefix));

        DXFUnity.setLogDebug(false);
        DebugLog.logWithCaller("off again");
        // Once the flag is off again, nothing is added.
        assertEquals(2, unityLines().size());
    }

    @Test
    public void nativeBridgeRunsItsThreeForms() {
        // The two-string form returns a fixed value, the callback form passes "6666" to the
        // callback, and the null-callback and three-argument forms only have to return without
        // throwing.
        assertEquals("大妹子", NativeBridge.getName("a", "b"));
        final List<String> got = new ArrayList<>();
        NativeBridge.getName("a", got::add);
        assertEquals(Arrays.asList("6666"), got);
        NativeBridge.getName("a", (OnJniCallback) null);
        NativeBridge.getName("a", "b", 1);
    }

    @Test
    public void fileHelpersWriteAndReadBackTheText() throws Exception {
        File f = tmp.newFile("notes.txt");
        assertTrue(FileTextKt.isFileEmpty(f));
        // With mask 0 the given charset is used for both writing and reading, so UTF-16
        // round-trips the umlaut and the ß.
        FileTextKt.writeText(f, "grüße\nzwei", StandardCharsets.UTF_16, 0, null);
        assertFalse(FileTextKt.isFileEmpty(f));
        assertEquals("grüße\nzwei", FileTextKt.readText(f, StandardCharsets.UTF_16));
        assertEquals(Arrays.asList("grüße", "zwei"), FileTextKt.readLines(f, StandardCharsets.UTF_16, 0, null));

        // A set mask bit means the charset was left to its default, UTF-8, whatever is passed.
        FileTextKt.writeText(f, "grüße", StandardCharsets.UTF_16, 2, null);
        assertEquals("grüße", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        // With mask 1 the null charset is ignored and UTF-8 is used.
        assertEquals("grüße", FileTextKt.readTextWithDefaults(f, null, 1, null));
        assertEquals(Arrays.asList("grüße"), FileTextKt.readLines(f, StandardCharsets.UTF_16, 1, null));
        // Reading the UTF-8 bytes as ISO-8859-1 turns each of ü and ß into two characters, which
        // proves the file was written in UTF-8.
        assertEquals("gr\u00c3\u00bc\u00c3\u009fe", FileTextKt.readTextWithDefaults(f, StandardCharsets.ISO_8859_1, 0, null));

        // Only the last extension is removed; a name without a dot is returned whole.
        assertEquals("b.tar", FileTextKt.getBaseName(new File("a/b.tar.gz")));
        assertEquals("README", FileTextKt.getBaseName(new File("a/README")));
    }

    @Test
    public void userAgentIsThePlatformDefaultAndOfferRequestsSendIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String ua = UserAgentHelper.getUserAgent(activity.getApplicationContext());
        assertFalse(ua.isEmpty());
        // The helper returns the platform default exactly, and DeviceInfo reports the same value.
        assertEquals(WebSettings.getDefaultUserAgent(activity), ua);
        assertEquals(ua, DeviceInfo.getUserAgent(activity));
        AdServer.shared(); // before init, which reads the report address once
        AdManager.getInstance().init(activity, "unity-app");
        // The offer request carries it in phead as ua.
        assertEquals(ua, nextOfferRequest(activity).getString("ua"));
    }
}

/*
 * Exercises the SDK's Unity-facing entry points under Robolectric. DXFUnity's static setters are
 * checked against the fields of the shared AdManager. One rewarded load then shows the channel and
 * user agent that the offer request sends. The Unity debug log is written with the flag on and off
 * and read back from ShadowLog's Unity tag. Finally the FileTextKt file helpers and the
 * NativeBridge overloads are called, and each result is printed.
 */
package example;

import static example.ExampleHost.print;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;

import adserver.AdServer;
import ads.core.AdManager;
import app.ads.RewardedVideoAd;
import app.debuglog.DebugLog;
import app.debuglog.UnityBridge;
import app.fileio.FileTextKt;
import app.solvodor.jni.NativeBridge;
import app.webview.UserAgentHelper;
import o.s.max.adapter.DXFUnity;

/** Unity's part: DXFUnity's statics, the Unity debug log, and the utility classes. */
class UnityExample {
    static void run() throws Exception {
        AdServer server = AdServer.shared();
        // The Unity player sets the activity it runs in before any script calls the SDK.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        AdManager sdk = AdManager.getInstance();

        DXFUnity.init("unity-app");
        print("unity: DXFUnity.init(\"unity-app\") -> initialized=" + sdk.initialized + ", appId=" + sdk.appId);
        DXFUnity.setAdDebug(true);
        print("unity: DXFUnity.setAdDebug(true) -> debugMode=" + sdk.debugMode);
        DXFUnity.setChannel("unity-channel");
        print("unity: DXFUnity.setChannel(\"unity-channel\") -> channel=" + sdk.channel);
        DXFUnity.setLogDebug(true);
        print("unity: DXFUnity.setLogDebug(true) -> logEnabled=" + sdk.logEnabled + ", UnityBridge.enabled=" + UnityBridge.instance.enabled);

        // Counts the requests the server already holds, so the loop below can wait for exactly the
        // one this load sends.
        int sent = server.requests().size();
        new RewardedVideoAd(activity, "unity-rv").load();
        // Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each time, until
        // a new request appears.
        for (int i = 0; i < 500 && server.requests().size() == sent; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Index sent is the first request after the earlier count, which is this load's offer
        // request.
        JSONObject phead = server.requests().get(sent).getJSONObject("phead");
        print("unity: the next offer request sends ch=" + phead.optString("ch") + ", ua=" + phead.optString("ua"));
        print("unity: UserAgentHelper.getUserAgent -> " + UserAgentHelper.getUserAgent(activity));

        DebugLog.logWithCaller("hello from Unity");
        DXFUnity.setLogDebug(false);
        DebugLog.logWithCaller("not written: the flag is off");
        // Only items tagged Unity are printed, so whether the second message appears shows the
        // effect of the flag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            print("unity: log Unity: " + item.msg);
        }

        File file = File.createTempFile("unity-notes", ".txt");
        print("unity: isFileEmpty(new file) -> " + FileTextKt.isFileEmpty(file));
        // Unity leaves the charset to its default (mask bit 2 for writeText, 1 for the reads): UTF-8.
        FileTextKt.writeText(file, "erste Zeile\nzweite Zeile äöü", null, 2, null);
        print("unity: readText -> " + FileTextKt.readText(file, StandardCharsets.UTF_8).replace("\n", "\\n"));
        print("unity: readLines -> " + FileTextKt.readLines(file, null, 1, null));
        print("unity: readTextWithDefaults -> " + FileTextKt.readTextWithDefaults(file, null, 1, null).length() + " chars");
        // getBaseName on a/b.tar.gz shows how the helper treats a name with two dots.
        print("unity: isFileEmpty -> " + FileTextKt.isFileEmpty(file) + ", getBaseName(" + file.getName() + ") -> "
                + FileTextKt.getBaseName(file) + ", getBaseName(a/b.tar.gz) -> " + FileTextKt.getBaseName(new File("a/b.tar.gz")));
        file.delete();

        print("unity: NativeBridge.getName(a, b) -> " + NativeBridge.getName("a", "b"));
        // This overload delivers its result to the lambda instead of returning it.
        NativeBridge.getName("a", value -> print("unity: NativeBridge callback -> " + value));
        NativeBridge.getName("a", "b", 1);
        print("unity: NativeBridge.getName(a, b, 1) returned");
    }
}

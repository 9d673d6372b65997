/*
 * Drives the H5 reward page through three scenarios under Robolectric. The first is an app launch
 * with a countdown, a stay dialog and a double-reward dialog; the second is a JSON launch from
 * Unity with custom coin icons and an early exit; the third is a page whose back key is answered
 * through JavaScript. Each launch goes through MXWebSDK, and then startPage takes the intent that
 * was started and builds MXWebActivity from it. Time moves only when idle advances the main
 * looper, and every idle drains and prints the activities started meanwhile. LISTENER prints every
 * tracking callback.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import com.mx.h5.MXH5Bean;
import com.mx.h5.MXWebActivity;
import com.mx.h5.MXWebSDK;
import com.mx.h5.bridge.AdWinBridge;
import com.mx.h5.bridge.OkSpinBridge;
import com.mx.h5.listener.MXTrackListener;
import com.mxy.h5.R;
import com.unity3d.player.UnityPlayer;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The H5 reward page, as an app and as Unity open it. */
class H5Example {
    /**
     * A dynamic proxy implements every MXTrackListener method at once, so any callback the SDK
     * makes is printed without listing the methods here.
     */
    private static final MXTrackListener LISTENER = (MXTrackListener) Proxy.newProxyInstance(
            MXTrackListener.class.getClassLoader(), new Class<?>[]{MXTrackListener.class}, (proxy, m, args) -> {
                // Methods declared by Object are not printed. equals compares by identity, and the
                // others return 0.
                if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : 0;
                // null args means a callback with no parameters, which is printed as ().
                print("callback " + m.getName() + (args == null ? "()" : Arrays.toString(args)));
                return null;
            });

    static void run() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The browser is registered for http, https and market before any page opens, so the link
        // intents below have an activity to resolve to.
        installBrowser(app);

        // 1. An app opens the page; the page counts down, offers to stay, then offers the double reward.
        MXH5Bean bean = bean("adwin", 0);
        // Robolectric does not launch started activities itself, so startPage takes the intent
        // this call started and builds MXWebActivity from it.
        MXWebSDK.Companion.openH5Url(app, bean, LISTENER);
        ActivityController<MXWebActivity> page = startPage();
        MXWebActivity a = page.get();
        print("countdown " + a.getCountDownTv().getText() + ", close icon shown " + a.getCloseIv().isShown()
                + ", title " + a.getTitleTv().getText());
        // The bean sets showCloseBtnTime to 5000 ms, so after five looper seconds the countdown
        // and close-icon state are printed again.
        idle(5);
        print("after 5s: countdown shown " + a.getCountDownTv().isShown() + ", close icon shown " + a.getCloseIv().isShown());
        // rewardTime is 15000 ms and only 5 s have passed, so this close is followed by reading
        // the stay dialog rather than the page finishing.
        a.getCloseIv().performClick();   // before the reward time
        idle(0);
        Dialog stay = ShadowDialog.getLatestDialog();
        print("stay dialog: " + text(stay, R.id.mxTitleTv) + " | " + text(stay, R.id.mxContentTv) + " | "
                + text(stay, R.id.mxCoinTv) + " | button " + text(stay, R.id.mxClickIv));
        stay.findViewById(R.id.mxClickIv).performClick();   // stay
        idle(0);
        // page() runs with the looper held at about 5 s, so everything the page does happens while
        // the reward countdown is still going.
        page(a);
        // Ten more seconds brings the total to 15 s, the bean's rewardTime, and showDoubleDialog
        // is 1, so the latest dialog is then read as the double-reward one.
        idle(10);
        Dialog twice = ShadowDialog.getLatestDialog();
        print("title " + a.getTitleTv().getText() + "; double dialog: " + text(twice, R.id.o) + " | " + text(twice, R.id.c)
                + " | " + text(twice, R.id.h) + " " + text(twice, R.id.q) + " = " + text(twice, R.id.r)
                + " | " + text(twice, R.id.e) + " / " + text(twice, R.id.f));
        twice.findViewById(R.id.f).performClick();   // go
        // The bean's doubleRewardTime is 3000 ms, so three seconds of idle cover the extra reading
        // time before the second close.
        idle(3);
        a.getCloseIv().performClick();   // after the reward time
        idle(0);
        print("page finishing " + a.isFinishing());
        // Taking the controller through pause, stop and destroy runs the activity's teardown,
        // which the next print checks on the web view.
        page.pause().stop().destroy();
        ShadowWebView web = shadowOf(a.getMxWebView());
        // A null interface under the name android means the bridge was removed during teardown.
        print("destroyed: web view destroyed " + web.wasDestroyCalled() + ", bridge removed " + (web.getJavascriptInterface("android") == null));

        // 2. Unity opens a page from its activity, with its own coin icons; closing early and leaving.
        MXWebSDK.Companion.setSmallIcon(png(7));
        MXWebSDK.Companion.setBigIcon(png(9));
        // The Unity entry point is handed no activity of its own, so currentActivity is set before
        // the call and cleared after the page is destroyed.
        UnityPlayer.currentActivity = app;
        // The JSON keys match MXH5Bean's setters. showCloseBtnTime 0 leaves no delay before the
        // close icon, and {gaid}, {time} and {cash} appear inside the URL and texts.
        MXWebSDK.Companion.openH5UrlFromUnity("{\"webUrl\":\"https://h5.example.com/task?google_adv_id={gaid}\",\"gaId\":\"unity-gaid\","
                + "\"h5Title\":\"Read {time}\",\"rewardTime\":15000,\"showCloseBtnTime\":0,\"reward\":2,\"rewardType\":2,"
                + "\"friendlyName\":\"okspin\",\"stayTitle\":\"Leave now?\",\"stayContent\":\"You lose {cash} coins\","
                + "\"stayBtnContent\":\"Keep reading\"}", LISTENER);
        page = startPage();
        a = page.get();
        ((OkSpinBridge) shadowOf(a.getMxWebView()).getJavascriptInterface("H5Ad")).openBrowser("https://okspin.example.com/play");
        // The bridge method is called directly under the name H5Ad, as the page's script would
        // call it. One second of idle then lets any intent it started be printed.
        idle(1);
        a.getCloseIv().performClick();
        idle(0);
        stay = ShadowDialog.getLatestDialog();
        print("stay dialog icon " + iconSize((ImageView) stay.findViewById(R.id.mxIconIv)) + " (the big icon is 9x9)");
        // mxCloseIv is the leave choice, as opposed to mxClickIv, which was used to stay in the
        // first scenario.
        stay.findViewById(R.id.mxCloseIv).performClick();   // leave
        idle(0);
        print("page finishing " + a.isFinishing());
        page.pause().stop().destroy();
        UnityPlayer.currentActivity = null;
        MXWebSDK.Companion.setSmallIcon(null);
        MXWebSDK.Companion.setBigIcon(null);

        // 3. A YeahMobi page: the hardware back key asks the page's own back button.
        MXWebSDK.Companion.openH5Url(app, bean("yeahmobi", 1), LISTENER);
        page = startPage();
        a = page.get();
        // With rewardType 1 the back key is read through the JavaScript the page evaluates, which
        // the next print shows.
        a.onBackPressed();
        ShadowWebView web3 = shadowOf(a.getMxWebView());
        print("evaluated " + web3.getLastEvaluatedJavascript());
        // Answering the pending evaluation callback with true hands the page's reply back to the
        // activity, and the second print shows what it evaluated after that.
        web3.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        print("evaluated " + web3.getLastEvaluatedJavascript());
        page.pause().stop().destroy();
        idle(0);
    }

    /**
     * Every scenario except the Unity one starts from these values, and only friendlyName and
     * rewardType vary. Times are in milliseconds: the reward comes after 15 s, the close icon
     * appears after 5 s, and the double reward takes 3 s more at rate 3.
     */
    private static MXH5Bean bean(String friendlyName, int rewardType) {
        MXH5Bean b = new MXH5Bean();
        b.setWebUrl("https://h5.example.com/task?gaid={gaid}");
        b.setGaId("38400000-8cf0-11bd-b23e-10b96e40000d");
        b.setH5Title("Read for {time} to earn your coins");
        b.setRewardTime(15000);
        b.setShowCloseBtnTime(5000);
        b.setReward(1.5f);
        b.setRewardType(rewardType);
        b.setFriendlyName(friendlyName);
        b.setStayTitle("Leave now?");
        b.setStayContent("Stay a little and get {cash} coins");
        b.setStayBtnContent("Keep reading");
        b.setShowDoubleDialog(1);
        b.setDoubleRate(3);
        b.setDoubleTitle("Triple your reward");
        b.setDoubleContent("Read one more page for {cash}");
        b.setDoubleGiveUpText("No thanks");
        b.setDoubleGoText("Go");
        b.setDoubleRewardTime(3000);
        return b;
    }

    /** What the page does: the address loaded, a touch, the links it follows, a download, its bridge, an error. */
    private static void page(MXWebActivity a) throws Exception {
        // The URL last loaded is reused for onPageFinished and for the error requests, so both
        // refer to the page's own address.
        WebView web = a.getMxWebView();
        ShadowWebView shadow = shadowOf(web);
        String loaded = shadow.getLastLoadedUrl();
        print("web view loads " + loaded);
        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(web, loaded);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is dispatched as the user's touch, with no ACTION_UP
        // after it.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The four links are a plain in-page link, one carrying lz_open_browser=1, a market link
        // and an .apk. Each override result is printed together with the activities it started.
        for (String link : new String[]{"https://h5.example.com/next", "https://h5.example.com/out?lz_open_browser=1",
                "market://details?id=com.example.game", "https://cdn.example.com/game.apk"}) {
            print("link " + link + " -> overridden " + client.shouldOverrideUrlLoading(web, request(link)));
            started();
        }
        // The download listener is invoked directly with a 10-byte zip, as the WebView would
        // invoke it for a download link.
        shadow.getDownloadListener().onDownloadStart("https://cdn.example.com/file.zip", "UA", "attachment", "application/zip", 10);
        started();
        ((AdWinBridge) shadow.getJavascriptInterface("android")).jsAction("OPEN_URL", "https://adwin.example.com/offer");
        started();
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        client.onReceivedError(web, request(loaded), error);
        client.onReceivedError(web, request(loaded), error);   // the same address again: reported once
    }

    private static ActivityController<MXWebActivity> startPage() {
        // This takes the next started intent, so it must run right after the SDK opens the page.
        // If nothing was started, the null intent throws here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        print("started " + intent.getComponent().getShortClassName() + " with " + intent.getSerializableExtra("data"));
        // setup() takes the activity through create, start and resume, so its views exist for the
        // calls that follow.
        return Robolectric.buildActivity(MXWebActivity.class, intent).setup();
    }

    private static void started() {
        // Loops until the queue is empty, printing every intent started since the last drain. The
        // package is shown only when the intent names one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            print("started " + i.getAction() + " " + i.getDataString() + (i.getPackage() == null ? "" : " in " + i.getPackage()));
        }
    }

    private static void idle(int seconds) {
        // idleFor with zero seconds still runs tasks that are already due, which is how idle(0)
        // flushes work posted by a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        started();
    }

    /** A browser and a store app on the device, so that the page's links resolve. */
    private static void installBrowser(Activity app) {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        // The component has to be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * A proxy supplies the WebResourceRequest interface. Besides the named methods, only
     * isForMainFrame answers true, and every other boolean method answers false.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> {
                    switch (m.getName()) {
                        case "getUrl": return Uri.parse(url);
                        case "getMethod": return "GET";
                        case "getRequestHeaders": return java.util.Collections.emptyMap();
                        case "hashCode": return 0;
                        case "equals": return p == args[0];
                        case "toString": return url;
                        default: return m.getName().equals("isForMainFrame");
                    }
                });
    }

    private static byte[] png(int size) {
        // Only the dimensions matter, because iconSize reports the drawable's intrinsic width and
        // height.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String iconSize(ImageView view) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s, with the main looper idled each round so the
        // decoded image can be posted to the view.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {   // Glide decodes off the main thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // none means no drawable arrived within the limit.
        return view.getDrawable() == null ? "none" : view.getDrawable().getIntrinsicWidth() + "x" + view.getDrawable().getIntrinsicHeight();
    }

    private static String text(Dialog dialog, int id) {
        // String.valueOf turns a null text into the string null instead of throwing.
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    private static void print(String line) {
        ExampleHost.print("h5 " + line);
    }
}

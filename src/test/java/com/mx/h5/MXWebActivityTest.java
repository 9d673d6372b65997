/*
 * Drives MXWebActivity through MXWebSDK.openH5Url. open() takes the intent from the host's started
 * activities and builds the activity from it with Robolectric. The paused main looper's clock is
 * moved with idle() to run the close countdown and the reward countdown. A dynamic proxy records
 * every MXTrackListener call in calls as its name plus its arguments, so each test asserts the
 * exact order of callbacks. setUp registers one browser activity for http, https, market and tel,
 * so only those view intents resolve. The bean fixture gives 15 s of reward time, a 5 s close
 * delay, a reward of 1.5 tripled on doubling, and placeholder texts that the activity fills in.
 */
package com.mx.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import com.mx.h5.bridge.AdWinBridge;
import com.mx.h5.bridge.OkSpinBridge;
import com.mx.h5.listener.MXTrackListener;
import com.mxy.h5.R;
import com.unity3d.player.UnityPlayer;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MXWebActivityTest {
    /**
     * Tests clear it between phases, so each assertion covers only the calls since the last clear.
     */
    private final List<String> calls = new ArrayList<>();
    private final MXTrackListener listener = (MXTrackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MXTrackListener.class}, (p, m, args) -> {
                // Object methods are answered without being recorded: equals compares identity,
                // which lets the Unity test compare the stored listener with assertEquals.
                if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == args[0] : 0;
                // A method without arguments is recorded as its bare name, for example
                // onPageStart; with arguments it becomes, for example, onPageClose[true, false].
                calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });
    private Application app;
    private Activity host;
    private ActivityController<MXWebActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Without this resolvable activity, links and downloads could not be started, and the
        // tests would see the no-handler path everywhere.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[]{"http", "https", "market", "tel"}) filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @After
    public void tearDown() {
        // The icons and Unity's activity are static, so a value left here would leak into later
        // tests.
        MXWebSDK.Companion.setSmallIcon(null);
        MXWebSDK.Companion.setBigIcon(null);
        UnityPlayer.currentActivity = null;
    }

    /**
     * Derived values the tests expect: 15000 ms shows "Read 15S", 5000 ms shows "5S", 1.5 times 3
     * shows 4.50, and going for the double unlocks after 3000 ms.
     */
    private static MXH5Bean bean() {
        MXH5Bean b = new MXH5Bean();
        b.setWebUrl("https://h5.example.com/task?gaid={gaid}");
        b.setGaId("GA");
        b.setH5Title("Read {time}");
        b.setRewardTime(15000);
        b.setShowCloseBtnTime(5000);
        b.setReward(1.5f);
        b.setStayTitle("Leave?");
        b.setStayContent("Get {cash} coins");
        b.setStayBtnContent("Stay");
        b.setShowDoubleDialog(1);
        b.setDoubleRate(3);
        b.setDoubleTitle("Triple");
        b.setDoubleContent("Read on for {cash}");
        b.setDoubleGiveUpText("No");
        b.setDoubleGoText("Go");
        b.setDoubleRewardTime(3000);
        return b;
    }

    /**
     * openH5Url only starts an intent from the host; building the activity from that intent is
     * what runs onCreate and starts both timers.
     */
    private MXWebActivity open(MXH5Bean bean) {
        MXWebSDK.Companion.openH5Url(host, bean, listener);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MXWebActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MXWebActivity.class, intent).setup();
        return controller.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Dialog views are looked up by the layout's ids as they stand.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        // idle(0) runs what the click posted without moving the clock.
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /**
     * A main-frame request answering getUrl, isForMainFrame and hashCode (0); every other method
     * returns null.
     */
    private WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : m.getName().equals("isForMainFrame")
                        ? Boolean.TRUE : m.getName().equals("hashCode") ? 0 : null);
    }

    private static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int iconWidth(ImageView view) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s, for the asynchronous icon load before the width is
        // read.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void openH5UrlLoadsTheAddressWithEachGaidFormFilled() {
        // Each of the four parameter names is tried with {gaid} as its value, and every one must
        // be replaced by the bean's id GA.
        for (String form : new String[]{"google_adv_id", "gaid", "lzdid", "did"}) {
            MXH5Bean bean = bean();
            bean.setWebUrl("https://h5.example.com/t?x=1&" + form + "={gaid}");
            MXWebActivity page = open(bean);
            ShadowWebView web = shadowOf(page.getMxWebView());
            assertEquals("https://h5.example.com/t?x=1&" + form + "=GA", web.getLastLoadedUrl());
            web.getWebViewClient().onPageFinished(page.getMxWebView(), web.getLastLoadedUrl());
            // Opening reports onPageStart and finishing the page reports onPageLoad, once each.
            assertEquals(Arrays.asList("onPageStart", "onPageLoad"), calls);
            calls.clear();
        }
    }

    @Test
    public void openH5UrlFromUnityParsesTheJsonAndOpensFromUnitysActivity() {
        // Without a Unity activity, and with empty JSON even once it is set, nothing is started.
        MXWebSDK.Companion.openH5UrlFromUnity("{\"webUrl\":\"https://h5.example.com\"}", listener);   // no activity
        MXWebSDK.Companion.openH5UrlFromUnity("", listener);
        assertNull(shadowOf(app).getNextStartedActivity());
        UnityPlayer.currentActivity = host;
        MXWebSDK.Companion.openH5UrlFromUnity("", listener);
        assertNull(shadowOf(app).getNextStartedActivity());
        MXWebSDK.Companion.openH5UrlFromUnity("{\"webUrl\":\"https://h5.example.com\",\"rewardTime\":15000,\"reward\":2.5,"
                + "\"doubleRate\":3,\"friendlyName\":\"okspin\"}", listener);
        // Started from UnityPlayer.currentActivity; the JSON fields reach the serialized bean, and
        // a missing title becomes "".
        Intent intent = shadowOf(host).getNextStartedActivity();
        MXH5Bean bean = (MXH5Bean) intent.getSerializableExtra("data");
        assertEquals(MXWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://h5.example.com", bean.getWebUrl());
        assertEquals(15000L, bean.getRewardTime());
        assertEquals(2.5f, bean.getReward(), 0f);
        assertEquals(3, bean.getDoubleRate());
        assertEquals("okspin", bean.getFriendlyName());
        assertEquals("", bean.getH5Title());
        assertEquals(listener, MXWebSDK.Companion.getMxTrackListener());
    }

    @Test
    public void closeIconAppearsWhenTheCountdownEnds() {
        MXWebActivity page = open(bean());
        // The close countdown shows whole seconds left: 5S at the start and 3S after 2 s; at 5 s
        // the text hides and the close icon shows.
        assertEquals("5S", page.getCountDownTv().getText().toString());
        assertEquals(View.GONE, page.getCloseIv().getVisibility());
        idle(2000);
        assertEquals("3S", page.getCountDownTv().getText().toString());
        idle(3000);
        assertEquals(View.GONE, page.getCountDownTv().getVisibility());
        assertEquals(View.VISIBLE, page.getCloseIv().getVisibility());
    }

    @Test
    public void rewardCountdownOpensTheDoubleDialog() {
        MXWebActivity page = open(bean());
        assertEquals("Read 15S", page.getTitleTv().getText().toString());
        // At 14 s there is still no dialog; at 15 s the title reads 0S and the double dialog
        // opens.
        idle(14000);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1000);
        assertEquals("Read 0S", page.getTitleTv().getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Triple", text(dialog, R.id.o));
        assertEquals("x3", text(dialog, R.id.q));
        // Amounts are shown with two decimals: the base 1.50 and the tripled 1.5 × 3 = 4.50.
        assertEquals("1.50", text(dialog, R.id.h));
        assertEquals("4.50", text(dialog, R.id.r));
        assertEquals("No", text(dialog, R.id.e));
        assertEquals("Go", text(dialog, R.id.f));
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.c)).getText();
        // {cash} becomes "x3", and the colour span starts at index 12, just after "Read on for ".
        assertEquals("Read on for x3", content.toString());
        ForegroundColorSpan span = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals(12, content.getSpanStart(span));
        assertEquals(0xFFFE8611, span.getForegroundColor());
        assertEquals(Arrays.asList("onPageStart", "onDoubleDialogShow", "onDoubleShow"), calls);
    }

    @Test
    public void noDoubleDialogWithoutRewardOrFlagOrWhileTheStayDialogShows() {
        // With the flag off or a zero reward, no dialog opens when the reward time ends.
        MXH5Bean noFlag = bean();
        noFlag.setShowDoubleDialog(0);
        MXH5Bean noReward = bean();
        noReward.setReward(0f);
        for (MXH5Bean bean : new MXH5Bean[]{noFlag, noReward}) {
            open(bean);
            idle(15000);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Closing at 5 s opens the stay dialog, and reaching the reward time while it shows adds
        // no double dialog.
        MXWebActivity page = open(bean());
        idle(5000);
        page.getCloseIv().performClick();
        idle(10000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());   // the stay dialog only
    }

    @Test
    public void stayDialogLeaveStayAndCloseAfterTheRewardTime() {
        MXWebActivity page = open(bean());
        idle(5000);
        page.getCloseIv().performClick();
        idle(0);
        Dialog stay = ShadowDialog.getLatestDialog();
        assertEquals("Leave?", text(stay, R.id.mxTitleTv));
        // In this dialog {cash} becomes the plain reward 1.5, without the two decimals of the
        // double dialog.
        assertEquals("Get 1.5 coins", text(stay, R.id.mxContentTv));
        assertEquals("Stay", text(stay, R.id.mxClickIv));
        assertEquals("1.5", text(stay, R.id.mxCoinTv));
        // Stay only dismisses the dialog; the page keeps running.
        click(stay, R.id.mxClickIv);
        assertFalse(stay.isShowing());
        assertFalse(page.isFinishing());
        assertEquals(Arrays.asList("onPageStart", "onStayShow", "onStayClick"), calls);

        calls.clear();
        // A second close before the reward time opens the stay dialog again; its close icon leaves
        // with onPageClose[false, false], meaning the reward was neither reached nor doubled, and
        // then onPageClick[0].
        page.getCloseIv().performClick();
        idle(0);
        click(ShadowDialog.getLatestDialog(), R.id.mxCloseIv);
        assertEquals(Arrays.asList("onStayShow", "onStayDismiss", "onPageClose[false, false]", "onPageClick[0]"), calls);
        assertTrue(page.isFinishing());

        calls.clear();
        MXH5Bean noDouble = bean();
        noDouble.setShowDoubleDialog(0);
        // With no double dialog and the reward time reached, close leaves straight away, and
        // onPageClick comes before onPageClose[true, false], the reverse of the stay path.
        page = open(noDouble);
        idle(15000);
        page.getCloseIv().performClick();
        assertEquals(Arrays.asList("onPageStart", "onPageClick[0]", "onPageClose[true, false]"), calls);
        assertTrue(page.isFinishing());
    }

    @Test
    public void stayDialogIconFollowsTheRewardType() throws Exception {
        // Reward types 0 and 1 each show a built-in placeholder icon, which is identified by the
        // colour of its centre pixel.
        int[] types = {0, 1};
        int[] colours = {0xFFAB47BC, 0xFF00ACC1};   // the placeholders' colours
        for (int i = 0; i < types.length; i++) {
            MXH5Bean bean = bean();
            bean.setRewardType(types[i]);
            open(bean).getCloseIv().performClick();
            idle(0);
            ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.mxIconIv);
            int width = iconWidth(icon);
            assertEquals(colours[i], ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(width / 2, width / 2));
        }
    }

    @Test
    public void doubleDialogGiveUpGoAndClose() {
        MXWebActivity page = open(bean());
        idle(15000);
        calls.clear();
        // Giving up closes the page with the reward earned but not doubled, and the dialog
        // callbacks come after the page ones.
        click(ShadowDialog.getLatestDialog(), R.id.e);   // give up
        assertEquals(Arrays.asList("onPageClick[0]", "onPageClose[true, false]", "onDoubleGiveUpClick", "onDoubleDialogClose"), calls);
        assertTrue(page.isFinishing());

        page = open(bean());
        idle(15000);
        calls.clear();
        // The dialog's close button reports the same give-up callback but leaves the page open.
        click(ShadowDialog.getLatestDialog(), R.id.k);   // close
        assertEquals(Arrays.asList("onDoubleGiveUpClick", "onDoubleDialogClose"), calls);
        assertFalse(page.isFinishing());

        page = open(bean());
        idle(15000);
        calls.clear();
        // Going on starts the 3000 ms double countdown: still false at 2 s and true at 3 s, after
        // which close reports onPageClose[true, true].
        click(ShadowDialog.getLatestDialog(), R.id.f);   // go
        assertFalse(page.getCanDoubleReward());
        idle(2000);
        assertFalse(page.getCanDoubleReward());
        idle(1000);
        assertTrue(page.getCanDoubleReward());
        page.getCloseIv().performClick();
        assertEquals(Arrays.asList("onDoubleGoClick", "onDoubleDialogClose", "onPageClick[0]", "onPageClose[true, true]"), calls);
        assertTrue(page.isFinishing());
    }

    @Test
    public void linksDownloadsTouchesAndErrors() {
        MXWebActivity page = open(bean());
        WebView web = page.getMxWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        calls.clear();
        // A same-site link returns false and loads inside the WebView, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://h5.example.com/next")));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Each row holds the tapped address, the expected callback and the expected intent data: a
        // store scheme link is rewritten to the store's web address, a store web link is kept, an
        // explicit open-browser parameter and tel are opened as they are, and an .apk address is
        // lower-cased.
        String[][] links = {
                {"https://h5.example.com/o?lz_open_browser=1", "onPageJump", "https://h5.example.com/o?lz_open_browser=1"},
                {"market://details?id=com.game", "onPageGooglePlayJump", "https://play.google.com/store/apps/details?id=com.game"},
                {"https://play.google.com/store/apps/details?id=com.game", "onPageGooglePlayJump", "https://play.google.com/store/apps/details?id=com.game"},
                {"tel:123", "onPageJump", "tel:123"},
                {"https://cdn.example.com/Game.apk", "onPageJump", "https://cdn.example.com/game.apk"}};
        for (String[] link : links) {
            calls.clear();
            assertTrue(client.shouldOverrideUrlLoading(web, request(link[0])));
            // Every overridden link reports onPageRefresh first, then its jump callback, both with
            // the original address.
            assertEquals(Arrays.asList("onPageRefresh[" + link[0] + "]", link[1] + "[" + link[0] + "]"), calls);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[2], started.getDataString());
        }
        calls.clear();
        // No activity handles this scheme, so only onPageRefresh is reported and nothing is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(web, request("foo:bar")));   // no app for it: reported as a refresh only
        assertNull(shadowOf(app).getNextStartedActivity());
        // A download is opened as a view intent and reported as onPageJump.
        shadowOf(web).getDownloadListener().onDownloadStart("https://cdn.example.com/f.zip", "UA", "cd", "application/zip", 1);
        assertEquals("https://cdn.example.com/f.zip", shadowOf(app).getNextStartedActivity().getDataString());
        long now = SystemClock.uptimeMillis();
        // Two ACTION_DOWN events, matching the 2 that onPageClick reports at the end.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "failed"; }
        };
        // The same main-frame error arrives twice but onPageError is reported once, with the
        // bean's raw address and the loaded one.
        client.onReceivedError(web, request(web.getUrl()), error);
        client.onReceivedError(web, request(web.getUrl()), error);
        idle(15000);
        click(ShadowDialog.getLatestDialog(), R.id.e);
        assertEquals(Arrays.asList("onPageRefresh[foo:bar]", "onPageJump[https://cdn.example.com/f.zip]",
                "onPageError[https://h5.example.com/task?gaid={gaid}, https://h5.example.com/task?gaid=GA]",
                "onDoubleDialogShow", "onDoubleShow", "onPageClick[2]", "onPageClose[true, false]", "onDoubleGiveUpClick",
                "onDoubleDialogClose"), calls);
    }

    @Test
    public void bridgesAreRegisteredByFriendlyName() throws Exception {
        MXH5Bean bean = bean();
        // AdWin registers AdWinBridge under the name android and nothing under H5Ad.
        bean.setFriendlyName("AdWin");
        ShadowWebView web = shadowOf(open(bean).getMxWebView());
        assertNull(web.getJavascriptInterface("H5Ad"));
        ((AdWinBridge) web.getJavascriptInterface("android")).jsAction("OPEN_URL", "https://adwin.example.com/x");
        assertEquals("https://adwin.example.com/x", shadowOf(app).getNextStartedActivity().getDataString());
        // An intent URI naming a component is opened as a browsable view intent of its https
        // address, with the component cleared.
        String named = "intent://adwin.example.com/z#Intent;scheme=https;component=com.other/.Hidden;end";
        ((AdWinBridge) web.getJavascriptInterface("android")).jsAction("OPEN_URL", named);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://adwin.example.com/z", opened.getDataString());
        assertNull(opened.getComponent());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));

        // okspin registers OkSpinBridge under H5Ad, and its openBrowser also adds the browsable
        // category.
        bean.setFriendlyName("okspin");
        web = shadowOf(open(bean).getMxWebView());
        assertNull(web.getJavascriptInterface("android"));
        ((OkSpinBridge) web.getJavascriptInterface("H5Ad")).openBrowser("https://okspin.example.com/y");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://okspin.example.com/y", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));

        bean.setFriendlyName("yeahmobi");
        MXWebActivity page = open(bean);
        web = shadowOf(page.getMxWebView());
        assertNotNull(web.getJavascriptInterface("YeahMobi"));
        // For yeahmobi, back does not finish the page; it first asks the page whether
        // clickBackButton exists.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        String check = web.getLastEvaluatedJavascript();
        assertEquals("( function() { return  !!window['clickBackButton']; } )()", check);
        // An answer of false runs no other script; true calls the page's function; null has to be
        // ignored without throwing.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(check, web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals("window['clickBackButton']() ", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        // The intent link is reported with its scheme replaced by https, and each of the three
        // opens adds its own onPageStart.
        assertEquals(Arrays.asList("onPageStart", "onPageJump[https://adwin.example.com/x]",
                "onPageJump[" + named.replaceFirst("intent", "https") + "]", "onPageStart",
                "onPageJump[https://okspin.example.com/y]", "onPageStart"), calls);
    }

    @Test
    public void givenIconsShowForOtherRewardTypes() throws Exception {
        // Static PNGs of 7 and 9 px; reward type 2 shows the small one and the big one in the
        // double dialog, and the big one again in the stay dialog.
        MXWebSDK.Companion.setSmallIcon(png(7));
        MXWebSDK.Companion.setBigIcon(png(9));
        MXH5Bean bean = bean();
        bean.setRewardType(2);
        MXWebActivity page = open(bean);
        idle(15000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(7, iconWidth(dialog.findViewById(R.id.i)));
        assertEquals(9, iconWidth(dialog.findViewById(R.id.s)));
        // After closing the double dialog, the page's close icon leaves directly, because the
        // reward time has passed.
        click(dialog, R.id.k);
        page.getCloseIv().performClick();   // after the reward time: leaves
        bean.setShowDoubleDialog(0);
        // With the double dialog off, closing right away opens the stay dialog, which shows the
        // big icon.
        open(bean).getCloseIv().performClick();
        idle(0);
        assertEquals(9, iconWidth(ShadowDialog.getLatestDialog().findViewById(R.id.mxIconIv)));
    }

    @Test
    public void onDestroyRemovesBridgesDestroysTheWebViewAndCancelsBothTimers() {
        MXH5Bean bean = bean();
        bean.setFriendlyName("adwin");
        MXWebActivity page = open(bean);
        idle(1000);
        // Destroyed at 1 s: the bridge is removed, the WebView is destroyed and both timers stop,
        // so 20 s later the texts still read 4S and Read 14S and no dialog has opened.
        controller.pause().stop().destroy();
        ShadowWebView web = shadowOf(page.getMxWebView());
        assertNull(web.getJavascriptInterface("android"));
        assertTrue(web.wasDestroyCalled());
        idle(20000);
        assertEquals("4S", page.getCountDownTv().getText().toString());
        assertEquals("Read 14S", page.getTitleTv().getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Hosts a reward web page in a WebView. It reads an MXH5Bean from the launching intent, fills the
 * advertising-id placeholder into its address, loads that address and reports page events to
 * MXWebSDK.mxTrackListener. A deadline on the uptime clock, set in onCreate from the bean's
 * rewardTime, decides whether the close button leaves at once or first shows a stay dialog.
 * Callers can also raise a double dialog through showDoubleDialog. Small listener classes forward
 * to companion functions that take the activity explicitly, and the stayDialogShown and
 * doubleDialogShown flags keep the two dialogs from stacking. onCreate must read the bean before
 * any init step, and buildWebUrl must run before initWebView loads the page.
 */
package com.mx.h5

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.mx.h5.bridge.YeahMobiBridge
import com.mx.h5.dialog.MXDoubleDialog
import com.mx.h5.dialog.MXStayDialog
import com.mx.h5.util.LogUtil
import com.mxy.h5.R
import com.safedk.android.utils.Logger
import com.xin.marquee.text.view.MarqueeTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Back presses never finish this screen; it is left through the close button path or the double
 * dialog's give-up lambda.
 */
class MXWebActivity : AppCompatActivity() {
    companion object {
        const val TAG = "H5UrlHelper"

        /**
         * Dismiss callback of the double dialog; clearing doubleDialogShown lets a later close tap
         * show the stay dialog again.
         */
        private fun onDoubleDialogClosed(activity: MXWebActivity, di: DialogInterface?) {
            LogUtil.d("H5UrlHelper", "doubleDialog close time ${activity.getCurrentTimestamp()}")
            activity.doubleDialogShown = false
        }

        private fun trackDoubleShow(di: DialogInterface?) {
            MXWebSDK.mxTrackListener?.onDoubleShow()
        }

        /**
         * Set on show so that onCloseClick skips the stay dialog while the double dialog is up.
         */
        private fun onDoubleDialogOpened(activity: MXWebActivity, di: DialogInterface?) {
            activity.doubleDialogShown = true
        }

        /**
         * 返回按钮
         */
        private fun onCloseClick(activity: MXWebActivity, view: View?) {
            // A zero reward is only logged here; it is the reward > 0 test below that then skips
            // the stay dialog.
            if (activity.mxH5Bean.reward == 0.0f) {
                LogUtil.d("H5UrlHelper", "reward = 0")
            }

            // While the close countdown is still running, offer the stay dialog instead of leaving
            if (activity.closeTime - SystemClock.uptimeMillis() > 0 && !activity.doubleDialogShown &&
                activity.mxH5Bean.reward > 0.0f
            ) {
                // The first callback reports the leave and finishes the activity; the second
                // reports the stay.
                val stayDialog = MXStayDialog(
                    activity,
                    MXWebActivityCloseAction(activity), MXWebActivityStayAction
                )
                // The dismiss and show listeners keep stayDialogShown in step, and
                // showDoubleDialog checks that flag.
                stayDialog.setOnDismissListener(
                    StayDialogDismissListener(
                        activity
                    )
                )
                // Not cancelable by back or by an outside touch, so only the dialog's own buttons
                // close it.
                stayDialog.setCancelable(false)
                stayDialog.setOnShowListener(
                    StayDialogShowListener(
                        activity
                    )
                )
                stayDialog.setCanceledOnTouchOutside(false)
                stayDialog.setTitle(activity.mxH5Bean.stayTitle)
                stayDialog.setRewardType(activity.mxH5Bean.rewardType)
                stayDialog.setContent(activity.mxH5Bean.stayContent)
                stayDialog.setBtnText(activity.mxH5Bean.stayBtnContent)
                stayDialog.setReward(activity.mxH5Bean.reward)
                stayDialog.show()
                return
            }

            // Reached past the deadline, while the double dialog shows, or with no reward.
            // Example: rewardTime 15000 and creation at uptime 100000 give closeTime 115000; a tap
            // at 110000 leaves 5000 ms, so with reward 2.0 the stay dialog shows, while a tap at
            // 116000 comes here.
            MXWebSDK.mxTrackListener?.onPageClick(activity.touchCount)
            MXWebSDK.mxTrackListener?.onPageClose(true, activity.canDoubleReward)

            LogUtil.d("H5UrlHelper", "webView close time ${activity.getCurrentTimestamp()}")
            // Calls the base back handling directly, because this class's onBackPressed override
            // never does.
            activity.superOnBackPressed()
        }

        private fun onStayDialogDismiss(activity: MXWebActivity,di: DialogInterface?){
            activity.stayDialogShown = false
        }

        private fun onStayDialogShow(activity: MXWebActivity,di: DialogInterface?){
            // Tracks the stay impression on every show, then sets the flag.
            MXWebSDK.mxTrackListener?.onStayShow()
            activity.stayDialogShown = true
        }

        // Logs the call for SafeDK, then starts the activity unless the intent is null
        @JvmStatic
        fun safedkStartActivity(paramActivity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            paramActivity.startActivity(intent)
        }

        /**
         * Reports the jump, then opens the URL in another app if one can handle it.
         */
        private fun openExternalUrl(
            context: MXWebActivity,
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            // The jump is reported even when no app resolves the intent and nothing opens; a null
            // url is reported as an empty string.
            MXWebSDK.mxTrackListener?.onPageJump(url ?: "")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // resolveActivity returns null when no installed app handles the address, and in that
            // case startActivity is skipped.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        // Counts presses on the page without consuming the event.
        private fun handleTouch(activity: MXWebActivity, view: View, motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Counts presses only, not moves or releases, so a tap and a drag each add 1.
                ++activity.touchCount
            }
            // Returning false leaves the event to the WebView, so scrolling and link taps still
            // work.
            return false
        }
    }

    /**
     * The listener classes hold the activity and forward to the companion functions above.
     */
    private class CloseClickListener(private val activity: MXWebActivity) : View.OnClickListener {
        override fun onClick(v: View?) = onCloseClick(activity, v)
    }

    private class StayDialogDismissListener(private val activity: MXWebActivity) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) = onStayDialogDismiss(activity, di)
    }

    private class StayDialogShowListener(private val activity: MXWebActivity) : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) = onStayDialogShow(activity, di)
    }

    /**
     * Every download the page starts goes to openExternalUrl instead of being fetched in the
     * WebView.
     */
    private class DownloadHandler(private val activity: MXWebActivity) : DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) =
            openExternalUrl(activity, url, userAgent, contentDisposition, mimetype, contentLength)
    }

    private class TouchHandler(private val activity: MXWebActivity) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean = handleTouch(activity, v, event)
    }

    /**
     * Filled from the intent extra in onCreate. Every init step reads it, so it must be set first.
     */
    lateinit var mxH5Bean: MXH5Bean

    lateinit var mxWebView: WebView
    val webView: WebView get() = mxWebView
    private lateinit var iconIv: ImageView
    lateinit var closeIv: ImageView
    lateinit var titleTv: MarqueeTextView
    lateinit var countDownTv: TextView
    private lateinit var coinTv: TextView
    private var countDownTimer: CountDownTimer? = null
    private var closeTimer: CountDownTimer? = null
    /**
     * Number of ACTION_DOWN events on the WebView, reported through onPageClick when the page
     * closes.
     */
    var touchCount = 0
    /**
     * Passed as the second argument of onPageClose on the close button path.
     */
    var canDoubleReward = false
    private var isRewardReady = false
    private var rewardTimeMillis: Long = 0
    private var originalUrl: String? = null
    /**
     * The bean's address before placeholder filling; it is reported with page errors.
     */
    private var currentUrl: String = ""
    /**
     * Set only for the "yeahmobi" friendly name; onBackPressed uses it when it is present.
     */
    private var yeahMobiBridge: YeahMobiBridge? = null

    /**
     * Uptime deadline, equal to the onCreate start time plus rewardTime; before it, a close tap
     * may show the stay dialog.
     */
    private var closeTime = 0L

    /**
     * True while the double dialog is showing; its show and dismiss listeners set and clear it.
     */
    private var doubleDialogShown = false

    /**
     * True only between the stay dialog's show and dismiss callbacks, which set and clear it.
     */
    private var stayDialogShown = false

    /**
     * Page URLs already reported through onPageError, so each one is reported once per activity.
     */
    private var errorUrlSet = HashSet<String>()
    private var stringSet: HashSet<String> = HashSet()

    private val closeClickListener = View.OnClickListener {
        if (closeTime > SystemClock.uptimeMillis()) {
            doubleDialogShown = true
        }
    }

    // Clears the field before cancelling so the timer is only cancelled once
    private fun cancelCloseTimer() {
        closeTimer?.let {
            closeTimer = null
            it.cancel()
        }
    }

    /**
     * Same clear-then-cancel pattern as cancelCloseTimer, applied to the reward countdown.
     */
    private fun cancelCountDownTimer() {
        countDownTimer?.let {
            countDownTimer = null
            it.cancel()
        }
    }

    @SuppressLint("SimpleDateFormat")
    internal fun getCurrentTimestamp(): String {
        // Builds a new formatter on each call, in the default time zone; the string only goes into
        // log lines.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(Date())
    }

    // Fills in the first matching advertising-id placeholder of the bean's web address.
    private fun buildWebUrl() {
        // currentUrl keeps the unfilled address for error reports, while webUrl is overwritten
        // with the result.
        val originalUrl = mxH5Bean.webUrl
        currentUrl = originalUrl
        val gaid = mxH5Bean.gaId
        val gaidParam = "google_adv_id=$gaid"
        val gaidParams = "gaid=$gaid"
        val lzdidParams = "lzdid=$gaid"
        val dParams = "did=$gaid"
        val resultUrl = if (originalUrl.contains("google_adv_id={gaid}")) {
            originalUrl.replace("google_adv_id={gaid}", gaidParam)
        } else if (originalUrl.contains("gaid={gaid}")) {
            originalUrl.replace("gaid={gaid}", gaidParams)
        } else if (originalUrl.contains("lzdid={gaid}")) {
            originalUrl.replace("lzdid={gaid}", lzdidParams)
        } else if (originalUrl.contains("did={gaid}")) {
            originalUrl.replace("did={gaid}", dParams)
        } else {
            originalUrl
        }
        // With no placeholder, the address is written back unchanged.
        mxH5Bean.webUrl = resultUrl
    }

    private fun setupCloseButton() {
        // The close icon uses CloseClickListener, which leads to onCloseClick.
        closeIv.setOnClickListener(CloseClickListener(this))
    }

    fun superOnBackPressed() {
        super.onBackPressed()
    }

    private fun initCountDown() {
        // Built from showCloseBtnTime; any older close timer is cancelled before the new one is
        // stored.
        val timer = InitCountDownTimer(this, mxH5Bean.showCloseBtnTime)
        cancelCloseTimer()
        closeTimer = timer
        timer.start()
    }

    /**
     * 初始化奖励倒计时
     */
    private fun initRewardCountDown() {
        // Only a title with a {time} placeholder gets a countdown
        if (!mxH5Bean.h5Title.contains("{time}")) {
            return
        }

        // Cancelled first, so a second call leaves only one reward timer running.
        cancelCountDownTimer()

        titleTv.setText(mxH5Bean.h5Title)
        titleTv.f()

        // 启动倒计时
        val timer = RewardCountDownTimer(this, mxH5Bean.rewardTime)
        countDownTimer = timer
        timer.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWebView() {

        // Each bridge is attached only when friendlyName matches, compared ignoring case, and each
        // uses its own JavaScript name.
        mxWebView = findViewById<WebView>(R.id.mxWebView)

        if (mxH5Bean.friendlyName.equals("adwin", true)){
            mxWebView.addJavascriptInterface(com.mx.h5.bridge.AdWinBridge(this@MXWebActivity), "android")
        }

        if (mxH5Bean.friendlyName.equals("okspin", true)){
            mxWebView.addJavascriptInterface(com.mx.h5.bridge.OkSpinBridge(this@MXWebActivity), "H5Ad")
        }

        if (mxH5Bean.friendlyName.equals("yeahmobi", true)){
            yeahMobiBridge = YeahMobiBridge(this@MXWebActivity, mxWebView)
            // Kept in a field so that onBackPressed can reach it.
            mxWebView.addJavascriptInterface(yeahMobiBridge!!, "YeahMobi")
        }

        with(mxWebView.settings) {
            // JavaScript must be on for the page to call the interfaces added above.
            javaScriptEnabled = true
            domStorageEnabled = true
            // Lets media start without a user tap.
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(false)
            this.builtInZoomControls = false
            setDisplayZoomControls(false)
            blockNetworkImage = false
            loadsImagesAutomatically = true
            // The safeBrowsingEnabled setter exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true         //打开本地缓存提供JS调用
            setSupportMultipleWindows(true)
            useWideViewPort = true           //是用WebView控件对HTML网页显示的比例进行适当缩小
            loadWithOverviewMode = true
            allowFileAccess = true
            setGeolocationEnabled(true)     // 允许获取地理位置

        }

        mxWebView.apply {
            fitsSystemWindows = true
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Allow third-party cookies in  to be accepted in WebView
        val cookieManager = android.webkit.CookieManager.getInstance()
        // Third-party cookies are allowed per WebView, so this setting applies to this view only.
        cookieManager.setAcceptThirdPartyCookies(mxWebView, true)

        try {
            val method = MobileAds::class.java.getDeclaredMethod("registerWebView", WebView::class.java)
            method.isAccessible = true

            LogUtil.d(TAG, "google:MobileAds启动成功")

        } catch (e: Exception) {
            LogUtil.d(TAG, "google:MobileAds启动失败")
        }

        mxWebView.apply {

            webViewClient  =  object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request yields the text "null", which has no colon and so ends in the
                    // catch below.
                    val url = request?.url.toString()

                    // Every navigation the page makes is reported before it is sorted into a case.
                    MXWebSDK.mxTrackListener?.onPageRefresh(url)

                    return try {
                        // Without a colon, indexOf returns -1 and substring throws; the catch then
                        // reports a jump and blocks the load.
                        val scheme = url.substring(0, url.indexOf(":"))

                        // Links flagged with lz_open_browser=1 open outside the WebView. When the
                        // package com.android.chrome is installed, the intent is pinned to it.
                        if (url.contains("lz_open_browser=1")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            if (isAppInstalled(this@MXWebActivity, "com.android.chrome")) {
                                if (intent.resolveActivity(packageManager) != null) {
                                    intent.setPackage("com.android.chrome")
                                    MXWebSDK.mxTrackListener?.onPageJump(url)
                                    startActivity(intent)
                                }
                                // Returns true even when nothing resolved, so the WebView never
                                // loads these links.
                                return true
                            }
                            MXWebSDK.mxTrackListener?.onPageJump(url)
                            // Without that package, the intent starts with no resolve check. If
                            // the start throws, the outer catch reports the jump again and returns
                            // true.
                            startActivity(intent)
                            return true
                        }

                        // Google Play links
                        if (url.startsWith("market:")
                            || url.startsWith("https://play.google.com/store/")
                            || url.startsWith("http://play.google.com/store/")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            if (url.startsWith("market://details?id=")) {
                                intent.data = Uri.parse(url.replace("market://details", "https://play.google.com/store/apps/details"))
                            } else {
                                intent.data = Uri.parse(url)
                            }
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (intent.resolveActivity(packageManager) != null) {
                                // Play links get their own tracking call instead of onPageJump.
                                MXWebSDK.mxTrackListener?.onPageGooglePlayJump(url)
                                startActivity(intent)
                            }
                            return true
                        }

                        // Non-http links and apk downloads are handed to another app
                        if (!url.startsWith("http") || url.endsWith("apk")) {
                            // Also catches http(s) addresses ending in "apk", such as a link to
                            // app.apk.
                            val intent = Intent(Intent.ACTION_VIEW)
                            var target = url.lowercase(Locale.getDefault())
                            if (target.contains("play.google.com/store/apps/details?")) {
                                target = target.replace("intent://", "https://")
                            }
                            intent.data = Uri.parse(target)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (intent.resolveActivity(packageManager) != null) {
                                MXWebSDK.mxTrackListener?.onPageJump(url)
                                startActivity(intent)
                            }
                            // Returning true keeps the WebView from loading any of these
                            // addresses.
                            return true
                        }

                        if (url.startsWith("intent://")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url.replace("intent://", "https://"))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (intent.resolveActivity(packageManager) != null) {
                                MXWebSDK.mxTrackListener?.onPageJump(url)
                                startActivity(intent)
                            }
                            return true
                        }

                        if (scheme.contains("market") || scheme.contains("intent")) {
                            try {
                                val intent = Intent.parseUri(request!!.url.toString(), 0)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                if (intent.resolveActivity(packageManager) != null) {
                                    MXWebSDK.mxTrackListener?.onPageJump(url)
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {
                            }
                            return true
                        }
                        // Plain http(s) pages fall through to here and load in the WebView.
                        false
                    } catch (e: Throwable){
                        MXWebSDK.mxTrackListener?.onPageJump(url)
                        true
                    }

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Load is reported only for the filled start address, not for pages reached
                    // later.
                    if (url == mxH5Bean.webUrl) {
                        MXWebSDK.mxTrackListener?.onPageLoad()
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    (view?.url ?: "").apply {
                        // The dedupe key is the view's current URL, or empty when the view has
                        // none. The first error on a page reports it, and later errors on that
                        // page are dropped.
                        if (errorUrlSet.contains(this)) {
                            return
                        } else {
                            errorUrlSet.add(this)
                        }
                        // Reports the unfilled start address together with the page that failed.
                        MXWebSDK.mxTrackListener?.onPageError(currentUrl, this)
                    }
                }

            }

            // Downloads and touches go through the forwarding classes declared above.
            setDownloadListener(DownloadHandler(this@MXWebActivity))
            setOnTouchListener(TouchHandler(this@MXWebActivity))
        }
        LogUtil.d(TAG, "loadUrl=${mxH5Bean.webUrl}")
        // Loads the address that buildWebUrl filled in; onCreate runs buildWebUrl first.
        mxWebView.loadUrl(mxH5Bean.webUrl)

    }

    fun showDoubleDialog() {
        // While the stay dialog is showing the double dialog is skipped, so nothing here tracks
        // give-up or finishes the activity.
        if (stayDialogShown) {
            LogUtil.d("H5UrlHelper", "stayDialog is showing, doubleDialog can't show")
            return
        }
        // Only logs; the touch count does not block the dialog.
        if (touchCount != 0) {
            LogUtil.d("H5UrlHelper", "has touch webView in \$${mxH5Bean.rewardTime / 1000}s")
        }
        // Three actions are passed: the close lambda below, then the go action and the give-up
        // action.
        val doubleDialog = MXDoubleDialog(this, {
            //关闭逻辑 即放弃加倍
            MXWebSDK.mxTrackListener?.onPageClick(touchCount)
            // True once the uptime clock reaches closeTime.
            MXWebSDK.mxTrackListener?.onPageClose(closeTime - SystemClock.uptimeMillis() <= 0L, false)
            LogUtil.d(
                "H5UrlHelper",
                "webView close time ${getCurrentTimestamp()}"
            )
            MXWebSDK.mxTrackListener?.onDoubleGiveUpClick()
            // Giving up finishes the screen directly and skips the back handling.
            finish()
        }, ShowDoubleDialogGoAction(this), ShowDoubleDialogGiveUpAction)
        doubleDialog.apply {
            //赋值双激励页显示内容
            setRewardType(mxH5Bean.rewardType)
            setTitle(mxH5Bean.doubleTitle)
            setRate(mxH5Bean.doubleRate)
            setGiveUpText(mxH5Bean.doubleGiveUpText)
            setContent(mxH5Bean.doubleContent)
            setGoText(mxH5Bean.doubleGoText)
            setReward(mxH5Bean.reward)
            //设置周边不可点击
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Dismiss reports the close, then clears doubleDialogShown.
            setOnDismissListener {
                MXWebSDK.mxTrackListener?.onDoubleDialogClose()
                onDoubleDialogClosed(this@MXWebActivity, it)
            }
            setOnShowListener {
                MXWebSDK.mxTrackListener?.onDoubleDialogShow()
                // Two tracking calls fire on each show: onDoubleDialogShow here and onDoubleShow
                // through trackDoubleShow.
                trackDoubleShow(it)
                onDoubleDialogOpened(this@MXWebActivity, it)
            }
            show()
        }
    }

    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // A null or empty name counts as not installed, without asking the package manager.
        if (packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            // 尝试获取该应用的信息
            context.packageManager.getPackageInfo(packageName, 0)
            true // 如果没有抛出异常，说明该应用是已安装的
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Never finishes this screen; on a YeahMobi page it asks the page's own back button.
     */
    override fun onBackPressed() {
        yeahMobiBridge?.evaluateJavascript()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mx_web)
        // Uptime is taken before the views are set up, so the close deadline runs from creation.
        val uptimeMillis = SystemClock.uptimeMillis()
        // A missing "data" extra, or one of another type, makes this cast throw, and creation
        // fails.
        mxH5Bean = intent.getSerializableExtra("data") as MXH5Bean
        closeTime = uptimeMillis + mxH5Bean.rewardTime
        initViews()

        // onPageStart fires before the timers start and before the page loads.
        MXWebSDK.mxTrackListener?.onPageStart()

        setupCloseButton()
        initCountDown()
        initRewardCountDown()
        // The {gaid} placeholder is filled before the page loads it.
        buildWebUrl()
        initWebView()
    }

    private fun initViews() {
        iconIv = findViewById(R.id.mxIconIv)
        closeIv = findViewById(R.id.mxCloseIv)
        titleTv = findViewById(R.id.mxTitleTv)
        countDownTv = findViewById(R.id.mxCountDownTv)
        coinTv = findViewById(R.id.mxCoinTv)
        titleTv.text = mxH5Bean.h5Title
        // The float reward shows in its own text form, for example 5.0f as "5.0".
        coinTv.text = mxH5Bean.reward.toString()
        // The same icons as the stay dialog; other types show the SDK's small icon if set
        if (mxH5Bean.rewardType == 0) {
            Glide.with(this).load(R.drawable.mx_stay_default_icon).into(iconIv)
        } else if (mxH5Bean.rewardType == 1) {
            Glide.with(this).load(R.drawable.mx_stay_reward_icon).into(iconIv)
        } else if (null != MXWebSDK.iconSmall) {
            Glide.with(this).load(MXWebSDK.iconSmall).into(iconIv)
        } else {
            Glide.with(this).load(R.drawable.mx_stay_default_icon).into(iconIv)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three interface names are removed, whichever one was added.
        mxWebView.removeJavascriptInterface("H5Ad")
        mxWebView.removeJavascriptInterface("android")
        mxWebView.removeJavascriptInterface("YeahMobi")
        mxWebView.destroy()
        // Timers are cancelled after the WebView is destroyed, so no later tick or finish callback
        // runs.
        cancelCloseTimer()
        cancelCountDownTimer()
    }

}

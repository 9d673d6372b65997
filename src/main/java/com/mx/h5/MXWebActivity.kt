package com.mx.h5

import android.content.DialogInterface
import android.os.CountDownTimer
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mx.h5.util.LogUtil
import com.xin.marquee.text.view.MarqueeTextView

class MXWebActivity : AppCompatActivity() {
    companion object {
        private fun onDoubleDialogClosed(activity: MXWebActivity, di: DialogInterface?) {
            LogUtil.d("H5UrlHelper", "doubleDialog close time ${activity.getNowDateShort()}")
            activity.dialogShown = false
        }

        /**
         * Does nothing while MXWebSDK.mxTrackListener is null; the dialog argument is not read.
         */
        private fun trackDoubleShow(di: DialogInterface?) {
            MXWebSDK.mxTrackListener?.onDoubleShow()
        }

        private fun onDoubleDialogOpened(activity: MXWebActivity, di: DialogInterface?) {
            activity.dialogShown = true
        }
    }

    private lateinit var mxH5Bean: MXH5Bean
    private lateinit var mxWebView: WebView
    private lateinit var iconIv: ImageView
    private lateinit var closeIv: ImageView
    private lateinit var titleTv: MarqueeTextView
    private lateinit var countDownTv: TextView
    private lateinit var coinTv: TextView
    private var countDownTimer: CountDownTimer? = null
    private var closeTimer: CountDownTimer? = null
    private var touchCount = 0
    private var canDoubleReward = false
    private var isRewardReady = false
    private var rewardTimeMillis: Long = 0
    private var originalUrl = ""

    /**
     * Set by onDoubleDialogOpened and cleared by onDoubleDialogClosed, so it shows whether the
     * double dialog is currently open.
     */
    private var dialogShown = false

    /**
     * A HashSet, so adding the same URL twice keeps a single entry.
     */
    private var errorUrlSet = HashSet<String>()
}

package com.mx.h5

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import com.mx.h5.dialog.MXDoubleDialog
import com.mx.h5.util.LogUtil

class MXWebActivity : AppCompatActivity() {

    private var isRewardReady = false

    //加载webView 的url Bean
    private lateinit var mxH5Bean: MXH5Bean

    //页面是否有点击行为
    private var touchCount: Int = 0

    fun showDoubleDialog() {
        // While isRewardReady is true the dialog is skipped, so nothing here tracks give-up or
        // finishes the activity.
        if (isRewardReady) {
            LogUtil.d("H5UrlHelper", "stayDialog is showing, doubleDialog can't show")
            return
        }
        val mxTouchCount = touchCount
        if (mxTouchCount != 0) {
            // rewardTime is in milliseconds; 15000 logs "$15s".
            LogUtil.d("H5UrlHelper", "has touch webView in \$${mxH5Bean.rewardTime / 1000}s")
        }
        val doubleDialog = MXDoubleDialog(this, {
            //关闭逻辑 即放弃加倍
            MXWebSDK.mxTrackListener?.onPageClick(touchCount)
            // True once the uptime clock reaches rewardTimeMillis.
            MXWebSDK.mxTrackListener?.onPageClose(rewardTimeMillis - SystemClock.uptimeMillis() <= 0L, false)
            LogUtil.d(
                "H5UrlHelper",
                "webView close time ${nowDateShort}"
            )
            MXWebSDK.mxTrackListener?.onDoubleGiveUpClick()
            finish()
        }, {
        }, { _ ->
        })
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
            setOnDismissListener {
                MXWebSDK.mxTrackListener?.onDoubleDialogClose()
            }
            setOnShowListener {
                MXWebSDK.mxTrackListener?.onDoubleDialogShow()
            }
            setOnShowListener { }
            show()
        }
    }
}

package com.mx.h5

import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.mx.h5.dialog.MXStayDialog
import com.mx.h5.util.LogUtil

class MXWebActivity : AppCompatActivity() {

    private val errorUrlSet = HashSet<String>()

    lateinit var mxH5Bean: MXH5Bean


    lateinit var webView: WebView
    /**
     * Uptime-based deadline, compared with SystemClock.uptimeMillis(). At 0 the check is never
     * positive, so no stay dialog is offered.
     */
    private var closeTime = 0L



    private var dialogShown = false

    var touchCount = 0
    var canDoubleReward = false


    companion object {

        /**
         * 返回按钮
         */
        private fun onViewClick2(activity: MXWebActivity, view: View?) {
            // Only logged. A zero reward still falls through and closes the page.
            if (activity.mxH5Bean.reward == 0.0f) {
                LogUtil.d("H5UrlHelper", "reward = 0")
            }

            // While the close countdown is still running, offer the stay dialog instead of leaving
            if (activity.closeTime - SystemClock.uptimeMillis() > 0 && !activity.dialogShown &&
                activity.mxH5Bean.reward > 0.0f
            ) {
                // The first callback finishes the activity; the second does nothing.
                val stayDialog = MXStayDialog(
                    activity,
                    { activity.finish() }, { }
                )
                stayDialog.setOnDismissListener(
                    DialogDismissListener(
                        activity
                    )
                )
                // Back and outside taps cannot dismiss it, so only its buttons close it.
                stayDialog.setCancelable(false)
                stayDialog.setOnShowListener(
                    DialogShowListener(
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
                // Returning here keeps the page open and skips the close tracking and the back
                // navigation below.
                return
            }

            MXWebSDK.mxTrackListener?.onPageClick(activity.touchCount)
            MXWebSDK.mxTrackListener?.onPageClose(true, activity.canDoubleReward)

            val sb = StringBuilder()
            sb.append("webView close time ")
            sb.append(activity.getCurrentTimestamp())
            LogUtil.d("H5UrlHelper", sb.toString())
            activity.superOnBackPressed()
        }
    }


}

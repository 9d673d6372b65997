/*
 * Closes the web activity as a no-argument action, reporting tracking events before finishing it.
 */
package com.mx.h5

import com.mx.h5.util.LogUtil

internal class MXWebActivityCloseAction(private val activity: MXWebActivity) : () -> Unit {
    override fun invoke() {
        closePage()
    }

    fun closePage() = activity.let {
        // Tracking calls are skipped when no listener is set, but the log and finish still run.
        MXWebSDK.mxTrackListener?.onStayDismiss()
        MXWebSDK.mxTrackListener?.onPageClose(false, false)
        MXWebSDK.mxTrackListener?.onPageClick(it.touchCount)
        LogUtil.d("H5UrlHelper", "webView close time ${it.getCurrentTimestamp()}")
        it.finish()
    }
}

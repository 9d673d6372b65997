/*
 * Declares the events a tracking listener must handle: page lifecycle and navigation with the
 * addresses involved, touch counts, the close outcome as two reward flags, and the stay and
 * double-reward dialog steps.
 */
package com.mx.h5.listener

/**
 * The tracking callbacks of the H5 reward page, set by MXWebSDK.openH5Url / openH5UrlFromUnity.
 * Bridge calls arrive on the WebView's JavaBridge thread, the others on the main thread.
 */
interface MXTrackListener {
    fun onPageStart()
    fun onPageLoad()
    fun onPageRefresh(url: String)
    fun onPageJump(url: String)
    fun onPageGooglePlayJump(url: String)
    /**
     * Only originalUrl may be null here; the Kotlin type of url rules out null.
     */
    fun onPageError(originalUrl: String?, url: String)
    fun onPageClick(touchCount: Int)
    fun onPageClose(rewardReached: Boolean, doubleReward: Boolean)
    fun onStayShow()
    fun onStayClick()
    fun onStayDismiss()
    fun onDoubleShow()
    fun onDoubleDialogShow()
    fun onDoubleDialogClose()
    fun onDoubleGoClick()
    fun onDoubleGiveUpClick()
}

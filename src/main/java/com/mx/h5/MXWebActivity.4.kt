package com.mx.h5

import androidx.appcompat.app.AppCompatActivity

class MXWebActivity : AppCompatActivity() {

    private var isRewardReady = false
    private var currentUrl: String = ""
    lateinit var mxH5Bean: MXH5Bean


    // Fills in the first matching advertising-id placeholder of the bean's web address.
    private fun buildWebUrl() {
        val originalUrl = mxH5Bean.webUrl
        // currentUrl keeps the address as it was before substitution, since webUrl is overwritten
        // below.
        currentUrl = originalUrl
        val gaid = mxH5Bean.gaId
        val gaidParam = "google_adv_id=$gaid"
        val gaidParams = "gaid=$gaid"
        val lzdidParams = "lzdid=$gaid"
        val dParams = "did=$gaid"
        // Only the first matching placeholder is replaced, but every occurrence of it; e.g.
        // "x?did={gaid}" with gaId "abc" becomes "x?did=abc".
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
        // Once replaced, the placeholder is gone, so a second call changes nothing.
        mxH5Bean.webUrl = resultUrl
    }



}

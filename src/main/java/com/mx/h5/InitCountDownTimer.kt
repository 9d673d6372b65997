package com.mx.h5

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

// Counts down in one-second steps, showing the remaining seconds; at the end hides the countdown text and shows the close button
class InitCountDownTimer(
    private val activity: MXWebActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val countDownTv: TextView = activity.countDownTv
        // Integer division truncates, so adding one rounds the remaining time up: 2500 ms shows
        // "3S", never "2S".
        countDownTv.text = (millisUntilFinished / 1000 + 1).toString() + "S"
    }

    /**
     * Closing becomes possible only once the countdown has run out.
     */
    override fun onFinish() {
        val countDownTv: TextView = activity.countDownTv
        countDownTv.visibility = View.GONE
        val closeIv: ImageView = activity.closeIv
        closeIv.visibility = View.VISIBLE
    }
}

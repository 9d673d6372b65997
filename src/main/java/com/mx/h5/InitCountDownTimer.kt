package com.mx.h5

import android.os.CountDownTimer
import android.view.View

// Counts down in one-second steps, showing the remaining seconds; at the end hides the countdown text and shows the close button
class InitCountDownTimer(
    private val activity: MXWebActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so adding one rounds the remaining time up: 2500 ms shows
        // "3S", never "2S".
        activity.countDownTv.text = (millisUntilFinished / 1000 + 1).toString() + "S"
    }

    /**
     * Closing becomes possible only once the countdown has run out.
     */
    override fun onFinish() {
        activity.countDownTv.visibility = View.GONE
        activity.closeIv.visibility = View.VISIBLE
    }
}

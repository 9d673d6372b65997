package com.mx.h5

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.xin.marquee.text.view.MarqueeTextView

class MXWebActivity : AppCompatActivity() {
private lateinit var mxH5Bean: MXH5Bean
private lateinit var titleTv: MarqueeTextView
private var countDownTimer: CountDownTimer? = null
private var currentUrl: String = ""

    /**
     * 初始化奖励倒计时
     */
    private fun initRewardCountDown() {
        // Only a title with a {time} placeholder gets a countdown
        if (!mxH5Bean.h5Title.contains("{time}")) {
            return
        }

        cancelSecondaryTimer()

        // Shows the unfilled title, {time} placeholder included, before the timer starts.
        titleTv.setText(mxH5Bean.h5Title)
        titleTv.f()

        // 启动倒计时
        val timer = RewardCountDownTimer(this, mxH5Bean.rewardTime)
        // Kept in a field so the running timer stays reachable after this method returns.
        countDownTimer = timer
        timer.start()
    }

}

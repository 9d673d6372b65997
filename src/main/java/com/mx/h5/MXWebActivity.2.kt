package com.mx.h5

import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.xin.marquee.text.view.MarqueeTextView

class MXWebActivity : AppCompatActivity() {


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mxH5Bean: MXH5Bean
    private var countDownTimer: CountDownTimer? = null
    private var closeTimer: CountDownTimer? = null
    private lateinit var titleTv: MarqueeTextView
    private lateinit var coinTv: TextView
    lateinit var closeIv: ImageView
    lateinit var countDownTv: TextView
    private var canDoubleReward = false
    private var touchCount = 0
    /**
     * A set, so adding a string already present leaves it unchanged.
     */
    private var stringSet: HashSet<String> = HashSet()
}

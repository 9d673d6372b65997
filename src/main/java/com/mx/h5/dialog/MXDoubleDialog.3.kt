package com.mx.h5.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.mxy.h5.R

// Dialog that stores its texts, reward values and callback.
class MXDoubleDialog(context: Context, private val callback: () -> Unit) : Dialog(context) {
    /**
     * Reading any lateinit text before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var content: String
    var reward: Float = 0.0f
    var rewardType: Int = 0
    lateinit var goText: String
    lateinit var giveUpText: String
    var rate: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        // Runs after setContentView, so the layout is already inflated.
        initViews()
    }
}

package com.mx.h5

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class MXWebActivity : AppCompatActivity() {

    private lateinit var closeIv: ImageView

    private var dialogShown: Boolean = false


    /**
     * Call only after closeIv is assigned, or lateinit access throws.
     */
    private fun setupCloseButton() {
        closeIv.setOnClickListener(CloseClickListener(this))
    }

}

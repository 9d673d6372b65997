package com.mx.h5

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mxy.h5.R

class MXWebActivity : AppCompatActivity() {

    private lateinit var mxH5Bean: MXH5Bean
    private val closeClickListener = View.OnClickListener {
        // Before the reward time has passed, a close click only flags the dialog; after it, the
        // click does nothing here.
        if (closeTime > SystemClock.uptimeMillis()) {
            dialogShown = true
        }
    }
    private val dialogHandler = Handler(Looper.getMainLooper()) {
        // A Long in the message overrides the bean's duration. Handling a message before onCreate
        // would hit the uninitialized bean.
        val dur = if (it.obj is Long) {
            it.obj as Long
        } else {
            mxH5Bean.durTime
        }
        config?.onFul(
            this, mxH5Bean.slotId, mxH5Bean.bizSceneName,
            dur, mxH5Bean.sla.scene
        )
        return@Handler true
    }
    private var isRewardReady: Boolean = false
    private var closeTime: Long = 0

    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            // 尝试获取该应用的信息
            context.packageManager.getPackageInfo(packageName, 0)
            true // 如果没有抛出异常，说明该应用是已安装的
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private var dialogShown: Boolean = false
    /**
     * Empty body, so back never finishes this screen.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mx_web)
        initViews()
        val uptimeMillis = SystemClock.uptimeMillis()
        // Throws if the "data" extra is absent or another type.
        mxH5Bean = intent.getSerializableExtra("data") as MXH5Bean
        // Deadline on the uptime clock, e.g. 1000 + rewardTime 15000 = 16000.
        closeTime = uptimeMillis + mxH5Bean.rewardTime

        MXWebSDK.mxTrackListener?.onPageStart()

        setupCloseButton()
        initWebView()
        buildWebUrl()
    }




    private fun initViews() {
    }

    private fun initWebView() {
    }


    private fun buildWebUrl() {
    }

    private fun setupCloseButton() {
    }
}

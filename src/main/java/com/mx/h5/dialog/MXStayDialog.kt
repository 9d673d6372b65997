/*
 * Shows a retention dialog with a title, a message whose {cash} placeholder is replaced by the
 * reward in green, a coin amount, an action button and an icon chosen by reward type. Callers set
 * the texts and reward through the setters before the dialog is first shown, because onCreate
 * reads them once to fill the views. The close icon runs closeCallback and the button runs
 * continueCallback, each then dismissing the dialog.
 */
package com.mx.h5.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mx.h5.MXWebSDK
import com.mx.h5.util.LogUtil
import com.mxy.h5.R

class MXStayDialog(
    private val context: Context,
    private val closeCallback: (() -> Unit),
    private val continueCallback: (() -> Unit)
) : Dialog(context, R.style.MXStayDialogStyle) {

    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var clickTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var closeIv: ImageView
    private lateinit var coinTv: TextView

    /**
     * Defaults apply when a setter is not called before first show: empty texts, a zero reward
     * shown as "0.0" and reward type 0.
     */
    private var title: String = ""
    private var content: String = ""
    private var btnText: String = ""
    private var reward: Float = 0f
    private var rewardType: Int = 0

    // The title goes to the dialog's own title view, not the window title.
    fun setTitle(title: String) { this.title = title }
    fun setContent(content: String) { this.content = content }
    fun setBtnText(btnText: String) { this.btnText = btnText }
    fun setReward(reward: Float) { this.reward = reward }
    fun setRewardType(rewardType: Int) { this.rewardType = rewardType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mx_dialog_stay)
        initViews()
    }

    private fun initViews() {
        titleTv = findViewById(R.id.mxTitleTv)
        contentTv = findViewById(R.id.mxContentTv)
        clickTv = findViewById(R.id.mxClickIv)
        iconIv = findViewById(R.id.mxIconIv)
        closeIv = findViewById(R.id.mxCloseIv)
        coinTv = findViewById(R.id.mxCoinTv)

        // Both listeners invoke their callback before dismiss, so the callback runs while the
        // dialog is still showing.
        closeIv.setOnClickListener {
            closeCallback.invoke()
            dismiss()
        }
        clickTv.setOnClickListener {
            continueCallback.invoke()
            dismiss()
        }
        clickTv.isSelected = true
        titleTv.text = title
        // Float.toString gives the text used both in the message and in the coin view, so a reward
        // of 5f appears as "5.0" in both.
        val rewardStr = reward.toString()
        // Replace the "{cash}" placeholder with the reward and highlight it
        if (content.contains("{cash}")) {
            val replaceStr = content.replace("{cash}", rewardStr)
            // Example: content "Get {cash} now" with reward 5f becomes "Get 5.0 now"; indexOf
            // returns 4, so the green span covers characters 4 to 7.
            val index: Int = replaceStr.indexOf(rewardStr, 0)
            val builder = SpannableStringBuilder()
            builder.append(replaceStr)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#1DCD1D")),
                index,
                index + rewardStr.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            contentTv.text = builder
        } else {
            contentTv.text = content
        }

        coinTv.text = rewardStr
        clickTv.text = btnText
        LogUtil.d("H5UrlHelper", btnText)

        // Icon depends on the reward type; other types show the SDK's big icon if set
        if (rewardType == 0) {
            // Type 0 and the final fallback load the same default drawable.
            Glide.with(context).load(R.drawable.mx_stay_default_icon).into(iconIv)
        } else if (rewardType == 1) {
            Glide.with(context).load(R.drawable.mx_stay_reward_icon).into(iconIv)
        } else if (null != MXWebSDK.iconBig) {
            Glide.with(context).load(MXWebSDK.iconBig).into(iconIv)
        } else {
            Glide.with(context).load(R.drawable.mx_stay_default_icon).into(iconIv)
        }

    }

    companion object
}

/*
 * Shows a reward and its multiplied amount in a dialog. Configuration is stored through the
 * setters. onCreate reads it once, when it binds the views, picks the icons by reward type,
 * attaches the button handlers and fills in the texts. So the setters must be called before the
 * dialog is first shown, and later calls do not refresh the views. Each button dismisses the
 * dialog and then runs its own callback.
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
import com.mxy.h5.R

import java.text.DecimalFormat

// Dialog showing a reward and its multiplied amount, with give-up, go and close buttons.
class MXDoubleDialog(
    private val context: Context,
    private val giveUpCallback: () -> Unit,
    private val goCallback: () -> Unit,
    private val closeBtnCallback: () -> Unit
) : Dialog(context, R.style.a) {
    private lateinit var leftIv: ImageView
    private lateinit var rightIconIv: ImageView
    private lateinit var mxCloseIv: ImageView
    private lateinit var leftCoinTv: TextView
    private lateinit var rightCoinTv: TextView
    private lateinit var giveTv: TextView
    private lateinit var goTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var rateTv: TextView
    private lateinit var mxTitleTv: TextView
    private var reward = 0f
    /**
     * With the defaults, an unset dialog shows "0.00", "x10" and "0.00".
     */
    private var rate = 10
    private var content: String = ""
    private var title: String = ""
    private var goText: String = ""
    private var giveUpText: String = ""
    /**
     * A value of 0 or 1 selects a pair of bundled icons, and any other value uses the icons set in
     * the SDK.
     */
    private var rewardType = 0

    fun setTitle(title: String) { this.title = title }
    fun setContent(content: String) { this.content = content }
    fun setGiveUpText(giveUpText: String) { this.giveUpText = giveUpText }
    fun setGoText(goText: String) { this.goText = goText }
    fun setRewardType(rewardType: Int) { this.rewardType = rewardType }
    fun setReward(reward: Float) { this.reward = reward }
    fun setRate(rate: Int) { this.rate = rate }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        // initViews must run after setContentView, because findViewById only finds views in the
        // layout that has been set.
        initViews()
    }

    private fun initViews() {
        leftIv = findViewById(R.id.i)
        mxCloseIv = findViewById(R.id.k)
        rightIconIv = findViewById(R.id.s)
        leftCoinTv = findViewById(R.id.h)
        rightCoinTv = findViewById(R.id.r)
        contentTv = findViewById(R.id.c)
        giveTv = findViewById(R.id.e)
        goTv = findViewById(R.id.f)
        rateTv = findViewById(R.id.q)
        mxTitleTv = findViewById(R.id.o)
        // The pattern always gives two decimals, so reward 1.5 with rate 10 shows "1.50" and
        // "15.00".
        val df = DecimalFormat("0.00")
        if (rewardType == 0) {
            Glide.with(context).load(R.drawable.d).into(leftIv)
            Glide.with(context).load(R.drawable.c).into(rightIconIv)
        } else if (rewardType == 1) {
            Glide.with(context).load(R.drawable.b).into(leftIv)
            Glide.with(context).load(R.drawable.a).into(rightIconIv)
        } else {
            // Icons configured in the SDK, falling back to the bundled ones
            if (MXWebSDK.iconSmall != null) {
                Glide.with(context).load(MXWebSDK.iconSmall).into(leftIv)
            } else {
                Glide.with(context).load(R.drawable.d).into(leftIv)
            }
            if (MXWebSDK.iconBig != null) {
                Glide.with(context).load(MXWebSDK.iconBig).into(rightIconIv)
            } else {
                Glide.with(context).load(R.drawable.c).into(rightIconIv)
            }
        }
        // Dismissing comes first, so each callback runs while the dialog is already closing.
        mxCloseIv.setOnClickListener {
            dismiss()
            closeBtnCallback.invoke()
        }
        giveTv.setOnClickListener {
            dismiss()
            giveUpCallback.invoke()
        }
        goTv.setOnClickListener {
            dismiss()
            goCallback.invoke()
        }

        mxTitleTv.text = title
        // A TextView's marquee only scrolls while the view is selected.
        mxTitleTv.isSelected = true
        rateTv.text = "x$rate"
        leftCoinTv.text = df.format(reward)
        // The product is computed as a float before formatting, so reward 2.5 with rate 3 shows
        // "7.50".
        rightCoinTv.text = df.format((reward * rate))
        if (content.contains("{cash}")) {
            // Replace the {cash} placeholder with the multiplier and highlight it
            val replaced = content.replace("{cash}", "x$rate")
            // Only the first match is coloured, so content "{cash} or {cash}" with rate 10
            // highlights the first "x10" only.
            val start = replaced.indexOf("x$rate")
            val spannable = SpannableStringBuilder()
            spannable.append(replaced)
            // The span covers exactly the "x$rate" text, so with rate 10 it colours three characters.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FE8611")), start, "x$rate".length + start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            contentTv.text = spannable
        } else {
            // Content without the placeholder is shown as plain text, and an unset content shows
            // nothing.
            contentTv.text = content
        }
        // Both button labels default to empty strings, so the buttons show no text unless their
        // setters are called.
        giveTv.text = giveUpText
        goTv.text = goText
    }

}

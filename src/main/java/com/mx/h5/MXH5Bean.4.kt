package com.mx.h5

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor, and any
 * field missing from the JSON keeps its default here.
 */
class MXH5Bean(
    //web地址
    @SerializedName("webUrl")
    var webUrl: String = "",

    //标题
    @SerializedName("h5Title")
    var h5Title: String = "",

    //发放阅读奖励耗时
    @SerializedName("rewardTime")
    var rewardTime: Long = -1L,

    //停留提醒标题
    @SerializedName("stayTitle")
    var stayTitle: String = "",

    //停留提醒描述
    @SerializedName("stayContent")
    var stayContent: String = "",

    //停留提醒关闭按钮
    @SerializedName("stayBtnContent")
    var stayBtnContent: String = "",

    //奖励翻倍弹窗显示
    @SerializedName("showDoubleDialog")
    var showDoubleDialog: Int = 0,

    //奖励翻倍弹窗 - 倍数
    @SerializedName("doubleRate")
    var doubleRate: Int = 0,

    //奖励翻倍弹窗 - 标题
    @SerializedName("doubleTitle")
    var doubleTitle: String = "",

    //奖励翻倍弹窗 - 描述
    @SerializedName("doubleContent")
    var doubleContent: String = "",

    //奖励翻倍弹窗 - 左侧按钮
    @SerializedName("doubleGiveUpText")
    var doubleGiveUpText: String = "",

    //奖励翻倍弹窗 - 右侧按钮
    @SerializedName("doubleGoText")
    var doubleGoText: String = "",

    //新手金币名称
    @SerializedName("friendlyName")
    var friendlyName: String = "",

    //奖励金币数
    @SerializedName("reward")
    var reward: Float = 0f,

    //统计ga id
    @SerializedName("gaId")
    var gaId: String = "",

    //关闭按钮延迟显示时间
    @SerializedName("showCloseBtnTime")
    var showCloseBtnTime: Long = -1L,

    //倍数领取弹窗阅读奖励耗时
    @SerializedName("doubleRewardTime")
    var doubleRewardTime: Long = -1L,

    //奖励类型
    @SerializedName("rewardType")
    var rewardType: Int = 0
) : Serializable {

    override fun equals(other: Any?): Boolean {
        // Same instance short-circuits before the field-by-field comparison.
        if (this === other) return true
        // Subclasses still count as equal if all fields match.
        if (other !is MXH5Bean) return false
        // Compares reward with compareTo rather than ==, so NaN matches NaN and 0.0f differs from
        // -0.0f; every other field is compared by value, all 18 fields must match.
        return webUrl == other.webUrl &&
                h5Title == other.h5Title &&
                rewardTime == other.rewardTime &&
                stayTitle == other.stayTitle &&
                stayContent == other.stayContent &&
                stayBtnContent == other.stayBtnContent &&
                showDoubleDialog == other.showDoubleDialog &&
                doubleRate == other.doubleRate &&
                doubleTitle == other.doubleTitle &&
                doubleContent == other.doubleContent &&
                doubleGiveUpText == other.doubleGiveUpText &&
                doubleGoText == other.doubleGoText &&
                friendlyName == other.friendlyName &&
                reward.compareTo(other.reward) == 0 &&
                gaId == other.gaId &&
                showCloseBtnTime == other.showCloseBtnTime &&
                doubleRewardTime == other.doubleRewardTime &&
                rewardType == other.rewardType
    }

}

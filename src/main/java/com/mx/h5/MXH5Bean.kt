package com.mx.h5

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * webUrl	string	网页地址
 * h5Title	string	网页标题
 * rewardTime	long	多少毫秒后给予奖励(ms)
 * stayTitle	string	停留提示标题
 * stayContent	string	停留提示正文
 * stayBtnContent	string	停留提示按钮文案
 * showDoubleDialog	int	是否显示奖励翻倍弹窗
 * doubleRate	int	奖励倍数
 * doubleTitle	string	奖励翻倍标题
 * doubleContent	string	奖励翻倍正文
 * doubleGiveUpText	string	奖励翻倍放弃文案
 * doubleGoText	string	奖励翻倍确定文案
 * friendlyName	string	透传字段
 * reward	number	奖励金币
 * gaId	string	透传字段
 * showCloseBtnTime	long	多少毫秒后允许关闭网页(ms)
 * doubleRewardTime	long	点击翻倍后多少毫秒给予翻倍奖励(ms)
 * rewardType	int	0:用户领取   1:自动发放
 *
 * Every parameter has a default, so the JVM also gets a no-argument constructor, and any field
 * missing from the JSON keeps its default. Each field is a String or primitive, so Java
 * serialization needs no extra handling.
 */
data class MXH5Bean(
    //web地址
    @SerializedName("webUrl")
    var webUrl: String = "",

    //标题
    @SerializedName("h5Title")
    var h5Title: String = "",

    //发放阅读奖励耗时
    @SerializedName("rewardTime")
    var rewardTime: Long = 0L,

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
    var reward: Float = 0F,

    //统计ga id
    @SerializedName("gaId")
    var gaId: String = "",

    //关闭按钮延迟显示时间
    @SerializedName("showCloseBtnTime")
    var showCloseBtnTime: Long = 0L,

    //倍数领取弹窗阅读奖励耗时
    @SerializedName("doubleRewardTime")
    var doubleRewardTime: Long = 0L,

    //奖励类型
    @SerializedName("rewardType")
    var rewardType: Int = 0,
) : Serializable

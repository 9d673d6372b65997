package com.mx.h5

import java.io.Serializable
import r3.c_2

/**
 * webUrl	string	网页地址
 * h5Title	string	网页标题
 * rewardTime	int	多少秒后给予奖励(s)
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
 * showCloseBtnTime	int	多少秒后允许关闭网页(s)
 * doubleRewardTime	int	奖励翻倍弹窗展示时机:1：停留时提前弹出2：下载成功后弹出
 * rewardType	int	0:用户领取   1:自动发放
 */
data class MXH5Bean(

    @c_2("webUrl")
    var webUrl: String, //网页地址

    @c_2("h5Title")
    var h5Title: String, //网页标题

    @c_2("rewardTime")
    var rewardTime: Long = 0, //多少秒后给予奖励(s)


    @c_2("stayTitle")
    var stayTitle: String, //停留提示标题

    @c_2("stayContent")
    var stayContent: String, //停留提示正文

    @c_2("stayBtnContent")
    var stayBtnContent: String, //停留提示按钮文案


    @c_2("showDoubleDialog")
    var showDoubleDialog: Int = 0, //是否显示奖励翻倍弹窗


    @c_2("doubleRate")
    var doubleRate: Int = 0, //奖励倍数

    @c_2("doubleTitle")
    var doubleTitle: String, //奖励翻倍标题

    @c_2("doubleContent")
    var doubleContent: String, //奖励翻倍正文

    @c_2("doubleGiveUpText")
    var doubleGiveUpText: String, //奖励翻倍放弃文案

    @c_2("doubleGoText")
    var doubleGoText: String, //奖励翻倍确定文案


    @c_2("friendlyName")
    var friendlyName: String, //透传字段

    @c_2("reward")
    var reward: Float = 0f, //奖励金币

    @c_2("gaId")
    var gaId: String, //透传字段

    @c_2("showCloseBtnTime")
    var showCloseBtnTime: Long = 0, //多少秒后允许关闭网页(s)

    @c_2("doubleRewardTime")
    var doubleRewardTime: Long = 0, //奖励翻倍弹窗展示时机

    @c_2("rewardType")
    var rewardType: Int = 0

) : Serializable

package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 **Description:** tab配置
 */
data class TabConfigBean(
    //tab名称
    val tabName: String,
    //排序
    val sort: Int,
    //tab类型
    val tabType: Int,
    //是否允许显示角标
    val showSubscript: Boolean,
    //上传图片（是/否
    val uploadImage: String,
    //日常每日最大显示次数
    val dailyMaxShowNumber: Int,
    //日常奖励是否允许显示答题兑换
    val dailyDisplay: Boolean,
    //答题切换时间间隔
    val answerSwitchingTime: Int,
    //答题奖励金额*2的倒计时(不需要的话填0
    val answerRightDoubleCountdown: Int,
    //奖励1触发条件
    val dance1TriggerCondition: Int,
    //奖励1触发数量
    val dance1TriggerValue: Int,
    //奖励1单次启动转动最大数量
    val dance1SingleStartTriggerMaxNum: Int,
    //奖励1总计转动最大数量
    val dance1AllTriggerMaxNum: Int,
    //奖励2触发条件
    val dance2TriggerCondition: Int,
    //奖励2触发条件数量
    val dance2TriggerValue: Int,
    //奖励2单次启动转动最大数量
    val dance2SingleStartTriggerMaxNum: Int,
    //奖励2总计转动最大数量
    val dance2AllTriggerMaxNum: Int,
    //是否显示钱包
    val isShowWallet: Int,
    //是否显示tab下模块
    val isShowActiveModule: Int,
    //配置子tab1
    val subTab1: Int,
    //子tab2
    val subTab2: Int,
    //子tab3
    val subTab3: Int,
    //进入加载第几个子tab
    val enterShowSubTab: Int,
    //tab12是否每日一次免费广告
    val tab12IsEverydayOneFreeAd: Int,
    //是否单独控制子tab1广告
    val isSubTabChaseBanner: Int,
    ///tab17是否每日后台换模版可以领取奖励
    val tab17IsEverydayOneFreeAd: Int,
    //是否轮播
    val isLoopImage: Int,
    //底部轮播广告图
    val loopImage1: String,
    //跳转图片（0：无，1：跳转url，2:跳转短剧）
    val loopImage1Link: Int,
    //跳转短剧id
    val loopImage1ShortDramaId: Int,
    val loopImage2: String,
    val loopImage2Link: Int,
    val loopImage2ShortDramaId: Int,
    val loopImage3: String,
    val loopImage3Link: Int,
    val loopImage3ShortDramaId: Int,
    val loopImage4: String,
    val loopImage4Link: Int,
    val loopImage4ShortDramaId: Int,
    val loopImage5: String,
    val loopImage5Link: Int,
    val loopImage5ShortDramaId: Int,
    //是否轮播悬浮内容
    val isLoopImageDownBanner: Int,
    //是否多样悬浮内容
    val isUserInfoDownBanner: Int,
    //tab17内轮播个数
    val tab17CarouselContent: Int,
    //tab14广告按钮样式
    val tab14AdShowButton: Int = 0,
    //tab17 封面显示领红包广告
    val tab17CoverShowGetRedBag: Int = 0,
    //tab17 封面显示领红包间隔（单位：分）
    val tab17CoverShowRedBagInterval: String = "",
    //tab12是否显示顶模块
    var tab12IsShowTopModule: Int,
    //tab12显示短剧id
    var tab12ShowShortDramaId: String,
    //tab12显示短剧可领取状况（0：不显示，1：显示）
    var tab12ShortDramaShowExtractGuide: Int,

    //tab17是否显示退出不挂断提示
    var tab17IsShowSuspensionIcon1:Int,

    //tab17是否显示退出留存弹窗
    var tab17IsShowQuitDetainmentWindow:Int
    ) : Serializable

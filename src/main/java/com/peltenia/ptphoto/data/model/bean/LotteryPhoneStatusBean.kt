/*
 * Holds one lottery status snapshot: today's and this round's draw counts, a star total and the
 * task list.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

/**
 * Every property is var, so callers can update an instance in place.
 */
data class LotteryPhoneStatusBean(
    var runningLights: Int, //抽奖轮数灯感
    var currentRound: Int, //当前抽奖轮数
    var startTime: String,
    var endTime: String,
    var todayPrizeDrawHaveNum: Int,//今日剩余抽奖次数
    var todayPrizeDrawTotalNum: Int,//今日获取抽奖总次数
    var todayPrizeDrawUseNum: Int,//今日已使用抽奖次数
    var totalPrizeDrawUseNum: Int,//当前轮已使用抽奖次数
    var shardHaveNum: Double,//当前星星总数
    var taskInfo: ArrayList<TaskInfoBean>//任务list
)

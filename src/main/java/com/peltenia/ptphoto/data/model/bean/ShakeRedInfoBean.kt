package com.peltenia.ptphoto.data.model.bean

data class ShakeRedInfoBean(
    var totalRound: Int,  //总回合数
    var currentRound: Int,  //当前回合数
    var startTime: String,   //开始时间
    var endTime: String,  //结束时间
    var everydayShakeRedPacketLimit: Int,  //单日摇红包量限制
    var todayShakeRedPacketNum: Int,   //用户当日已收获摇红包量
    var haveRedPacketTicket: Int,
    var haveCash: Double,    //可提现现金
    var runningLights: Int   //跑马灯
)

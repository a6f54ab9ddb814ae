package com.peltenia.ptphoto.data.model.bean

// names the data layer uses for beans that stand in the tree under another name
typealias AnswerWelfareConfigBean = AnswerWelfareBean
typealias RecommedStartVideoConfigBean = StartRecommedShortVideoConfigBean
typealias LotteryPhoneBean = LowGiftYuanBaoRewardBean

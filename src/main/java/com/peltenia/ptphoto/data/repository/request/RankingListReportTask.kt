package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.RankingBean

/**
 * 获取排行榜 列表
 */
internal suspend fun rankingListReportTask(): ApiResponse<RankingBean> = getApiService().fetchRankingList()

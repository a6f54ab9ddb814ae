/*
 * On any AppException, sets model.autoAnswerConfig to null, so observers receive null instead of
 * an earlier config.
 */
package com.peltenia.ptphoto.viewmodel.request

import me.hgj.jetpackmvvm.network.AppException

//自动答题配置
class AutoAnswerConfigError(
    private val model: RequestHomeViewModel
) : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        model.autoAnswerConfig.value = null
    }

}

/*
 * Publishes the fetched AutoAnswerConfigBean to model.autoAnswerConfig. AutoAnswerConfigError sets
 * the same LiveData to null on failure.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.AutoAnswerConfigBean

//自动答题配置
class AutoAnswerConfigSuccess(
    private val model: RequestHomeViewModel
) : (AutoAnswerConfigBean) -> Unit {
    override fun invoke(bean: AutoAnswerConfigBean) {
        model.autoAnswerConfig.value = bean
    }

}

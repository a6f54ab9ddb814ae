/*
 * Handles success of the group directory request by publishing the bean to the directory LiveData,
 * which the matching failure handler sets to null instead.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoClassfiyDirectoryBean

class ShortDramaGroupDirectorySuccess(private val viewModel: RequestShortVideoViewModel) :
    (ShortVideoClassfiyDirectoryBean) -> Unit {
    override fun invoke(bean: ShortVideoClassfiyDirectoryBean) {
        viewModel.groupDirectoryLiveData().value = bean
    }
}

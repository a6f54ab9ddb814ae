/*
 * Runs three server calls through the base view model's request helper. The two loads store their
 * result in LiveData and then invoke the caller's success callback. execute stores nothing and
 * only reports success or failure.
 */
package com.peltenia.ptphoto.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AlipayBindingRewardNumBean
import com.peltenia.ptphoto.data.model.bean.AlipayBindingTaskBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/** The Alipay-binding task (its days and today's state), the reward one day of it pays, and paying it out. */
class AlipayBindingWithwardModel : BaseViewModel() {
    private val taskData = MutableLiveData<AlipayBindingTaskBean>()
    private val rewardData = MutableLiveData<AlipayBindingRewardNumBean>()

    fun getTaskData() = taskData

    fun getRewardData() = rewardData

    fun loadList(onSuccess: () -> Unit, onError: () -> Unit) {
        request({ apiService().getAlipayBindingTask() }, {
            // Set before onSuccess, so the callback can read getTaskData().value and find the new
            // task.
            taskData.value = it
            onSuccess()
        }, { onError() })
    }

    fun loadRewardNum(onSuccess: () -> Unit, onError: () -> Unit) {
        request({ apiService().getAlipayBindingRewardNum() }, {
            rewardData.value = it
            onSuccess()
        }, { onError() })
    }

    fun execute(success: () -> Unit, failed: () -> Unit) {
        request({ apiService().alipayBindingWithdraw() }, { success() }, { failed() })
    }
}

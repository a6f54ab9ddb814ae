/*
 * Loads task data through HTTP coroutines and publishes it to observers through LiveData.
 * reportTaskNew sends a report for one task id and stores the returned report. It then starts
 * getTaskConfigNew, so each successful report is followed by a new config load. On failure, either
 * request only passes the error message to u3bfOu3bfu39f0.ΟoΟΟo, and no LiveData changes.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewListBean
import com.peltenia.ptphoto.data.model.bean.TaskReportBean
import com.peltenia.ptphoto.data.model.bean.TaskTemplateNewBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestTaskViewModel2 : BaseViewModel(){

    val taskConfigList : MutableLiveData<List<TaskConfigNewListBean>> = MutableLiveData()
    val taskReport = MutableLiveData<TaskReportBean>()
    val taskTemplate = MutableLiveData<TaskTemplateNewBean>()

    fun reportTaskNew(taskId: Int){
        request ({ getHttpRequestCoroutine().reportTaskNew(taskId) }, //请求体
            {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it);
                taskReport.value = it
                // A new config load starts only after a successful report, so a failed report
                // leaves the old config in place.
                getTaskConfigNew()
            }, //请求成功
            {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message);
            } //请求失败
        )

    }

    fun getTaskConfigNew(){

        request({ getHttpRequestCoroutine().getTaskConfigNew() }, //请求体
            {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it);

                // The list and the template both come from the same response, so they are set
                // together from one load.
                taskConfigList.value = it.taskConfigNewList
                taskTemplate.value = it.taskTemplateNew

            }, //请求成功
            {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message);
            }, //请求失败
            true ) //是否显示加载框
    }
}

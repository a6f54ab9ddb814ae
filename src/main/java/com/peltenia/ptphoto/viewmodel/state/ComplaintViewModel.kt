package com.peltenia.ptphoto.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.peltenia.ptphoto.data.model.bean.ServiceConfigBean
import com.peltenia.ptphoto.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/** The feedback page's customer-service config and its dialog trigger. */
class ComplaintViewModel : BaseViewModel() {
    val serviceConfig = MutableLiveData<ServiceConfigBean>()
    val customServiceDialogEvent = MutableLiveData<Any>()
    val noOpEvent = MutableLiveData<Any>()
    val customServiceEvent get() = customServiceDialogEvent

    /** The customer-service config, under the feedback pages' two names. */
    fun loadConfig() = request({ apiService().getServiceConfig() }, { serviceConfig.value = it })
    fun requestConfig() = loadConfig()
}

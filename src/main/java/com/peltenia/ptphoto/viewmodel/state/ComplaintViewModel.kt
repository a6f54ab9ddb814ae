package com.peltenia.ptphoto.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.peltenia.ptphoto.data.model.bean.ServiceConfigBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The feedback page's customer-service config and its dialog trigger. */
class ComplaintViewModel : BaseViewModel() {
    val serviceConfig = MutableLiveData<ServiceConfigBean>()
    val customServiceDialogEvent = MutableLiveData<Any>()
    val noOpEvent = MutableLiveData<Any>()
    val customServiceEvent get() = customServiceDialogEvent
}

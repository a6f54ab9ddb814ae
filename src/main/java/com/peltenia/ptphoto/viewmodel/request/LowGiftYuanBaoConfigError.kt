/*
 * On an AppException, clears the LiveData passed in by setting it to null, then passes two decoded
 * strings, the second followed by the exception message, to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import me.hgj.jetpackmvvm.network.AppException

class LowGiftYuanBaoConfigError constructor( lowGiftYuanBaoLiveData: MutableLiveData<LowGiftYuanBaoBean>) : (AppException) -> Unit {
    private val lowGiftYuanBaoLiveData = lowGiftYuanBaoLiveData
    override fun invoke(e: AppException) {
        // Observers receive null, so they must handle a missing config.
        lowGiftYuanBaoLiveData.value=null
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode(
                            "", ""), StringDecoder.decode(
                            "", "") + e.message)
    }
}

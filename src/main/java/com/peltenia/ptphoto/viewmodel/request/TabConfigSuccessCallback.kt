/*
 * Stores a received tab configuration in the LiveData it was built with, then passes decoded
 * strings and the config's text to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.TabConfig

internal class TabConfigSuccessCallback(
    private val tabConfig: MutableLiveData<TabConfig>
) : (TabConfig) -> Unit {

    override fun invoke(config: TabConfig) {
        // Setting value must happen on the main thread, and active observers get the new config
        // before the call below runs.
        tabConfig.value = config
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + config
        )
    }
}

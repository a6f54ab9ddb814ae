/*
 * Fetches the ranking list in a coroutine through the base view model's request helper and
 * publishes each successful result to observers through LiveData, while a failure passes the error
 * message on without touching the data.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.RankingBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestRankingViewModel : BaseViewModel() {

    /**
     * Empty until the first successful load.
     */
    val rankingLiveData = MutableLiveData<RankingBean>()

    // 加载排行榜
    fun loadRankingList() {
        request(
            {
                httpRequestCoroutine.getRankingList()
            },
            {
                // Setting value rather than posting requires this callback to run on the main
                // thread, and each reload replaces the previous ranking.
                rankingLiveData.value = it
            },
            {
                // On failure the last ranking stays in place, and the exception message is
                // appended to the second decoded string.
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)
            }
        )
    }
}

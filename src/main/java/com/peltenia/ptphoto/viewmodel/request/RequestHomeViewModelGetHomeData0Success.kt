/*
 * Handles a successful getHomeData0 page. It advances the page counter and saves it through
 * KvCache. It then publishes the items as a successful list state and, after enough pages,
 * switches on the enabled flag sent with later requests.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.app.network.state.ListState
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import com.peltenia.ptphoto.StringDecoder

 internal class RequestHomeViewModelGetHomeData0Success(
    private val viewModel: RequestHomeViewModel,
    private val isRefresh: Boolean,
    private val pageSize: Int
) :
    Function1<ArrayList<HomeVideoEntity.RespData>, Unit> {

    override fun invoke(it: ArrayList<HomeVideoEntity.RespData>) {
         // Incrementing here makes the next getHomeData0 call ask for the following page.
         ++viewModel.sourceType

        KvCache.putInt(StringDecoder.decode("", ""), viewModel.sourceType)
        //封装一个集合对象
        val listState: ListState<HomeVideoEntity.RespData> = ListState(true, locked = isRefresh, checked = false, items = it)

        viewModel.homeVideo.value = listState
        //如果获取到的数据小于默认页数
        if (listState.items.size < pageSize) {
            KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1)
        }
        // The check runs after the increment: sourceType 10 becomes 11, 11 > 10 with enabled false
        // sets it true.
        if (viewModel.sourceType > 10 && !viewModel.enabled) {

            viewModel.enabled = true
        }

    }
}

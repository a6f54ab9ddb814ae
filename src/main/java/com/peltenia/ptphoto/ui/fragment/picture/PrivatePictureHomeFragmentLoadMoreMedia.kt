package com.peltenia.ptphoto.ui.fragment.picture

import com.peltenia.ptphoto.app.yoYoApplication

/**
 * 加载更多媒体资源
 */
suspend fun PrivatePictureHomeFragment.loadMoreMedia() {
    // 页码加一
    loading += 1
    // 加载更多媒体资源
    yoYoApplication().loadMoreLiveData.postValue(
        mediaLoader?.loadMediaMore(
            -1,
            loading,
            displayList
        )
    )
}

/*
 * Loads the next page of media and posts the result to the load-more event.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.peltenia.ptphoto.app.eventViewModel

/**
 * 私人图片首页加载更多入口。
 */
internal suspend fun loadMoreMedia(fragment: JmPrivatePictureHomeFragment1) {
    // Incremented before loading; with a null mediaLoader the page still advances and null is
    // posted.
    fragment.pageNum++
    eventViewModel().loadMoreMediaEvent().postValue(fragment.mediaLoader?.loadMediaMore(-1L, fragment.pageNum, fragment.pageSize))
}

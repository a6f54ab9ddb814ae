/*
 * Forwards a collect report for a short drama from the view model to httpRequestCoroutine and
 * returns that call's response unchanged.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Being suspend, this must run inside a coroutine, and any failure thrown by the request is not
 * caught here but reaches the caller.
 */
suspend fun RequestShortVideoViewModel.reportShortVideoCollectData(shortDramaId: Long, shortDramaTitle: String, shortDramaCoverImage: String, shortDramaStatus: Int
                                                                   , shortDramaTotal: Int, shortDramaCurrent: Int, shortDramaType: String,
                                                                   shortDramaDesc: String,isChaseDrama:Int): BaseResponse<Any> {
    // Two extra arguments are fixed literals placed between shortDramaDesc and isChaseDrama, so
    // callers cannot set them.
    return httpRequestCoroutine.reportShortVideoCollectData(shortDramaId, shortDramaTitle,
        shortDramaCoverImage, shortDramaStatus, shortDramaTotal, shortDramaCurrent, shortDramaType, shortDramaDesc, "","",isChaseDrama)
}

/*
 * Suspends while the shared coroutine HTTP client fetches ad material info.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

suspend fun adMaterialInfoRequest() = httpRequestCoroutine.getAdMaterialInfo()

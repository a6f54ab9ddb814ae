/*
 * Gives callers the shared httpRequestCoroutine through a top-level getter typed as
 * HttpRequestManger.
 */
package com.peltenia.ptphoto.data.repository.request

fun getHttpRequestCoroutine(): HttpRequestManger = httpRequestCoroutine

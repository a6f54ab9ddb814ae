/*
 * Fetches the withdrawal task status by running withdrawlTaskStatusAnswerConfig as a child of the
 * caller's scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The child is awaited at once and inherits the scope's context, so no dispatcher switch happens
 * here.
 */
suspend fun CoroutineScope.getWithdrawlTaskStatus(): ApiResponse<AddWithdrawlTaskProgressBean> = this.async {
    withdrawlTaskStatusAnswerConfig()
}.await()

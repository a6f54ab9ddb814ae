/*
 * Fetches the withdraw help configuration list by running withdrawHelpConfigBlock and suspending
 * the caller until it returns.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawHelpConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun getWithdrawHelpConfig(): ApiResponse<MutableList<WithdrawHelpConfig>> {
    return coroutineScope {
        // withContext moves the block onto the IO dispatcher and hands its result back unchanged.
        withContext(Dispatchers.IO){
            withdrawHelpConfigBlock()
        }
    }
}

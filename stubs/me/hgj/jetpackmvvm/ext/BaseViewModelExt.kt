// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): a server call run from a view model.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Runs [block] off the main thread in the view model's scope; on the main thread, hands the
 * response's data to [success] when the server reports success, and anything else (a failed
 * status, an error thrown by the call or by [success]) to [error] as an [AppException]. With
 * [isShowDialog], the screen shows [loadingMessage] while it runs.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job = viewModelScope.launch {
    if (isShowDialog) loading.value = loadingMessage
    try {
        val response = withContext(Dispatchers.IO) { block() }
        if (!response.isSuccess()) throw AppException.of(response)
        success(response.responseData)
    } catch (e: Throwable) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        error(AppException.of(e))
    } finally {
        if (isShowDialog) loading.value = null
    }
}

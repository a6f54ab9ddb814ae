/*
 * Passes the login code to the shared API service and returns its wrapped user-login response
 * unchanged.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo

suspend fun loginData(code: String): ApiResponse<UserLoginInfo> {
    return apiService().login(code)
}

/*
 * Exposes one lazily created ApiService bound to the decoded base URL.
 */
package com.peltenia.ptphoto.app.network

import com.peltenia.ptphoto.StringDecoder

internal val apiService by lazy {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, StringDecoder.decode("", ""))
}

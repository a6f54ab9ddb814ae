/*
 * Forwards the prize draw amount request to apiService and returns its response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService

suspend fun withdrawlPrizeDrawAmountAnswer() = apiService().withdrawlPrizeDrawAmount()

/*
 * Carries one non-null message string as a data class event.
 */
package com.peltenia.ptphoto.data.model.bean

data class ShowRandowWithdrawlEvent(val message: String)

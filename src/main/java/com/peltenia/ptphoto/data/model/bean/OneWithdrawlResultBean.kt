/*
 * Carries one mutable Double prize amount in a data class.
 */
package com.peltenia.ptphoto.data.model.bean

data class OneWithdrawlResultBean(var prizeDrawAmount:Double)

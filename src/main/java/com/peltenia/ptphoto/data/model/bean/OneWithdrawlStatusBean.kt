/*
 * Wraps one mutable Int status, so equality compares only that value.
 */
package com.peltenia.ptphoto.data.model.bean

data class OneWithdrawlStatusBean(var taskStatus: Int)

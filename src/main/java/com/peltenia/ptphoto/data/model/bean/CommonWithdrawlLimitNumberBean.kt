/*
 * Holds a single mutable withdrawal threshold amount as a Double.
 */
package com.peltenia.ptphoto.data.model.bean

data class CommonWithdrawlLimitNumberBean(var thresholdValue: Double)

/*
 * Data class with one mutable Double, so equals and hashCode follow its current value.
 */
package com.peltenia.ptphoto.data.model.bean

data class WithdrawlRandowResultBean(var prizeDrawAmount: Double) {
}

/*
 * Carries a single prize draw amount as a Double, with no default.
 */
package com.peltenia.ptphoto.data.model.bean

data class WifiLotteResultBean(var prizeDrawAmount: Double)

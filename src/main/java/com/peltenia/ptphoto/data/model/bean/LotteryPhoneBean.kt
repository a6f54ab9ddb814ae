package com.peltenia.ptphoto.data.model.bean

/** One cell of the phone-lottery wheel; [isSelect] marks the cell the spin stands on. */
data class LotteryPhoneBean(
    var id: Int,
    var name: String,
    var type: Int,
    var isSelect: Boolean
)

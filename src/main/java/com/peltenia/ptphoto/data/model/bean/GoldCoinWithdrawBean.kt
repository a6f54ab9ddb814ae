/*
 * Serializable withdrawal option: the amount stays text, and isSelect can change after
 * construction.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

class GoldCoinWithdrawBean : Serializable {
    var money: String;//提取的数量
    var isSelect: Boolean;

    constructor(money: String, isSelect: Boolean) {
        this.money = money
        this.isSelect = isSelect
    }
}

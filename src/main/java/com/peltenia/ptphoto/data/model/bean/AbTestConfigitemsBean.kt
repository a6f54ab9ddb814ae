/*
 * One A/B test entry with integer ids, a start date stored as a string, and optional custom
 * parameters that default to null.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

data class AbTestConfigitemsBean(
    var customParams: ArrayList<CustomParamsBean>? = null,
    var testingId: Int,
    var testingPacketId: Int,
    var testingStoreId: Int,
    var testingStartDate: String,
)

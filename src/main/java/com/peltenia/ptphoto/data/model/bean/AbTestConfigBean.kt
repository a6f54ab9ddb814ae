/*
 * Wraps a nullable list of A/B test items, defaulting to null.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

data class AbTestConfigBean(
    var items: ArrayList<AbTestConfigitemsBean>? = null,
)

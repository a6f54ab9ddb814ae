// Stand-in for blankj utilcode's CollectionUtils (plain member names).
package com.blankj.utilcode.util

object CollectionUtils {
    @JvmStatic fun isEmpty(collection: Collection<*>?) = collection == null || collection.isEmpty()
    @JvmStatic fun isNotEmpty(collection: Collection<*>?) = !isEmpty(collection)
    @JvmStatic fun shuffle(list: MutableList<*>?) { list?.shuffle() }
}

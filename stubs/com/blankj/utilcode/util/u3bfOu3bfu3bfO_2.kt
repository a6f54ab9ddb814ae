// Stand-in for blankj utilcode's CollectionUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

object u3bfOu3bfu3bfO_2 {
    /** isEmpty */
    @JvmStatic fun ΟΟoΟ0(collection: Collection<*>?) = CollectionUtils.isEmpty(collection)
    /** isNotEmpty */
    @JvmStatic fun oΟΟΟΟ(collection: Collection<*>?) = CollectionUtils.isNotEmpty(collection)
    /** shuffle */
    @JvmStatic fun ΟOOoο(list: MutableList<*>?) = CollectionUtils.shuffle(list)
}

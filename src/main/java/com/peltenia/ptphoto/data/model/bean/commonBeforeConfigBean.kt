/*
 * Pairs an attribute source number with a CommonBeforeConfig value and gives the pair value
 * equality, hashing and text built from both fields.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder

data class commonBeforeConfigBean(
    val attributeSource: Int,
    val commonBeforeConfig: CommonBeforeConfig
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is commonBeforeConfigBean) return false

        if (attributeSource != other.attributeSource) return false
        // The config comparison relies on CommonBeforeConfig's own equals.
        if (commonBeforeConfig != other.commonBeforeConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = attributeSource
        // Uses the usual multiply-by-31 combination, e.g. attributeSource 2 and config hash 5 give
        // 31*2+5 = 67.
        result = 31 * result + commonBeforeConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode("", "") +
            attributeSource + StringDecoder.decode("", "") +
            commonBeforeConfig + ")"
    }
}

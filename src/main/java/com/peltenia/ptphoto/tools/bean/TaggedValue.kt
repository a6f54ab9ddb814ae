/*
 * Holds a label, a tag and a count taken from the constructor arguments. Java code can read them
 * as public fields or through the getters.
 */
package com.peltenia.ptphoto.tools.bean

class TaggedValue(
    taggedName: String, // 标签名
    taggedTarget: String, // 织入对象
    taggedCount: Int // 标签数量
) {

    @JvmField
    var label: String = ""
    @JvmField
    var tag: String = ""
    @JvmField
    var count: Int = 0

    fun getCount(): Int {
        return count
    }

    fun getLabel(): String {
        return label
    }

    fun getTag(): String {
        return tag
    }

    /**
     * The fields start empty or zero and take the constructor values here.
     */
    init {
        count = taggedCount
        label = taggedName
        tag = taggedTarget
    }
}

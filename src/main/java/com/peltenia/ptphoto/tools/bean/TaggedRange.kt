package com.peltenia.ptphoto.tools.bean

/**
 * 标记范围
 *
 * @property name 标记文字原文
 * @property tag 某种规则下原文标记后的文字
 * @property startIndex 标记文字开始下标
 * @property endIndex 标记文字结束下标
 */
data class TaggedRange(val name: String, val tag: String, val startIndex: Int, val endIndex: Int)

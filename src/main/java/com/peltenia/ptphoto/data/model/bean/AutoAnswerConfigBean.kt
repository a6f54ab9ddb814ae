/*
 * Wraps a single AutoAnswerConfigVO in one mutable, replaceable property.
 */
package com.peltenia.ptphoto.data.model.bean

data class AutoAnswerConfigBean(var autoAnswerConfigVO: AutoAnswerConfigVO)

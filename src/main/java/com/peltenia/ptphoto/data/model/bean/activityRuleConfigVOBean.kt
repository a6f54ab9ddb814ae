/*
 * Mutable record pairing a rule type with its rule content, both plain strings, and not
 * Serializable.
 */
package com.peltenia.ptphoto.data.model.bean

data class activityRuleConfigVOBean(
    var ruleType: String,
    var ruleContent: String
)

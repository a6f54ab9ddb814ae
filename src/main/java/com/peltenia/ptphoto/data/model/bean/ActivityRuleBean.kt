/*
 * Wraps a required, non-null list of activity rule configuration entries.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

data class ActivityRuleBean(
    var activityRuleConfigVOList: ArrayList<activityRuleConfigVOBean>,
)

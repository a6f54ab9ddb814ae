/*
 * Serializable data holder for seven fields; only extractRecordShow and name accept null, the rest
 * are required.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ServiceCenterConfigBean(
    var extractRecordShow:Int?,
    var name:String?,
    var id:Int,
    var sort:Int,
    var suggestionShow:Int,
    var wxContact:String,
    var qqContact:String,
) : Serializable

/*
 * Immutable data class of six read-only fields: five Int values and one String name.
 */
package com.peltenia.ptphoto.data.model.bean

data class CommonBeforeConfig(val id:Int,val isRealNameAuth: Int, val name: String, val priorLevel: Int,val firstStartLoginSwitch:Int,val firstStartLoginCloseBtnSwitch:Int)

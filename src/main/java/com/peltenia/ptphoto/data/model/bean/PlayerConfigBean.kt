/*
 * Wraps an ArrayList of PlayerConfigVOList that has no default, so callers must supply it.
 */
package com.peltenia.ptphoto.data.model.bean

data class PlayerConfigBean(var playerConfigVOList: ArrayList<PlayerConfigVOList>)

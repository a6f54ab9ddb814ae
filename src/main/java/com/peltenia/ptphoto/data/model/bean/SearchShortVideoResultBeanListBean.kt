/*
 * Holds one short-drama search result in a mutable data class that implements Serializable, so
 * Java object serialization can write it out and read it back.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Only showViewNum, showChaseDramaNum and shortDramaId have defaults, so the other thirteen fields
 * must be passed to the constructor.
 */
data class SearchShortVideoResultBeanListBean(var showViewNum:Int=0,
                                              var showChaseDramaNum:Int=0,
                                              var shortDramaId: Long=0L,
                                              var shortDramaStatus: Int, var shortDramaScriptAuthor:String, var shortDramaCoverImage:String,
                                              var shortDramaDesc:String, var shortDramaType:String, var shortDramaScriptName:String,
                                              var shortDramaTitle:String, var shortDramaTotal:Int, var isChaseDrama:Int,
                                              var shortDramaCurrent:Int, var shortDramaUnlock:Int, var isPlay:Boolean, var tag:String):Serializable

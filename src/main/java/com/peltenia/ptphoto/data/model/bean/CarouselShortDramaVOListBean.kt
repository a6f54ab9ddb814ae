/*
 * Serializable data class pairing a description string with a nested ShortDramaInfoVOListBean.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class CarouselShortDramaVOListBean(var dramaDesc: String, var shortDramaInfoVO: ShortDramaInfoVOListBean): Serializable

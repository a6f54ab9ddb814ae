/*
 * Card with an id and title; only title lacks a default, and isFlip starts false.
 */
package com.peltenia.ptphoto.data.model.bean

data class FlipCardBean(var id: Int = 0, var title: String, var isFlip: Boolean = false)

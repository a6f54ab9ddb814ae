/*
 * Holds one question with two answer texts and a url; all fields are mutable, and the class is
 * Serializable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AudioAnswerBankVOListBean(
    var rightAnswer: Int,
    var question: String,
    var answer2: String,
    var id: Int,
    var answer1: String,
    var url: String
) : Serializable

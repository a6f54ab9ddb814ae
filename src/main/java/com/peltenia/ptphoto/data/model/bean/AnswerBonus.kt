package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The bonus quiz's questions, each with its two answers. */
data class AnswerBonus(val questions: List<Question>? = null) : Serializable {
    data class Question(val question: String? = null, val answers: List<String>? = null) : Serializable
}

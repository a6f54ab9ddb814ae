package com.peltenia.ptphoto.data.model.bean

/** One see-and-answer question read from the bundled sheet: the question, the right answer and the wrong one. */
class SeeMusicAnswerBean {
    var questionContent: String? = null
    var answer_one: String? = null
    var answer_two: String? = null
}

/*
 * Mutable picture question: index, picture name, one right and one wrong answer.
 */
package com.peltenia.ptphoto.data.model.bean

class GuessPictureBean(
    var index: Int,
    var pictue_name: String,
    var answer_right: String,
    var answer_error: String
) {

}

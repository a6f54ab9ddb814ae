/*
 * Immutable holder of answer-extraction settings, Serializable as a whole; data-class equality
 * compares every constructor field, including the reward list element by element.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AnswerExtractTemplate(
    val first100LevelsReward: List<Double>,
    val lotteryInterval: Int,
    val lotteryIntervalAnswer: Int,
    val name: String,
    val priorLevel: Int,
    val task1AddAmount: Int,
    val task1Answer: Int,
    val task1ExtractCountdown: Int,
    val task2AddAmount: Int,
    val task2Answer: Int,
    val task2ExtractCountdown: Int,
    val answersDoubleInterval: Int
) : Serializable

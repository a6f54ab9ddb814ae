/*
 * Serializable wrapper around a list of audio answer bank entries.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class InterestAnswerQuestionBean(var audioAnswerBankVOList: List<AudioAnswerBankVOListBean>) :
        Serializable

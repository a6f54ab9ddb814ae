package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** One saying. */
data class PhraseBean(val id: Int = 0, val tag: Int = 0, val text: String? = null) : Serializable

/** Asks the server for [count] sayings of one [tag]. */
data class PhraseRequestBean(val tag: Int, val count: Int) : Serializable

/** The sayings in the server's answer. */
data class PhrasesRespBean(val phrases: MutableList<PhraseBean> = mutableListOf()) : Serializable

/*
 * An immutable data class; every parameter has a non-null default, so Kotlin adds a no-argument
 * constructor, and missing text reads as empty rather than null, with tags an empty list.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** An article of a list (home or project style). */
data class AriticleResponse(
    val author: String = "",
    val shareUser: String = "",
    val title: String = "",
    val desc: String = "",
    val superChapterName: String = "",
    val chapterName: String = "",
    val niceDate: String = "",
    val envelopePic: String = "",
    val fresh: Boolean = false,
    val type: Int = 0,
    val tags: List<Tag> = emptyList()
) : Serializable {
    data class Tag(val name: String = "") : Serializable
}

/*
 * Wraps one StartRecommedShortVideoConfig in the dramaStartPageConfigVO field, and is
 * Java-serializable with it.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class StartRecommedShortVideoConfigBean(
    var dramaStartPageConfigVO: StartRecommedShortVideoConfig,
):Serializable

package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The short-drama search page's config. */
class SearchPageConfigBean : Serializable {
    /** A hot search word and the drama it opens. */
    data class HotSearchBean(val hotSearchName: String? = null, val skipDramaId: Int = 0) : Serializable
}

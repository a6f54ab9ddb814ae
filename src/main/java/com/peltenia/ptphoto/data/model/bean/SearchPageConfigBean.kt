package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The short-drama search page's config. */
class SearchPageConfigBean : Serializable

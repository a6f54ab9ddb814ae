package com.peltenia.ptphoto.data.model.bean

/** One saying read from the bundled sheet. */
class DailyLanguageBean {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var content: String? = null
}

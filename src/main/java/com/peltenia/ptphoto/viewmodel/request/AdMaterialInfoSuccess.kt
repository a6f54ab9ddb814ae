/*
 * Success handler for adMaterialInfoRequest: it writes two joined values and a true flag to
 * KvCache, then calls setSSUserProperties on the application instance.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdMaterialInfo

object AdMaterialInfoSuccess : (AdMaterialInfo) -> Unit {
    override fun invoke(ad: AdMaterialInfo) {
        // Id and name are joined with no separator, so aid 12 with name "ab" is stored as "12ab".
        KvCache.putString(StringDecoder.decode("", ""),
            "${ad.aid}${ad.aidName}")

        KvCache.putString(StringDecoder.decode("", ""),
            "${ad.groupId}${ad.groupName}")
        KvCache.putBoolean(StringDecoder.decode("", ""), true)
        YoYoApplication.instance.setSSUserProperties()
    }
}

/*
 * Builds the five recommendation banners with ids 1 to 5 in display order. The first two choose an
 * alternative drawable only when FeatureFlags.isPremiumAllowed() is true and a cached int, read
 * with default 1, equals 1; the other three always use fixed drawables. Each call re-reads the
 * flag and the cache, so the images follow their current values.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * 图片推荐区域的 Banner 列表数据。
 */
internal object RecommendBannerList: () -> ArrayList<PlayerBannerBean> {
    override fun invoke(): ArrayList<PlayerBannerBean> {
        val banner1 = PlayerBannerBean(
            1,
            StringDecoder.decode("", ""),
            if (FeatureFlags.isPremiumAllowed() &&
                KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    1
                ) == 1
            ) {
                R.drawable.icon_jmwh_banner1_gy
            } else {
                R.drawable.icon_jmwh_banner1
            },
            false
        )
        // Same condition as banner1, evaluated again, not shared with it.
        val banner2 = PlayerBannerBean(
            2,
            StringDecoder.decode("", ""),
            if (FeatureFlags.isPremiumAllowed() &&
                KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    1
                ) == 1
            ) {
                R.drawable.icon_jmwh_banner2_gy
            } else {
                R.drawable.icon_jmwh_banner2
            },
            false
        )
        // Banners 3 to 5 do not depend on the flag or the cache.
        val banner3 = PlayerBannerBean(
            3,
            StringDecoder.decode("", ""),
            R.drawable.icon_jmwh_banner3,
            false
        )
        val banner4 = PlayerBannerBean(
            4,
            StringDecoder.decode("", ""),
            R.drawable.icon_jmwh_banner4,
            false
        )
        val banner5 = PlayerBannerBean(
            5,
            StringDecoder.decode("", ""),
            R.drawable.icon_jmwh_banner5,
            false
        )
        // A new list on every call, so a caller's changes do not affect later results.
        return arrayListOf(banner1, banner2, banner3, banner4, banner5)
    }
}

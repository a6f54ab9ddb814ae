package com.peltenia.ptphoto.ui.fragment.picture

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * Recommendation banner data source.
 * Kotlin SAM: ( ) -> ArrayList<PlayerBannerBean>
 */
object RecommendBannerList : () -> ArrayList<PlayerBannerBean> {

    override fun invoke(): ArrayList<PlayerBannerBean> {
        return arrayListOf(
            PlayerBannerBean(
                1,
                StringDecoder.decode("", ""),
                if (FeatureFlags.isPremiumAllowed() &&
                    KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1
                ) R.drawable.icon_jmwh_banner1_gy else R.drawable.icon_jmwh_banner1,
                false
            ),
            PlayerBannerBean(
                2,
                StringDecoder.decode("", ""),
                if (FeatureFlags.isPremiumAllowed() &&
                    KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1
                ) R.drawable.icon_jmwh_banner2_gy else R.drawable.icon_jmwh_banner2,
                false
            ),
            PlayerBannerBean(
                3,
                StringDecoder.decode("", ""),
                if (FeatureFlags.isPremiumAllowed() &&
                    KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1
                ) R.drawable.icon_jmwh_banner3_gy else R.drawable.icon_jmwh_banner3,
                false
            ),
        )
    }
}

/*
 * Builds the three recommendation banners as a fresh list on each call. Each banner is created
 * anew whenever it is read, so its drawable and last flag follow the current premium flag and
 * cached int. A banner uses its _gy drawable only when premium is allowed and the cached int,
 * defaulting to 1, equals 1.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.StringDecoder

internal object PrivatePictureHome5RecommendList : () -> ArrayList<PlayerBannerBean> {

    /**
     * This getter runs on every access rather than storing a value. Example: premium allowed and
     * no cached entry gives 1, so icon_jmwh_banner1_gy is used and the last argument is false.
     */
    private val BANNER_1: PlayerBannerBean
        get() = PlayerBannerBean(
            1,
            StringDecoder.decode("", ""),
            if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_jmwh_banner1_gy else R.drawable.icon_jmwh_banner1,
            FeatureFlags.isPremiumAllowed().not()
        )

    /**
     * Unlike banners 1 and 3, the last argument here is always false, whatever the premium flag
     * says.
     */
    private val BANNER_2: PlayerBannerBean
        get() = PlayerBannerBean(
            2,
            StringDecoder.decode("", ""),
            if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_jmwh_banner2_gy else R.drawable.icon_jmwh_banner2,
            false
        )

    private val BANNER_3: PlayerBannerBean
        get() = PlayerBannerBean(
            3,
            StringDecoder.decode("", ""),
            if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_jmwh_banner3_gy else R.drawable.icon_jmwh_banner3,
            FeatureFlags.isPremiumAllowed().not()
        )
    /**
     * Returns a new list with ids 1, 2 and 3 in that order.
     */
    override fun invoke(): ArrayList<PlayerBannerBean> = arrayListOf(BANNER_1, BANNER_2, BANNER_3)
}

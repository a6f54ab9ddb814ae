/*
 * Builds a new list of three player banners with ids 1 to 3, each with a decoded title, a drawable
 * and false. The feature check and cache read are repeated for every banner.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * With no cached entry the read defaults to 1, so a passing feature check gives all three the _gy
 * drawables; any other stored value picks the plain ones.
 */
object RecommendListInitializer : () -> java.util.ArrayList<PlayerBannerBean> {

    // Each banner uses its "_gy" image when the feature check passes and the cached value is 1
    override fun invoke(): ArrayList<PlayerBannerBean> = arrayListOf(PlayerBannerBean(1, StringDecoder.decode("", ""), if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_jmwh_banner1_gy else R.drawable.icon_jmwh_banner1, false), PlayerBannerBean(2, StringDecoder.decode("", ""), if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_jmwh_banner2_gy else R.drawable.icon_jmwh_banner2, false), PlayerBannerBean(3, StringDecoder.decode("", ""), if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_jmwh_banner3_gy else R.drawable.icon_jmwh_banner3, false))
}

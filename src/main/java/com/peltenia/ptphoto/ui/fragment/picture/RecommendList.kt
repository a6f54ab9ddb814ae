package com.peltenia.ptphoto.ui.fragment.picture

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.utils.FeatureFlags

// Each banner uses its "_gy" artwork when the flag is on and the stored value is 1.
private val RecommendList: () -> ArrayList<PlayerBannerBean> = {
    arrayListOf(
        PlayerBannerBean(
            1,
            StringDecoder.decode(
                "",
                ""
            ),
            if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(
                    StringDecoder.decode(
                        "",
                        ""
                    ), 1
                ) == 1
            ) R.drawable.icon_jmwh_banner1_gy else R.drawable.icon_jmwh_banner1,
            !FeatureFlags.isPremiumAllowed()
        ),
        PlayerBannerBean(
            2,
            StringDecoder.decode(
                "",
                ""
            ),
            if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    1
                ) == 1
            ) R.drawable.icon_jmwh_banner2_gy else R.drawable.icon_jmwh_banner2,
            false
        ),
        PlayerBannerBean(
            3,
            StringDecoder.decode(
                "",
                ""
            ),
            if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(
                    StringDecoder.decode(
                        "",
                        ""
                    ), 1
                ) == 1
            ) R.drawable.icon_jmwh_banner3_gy else R.drawable.icon_jmwh_banner3,
            !FeatureFlags.isPremiumAllowed()
        )
    )
}

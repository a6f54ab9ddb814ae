/*
 * Builds a fixed list of four banner entries, each pairing an id from 1 to 4 with a decoded
 * string, a drawable resource and the flag false.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean

internal object RecommendListProvider : () -> ArrayList<PlayerBannerBean> {

    override fun invoke(): ArrayList<PlayerBannerBean> {
        // A new ArrayList is built on every call, so a caller can change its copy without
        // affecting later calls.
        return arrayListOf(
            PlayerBannerBean(
                1,
                StringDecoder.decode("", ""),
                R.drawable.icon_private_pictures_home_video1,
                false
            ),
            PlayerBannerBean(
                2,
                StringDecoder.decode("", ""),
                R.drawable.icon_private_pictures_home_item7,
                false
            ),
            PlayerBannerBean(
                3,
                StringDecoder.decode("", ""),
                R.drawable.icon_private_pictures_home_item10,
                false
            ),
            PlayerBannerBean(
                4,
                StringDecoder.decode("", ""),
                R.drawable.icon_private_pictures_home_item8,
                false
            )
        )
    }
}

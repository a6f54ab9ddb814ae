/*
 * Takes a successful reward response, tags it with the ad placement and scene given to its
 * constructor, publishes it through the view model's adReward, then calls getWxTaskNew.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.EcpmBean

class AdRewardSuccessHandler(
    val bean: EcpmBean?,
    val scene: Int,
    val viewModel: RequestHomeViewModel,
) : (AdRewardResponse) -> Unit {
    override fun invoke(data: AdRewardResponse) {
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data.yuanBao)
        // Only placement 106 sets isCheckIn; any other placement, or a null bean, leaves the flag
        // as received.
        if (bean?.adPlacement == 106) {
            data.isCheckIn = true
        }
        // A null bean gives adPlace 0.
        data.adPlace = bean?.adPlacement ?: 0
        data.scene = scene
        viewModel.adReward.value = data
        viewModel.getWxTaskNew()
    }
}

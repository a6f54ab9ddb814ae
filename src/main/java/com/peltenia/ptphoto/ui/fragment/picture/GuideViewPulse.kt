/*
 * Binds the guide view to LayoutPrivateVideoGuideBinding and runs ViewAnimations.pulse on its
 * guideImage, leaving the item argument unused. The bind call fails if the view lacks that
 * layout's required views.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer.EasyGuideLayerItem

/**
 * 引导教程：绑定引导布局并为引导图片播放动画
 */
object GuideViewPulse : (View, EasyGuideLayerItem) -> Unit {
    override fun invoke(view: View, item: EasyGuideLayerItem) {
        val guideImage = LayoutPrivateVideoGuideBinding.bind(view).guideImage
        ViewAnimations.pulse(guideImage)
    }
}

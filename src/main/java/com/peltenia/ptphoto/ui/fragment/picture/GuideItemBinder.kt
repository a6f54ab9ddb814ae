/*
 * Binds the guide item's view to the private video guide layout and starts a bounce animation on
 * its guide image; the item argument is not read.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

/**
 * 引导层视图初始化：绑定布局并给引导图片启动动画。
 */
object GuideItemBinder: (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(view: View, item: EasyGuideLayer.EasyGuideLayerItem) {
        // bind expects a view inflated from that guide layout and fails if the required views are
        // missing.
        val binding = LayoutPrivateVideoGuideBinding.bind(view)
        ViewAnimations.instance.startBounce(binding.ivGuide)
    }
}

package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

/**
 * Guide item binder – binds the guide content view and bounce animation.
 * Kotlin SAM: (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit
 */
object GuideItemBinder : (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit {

    override fun invoke(view: View, item: EasyGuideLayer.EasyGuideLayerItem) {
        val guideViewBinding = LayoutPrivateVideoGuideBinding.bind(view)
        ViewAnimations.startBounce(guideViewBinding.image)
    }
}

package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

internal object GuideItemBinder : (View, EasyGuideLayer.Item) -> Unit {

    override fun invoke(view: View, item: EasyGuideLayer.Item) {
        val binding = LayoutPrivateVideoGuideBinding.bind(view)
        ViewAnimations.startBounce(binding.guideImage)
    }
}

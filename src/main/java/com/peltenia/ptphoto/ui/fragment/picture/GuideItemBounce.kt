/*
 * Acts as a guide layer callback that binds the given view as the private-video guide layout and
 * bounces its guide image.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

object GuideItemBounce : (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit {

    override fun invoke(view: View, item: EasyGuideLayer.EasyGuideLayerItem) {
        // bind expects the view to already hold that layout; the item argument is never read.
        val binding = LayoutPrivateVideoGuideBinding.bind(view)
        ViewAnimations.instance.startBounce(binding.guideImage)
    }
}

/*
 * Binds the private video guide layout onto the shown guide view and starts a bounce animation on
 * its guide image; the item argument is unused.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

internal object ShowFristGuideViewBinder : (android.view.View, EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(
        v: android.view.View,
        item: EasyGuideLayer.EasyGuideLayerItem
    ) {
        // bind expects v to be the root of that layout and fails if its child views are not found
        // there.
        val binding = LayoutPrivateVideoGuideBinding.bind(v)
        ViewAnimations.startBounce(binding.ivGuide)
    }
}

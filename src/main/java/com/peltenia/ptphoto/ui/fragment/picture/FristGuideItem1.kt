/*
 * Binds the given view to the private-video guide layout and starts a bounce animation on that
 * layout's guide image.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

private val FristGuideItem1: (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit = { view, item ->
    with(LayoutPrivateVideoGuideBinding.bind(view)) {
        ViewAnimations.instance.startBounce(guideImage)
    }
}

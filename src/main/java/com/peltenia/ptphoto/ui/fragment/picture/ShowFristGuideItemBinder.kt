/*
 * Binds the guide item's view as LayoutPrivateVideoGuideBinding and starts
 * ViewAnimations.startBounce on its image, each time the item is shown.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View

import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

internal val ShowFristGuideItemBinder: (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit =
    { view, item ->
        val binding = LayoutPrivateVideoGuideBinding.bind(view)
        ViewAnimations.startBounce(binding.image)
    }

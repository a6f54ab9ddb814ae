/*
 * Acts as the guide item's view binder: it binds the inflated guide view to the private-video
 * guide layout and starts a bounce animation on its guide image.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.databinding.LayoutPrivateVideoGuideBinding
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

internal object PrivatePictureHome5GuideBinder : (View, EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(view: View, easyGuideLayerItem: EasyGuideLayer.EasyGuideLayerItem) {
        // Binding happens on every invoke, so the view passed in must already contain the layout's
        // guideImage.
        val vb = LayoutPrivateVideoGuideBinding.bind(view)
        ViewAnimations.instance.startBounce(vb.guideImage)
    }
}

// Stand-in for PictureSelector's OnResultCallbackListener: the gallery's result, its cancel, and its ad slot.
package com.luck.picture.lib.interfaces

import android.widget.FrameLayout
import com.luck.picture.lib.entity.LocalMedia

interface OnResultCallbackListener {
    fun onResult(result: List<LocalMedia>)
    fun onCancel()
    fun onAdvertisingCallback(container: FrameLayout)
}

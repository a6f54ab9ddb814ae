// Stand-in for PictureSelector's OnSelectFilterListener: returns true to refuse a media item the user taps.
package com.luck.picture.lib.interfaces

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

interface OnSelectFilterListener {
    fun onSelectFilter(context: Context, media: LocalMedia): Boolean
}

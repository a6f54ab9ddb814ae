// Stand-in for PictureSelector's entry point: opens the gallery or the preview, or builds a media loader.
package com.luck.picture.lib.model

import android.content.Context
import com.luck.picture.lib.config.MediaType

class PictureSelector private constructor(private val context: Context) {
    fun openGallery(type: MediaType) = SelectionMainModel(context, type)

    fun openPreview() = SelectionPreviewModel(context)

    fun dataSource(type: MediaType) = SelectionMainModel(context, type)

    companion object {
        @JvmStatic
        fun create(context: Context) = PictureSelector(context)
    }
}

// Stand-in for PictureSelector's LocalMedia: one image or video on the device, as the app builds and reads it.
package com.luck.picture.lib.entity

import java.io.Serializable

/**
 * A Serializable data class with a default for every field, where the library's LocalMedia is
 * Parcelable, so bundles and intents carry this one as Serializable.
 */
data class LocalMedia(
    var id: Long = 0L,
    var bucketId: Long = 0L,
    var displayName: String? = "",
    var bucketDisplayName: String? = "",
    var path: String? = "",
    var absolutePath: String? = "",
    var mimeType: String? = "",
    var width: Int = 0,
    var height: Int = 0,
    var cropPath: String? = "",
    var editorPath: String? = "",
    var cropWidth: Int = 0,
    var cropHeight: Int = 0,
    var cropOffsetX: Int = 0,
    var cropOffsetY: Int = 0,
    var cropAspectRatio: Float = 0f,
    var duration: Long = 0L,
    var size: Long = 0L,
    var dateAdded: Long = 0L,
    var orientation: Int = 0,
    var editorData: String? = "",
    var sandboxPath: String? = "",
    var originalPath: String? = "",
    var compressPath: String? = "",
    var watermarkPath: String? = "",
    var customizeExtra: String? = "",
    var videoThumbnailPath: String? = "",
    var isEnabledMask: Boolean = false
) : Serializable

/*
 * Defines a mutable, serializable record of one resource's ids, file paths, dimensions, crop
 * values, duration, size and list item type. It writes its own equals, hashCode and toString, each
 * covering every constructor property in declaration order. equals and hashCode agree field for
 * field, so an instance works as a HashMap key or HashSet entry only while none of its properties
 * change during storage.
 */
package com.peltenia.ptphoto.data.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

/**
 * Every property is a var with a default, so the no-argument constructor works. Serializable lets
 * the object be placed in an Intent or Bundle. The explicit equals, hashCode and toString replace
 * the ones a data class would generate, while copy and componentN stay generated. itemType fulfils
 * MultiItemEntity, whose adapters choose a layout per row from it.
 */
data class PrivateResourceBean(
    var fileType: Int = 0,
    var select: Boolean = false,
    var suffix: String? = "",
    var oldPath: String? = "",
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
    var isEnabledMask: Boolean = false,
    override var itemType: Int = 0,
) : Serializable, MultiItemEntity {
    /**
     * Returns true only when every one of the properties matches. The checks stop at the first
     * difference, so their order affects speed but not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A data class is final, so this is-check accepts exactly PrivateResourceBean and nothing
        // derived from it.
        if (other is PrivateResourceBean) {
            val that = other

            if (this.fileType != that.fileType) return false
            // Selection state takes part in equality, so toggling select makes an item unequal to
            // its earlier copy and changes its hash.
            if (this.select != that.select) return false
            if (this.suffix != that.suffix) return false
            if (this.oldPath != that.oldPath) return false
            if (this.id != that.id) return false
            if (this.bucketId != that.bucketId) return false
            if (this.displayName != that.displayName) return false
            if (this.bucketDisplayName != that.bucketDisplayName) return false
            if (this.path != that.path) return false
            if (this.absolutePath != that.absolutePath) return false
            if (this.mimeType != that.mimeType) return false
            if (this.width != that.width) return false
            if (this.height != that.height) return false
            if (this.cropPath != that.cropPath) return false
            if (this.editorPath != that.editorPath) return false
            if (this.cropWidth != that.cropWidth) return false
            if (this.cropHeight != that.cropHeight) return false
            if (this.cropOffsetX != that.cropOffsetX) return false
            if (this.cropOffsetY != that.cropOffsetY) return false
            // Compares the float through equals rather than ==, so NaN equals NaN and 0f differs
            // from -0f. This matches the floatToIntBits value that hashCode uses.
            if ((this.cropAspectRatio.equals(that.cropAspectRatio)).not()) return false
            if (this.duration != that.duration) return false
            if (this.size != that.size) return false
            if (this.dateAdded != that.dateAdded) return false
            if (this.orientation != that.orientation) return false
            if (this.editorData != that.editorData) return false
            if (this.sandboxPath != that.sandboxPath) return false
            if (this.originalPath != that.originalPath) return false
            if (this.compressPath != that.compressPath) return false
            if (this.watermarkPath != that.watermarkPath) return false
            if (this.customizeExtra != that.customizeExtra) return false
            if (this.videoThumbnailPath != that.videoThumbnailPath) return false
            // The last two properties are folded into the return value instead of two more
            // early-exit checks.
            return this.isEnabledMask == that.isEnabledMask && this.itemType == that.itemType
        }

        // Null or any other type is never equal.
        return false
    }

    /**
     * Builds a 31-based polynomial hash in the same field order as equals. Null strings add 0 and
     * booleans add 1 or 0. For example, fileType 1 with select true gives 31*1+1 = 32, and a null
     * suffix then gives 32*31+0 = 992. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = this.fileType
        result = 31 * result + (if (this.select) 1 else 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        result = 31 * result + (this.oldPath?.hashCode() ?: 0)
        // Long.hashCode folds the value as (int)(id xor (id ushr 32)), so ids that differ only in
        // their upper 32 bits can collide.
        result = 31 * result + java.lang.Long.hashCode(this.id)
        result = 31 * result + java.lang.Long.hashCode(this.bucketId)
        result = 31 * result + (this.displayName?.hashCode() ?: 0)
        result = 31 * result + (this.bucketDisplayName?.hashCode() ?: 0)
        result = 31 * result + (this.path?.hashCode() ?: 0)
        result = 31 * result + (this.absolutePath?.hashCode() ?: 0)
        result = 31 * result + (this.mimeType?.hashCode() ?: 0)
        result = 31 * result + this.width
        result = 31 * result + this.height
        result = 31 * result + (this.cropPath?.hashCode() ?: 0)
        result = 31 * result + (this.editorPath?.hashCode() ?: 0)
        result = 31 * result + this.cropWidth
        result = 31 * result + this.cropHeight
        result = 31 * result + this.cropOffsetX
        result = 31 * result + this.cropOffsetY
        // Uses the raw bit pattern, so equal floats under the equals check above always hash the
        // same.
        result = 31 * result + java.lang.Float.floatToIntBits(this.cropAspectRatio)
        result = 31 * result + java.lang.Long.hashCode(this.duration)
        result = 31 * result + java.lang.Long.hashCode(this.size)
        result = 31 * result + java.lang.Long.hashCode(this.dateAdded)
        result = 31 * result + this.orientation
        result = 31 * result + (this.editorData?.hashCode() ?: 0)
        result = 31 * result + (this.sandboxPath?.hashCode() ?: 0)
        result = 31 * result + (this.originalPath?.hashCode() ?: 0)
        result = 31 * result + (this.compressPath?.hashCode() ?: 0)
        result = 31 * result + (this.watermarkPath?.hashCode() ?: 0)
        result = 31 * result + (this.customizeExtra?.hashCode() ?: 0)
        result = 31 * result + (this.videoThumbnailPath?.hashCode() ?: 0)
        result = 31 * result + (if (this.isEnabledMask) 1 else 0)
        result = 31 * result + this.itemType
        return result
    }

    /**
     * Joins a decoded label from StringDecoder.decode before each property value, in declaration
     * order, and ends with a closing parenthesis. Null strings print as "null".
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + this.fileType +
            StringDecoder.decode("", "") + this.select +
            StringDecoder.decode("", "") + this.suffix +
            StringDecoder.decode("", "") + this.oldPath +
            StringDecoder.decode("", "") + this.id +
            StringDecoder.decode("", "") + this.bucketId +
            StringDecoder.decode("", "") + this.displayName +
            StringDecoder.decode("", "") + this.bucketDisplayName +
            StringDecoder.decode("", "") + this.path +
            StringDecoder.decode("", "") + this.absolutePath +
            StringDecoder.decode("", "") + this.mimeType +
            StringDecoder.decode("", "") + this.width +
            StringDecoder.decode("", "") + this.height +
            StringDecoder.decode("", "") + this.cropPath +
            StringDecoder.decode("", "") + this.editorPath +
            StringDecoder.decode("", "") + this.cropWidth +
            StringDecoder.decode("", "") + this.cropHeight +
            StringDecoder.decode("", "") + this.cropOffsetX +
            StringDecoder.decode("", "") + this.cropOffsetY +
            StringDecoder.decode("", "") + this.cropAspectRatio +
            StringDecoder.decode("", "") + this.duration +
            StringDecoder.decode("", "") + this.size +
            StringDecoder.decode("", "") + this.dateAdded +
            StringDecoder.decode("", "") + this.orientation +
            StringDecoder.decode("", "") + this.editorData +
            StringDecoder.decode("", "") + this.sandboxPath +
            StringDecoder.decode("", "") + this.originalPath +
            StringDecoder.decode("", "") + this.compressPath +
            StringDecoder.decode("", "") + this.watermarkPath +
            StringDecoder.decode("", "") + this.customizeExtra +
            StringDecoder.decode("", "") + this.videoThumbnailPath +
            StringDecoder.decode("", "") + this.isEnabledMask +
            StringDecoder.decode("", "") + this.itemType + ")"
    }
}

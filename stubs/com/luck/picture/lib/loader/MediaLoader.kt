// Stand-in for PictureSelector's MediaLoader: pages through the device's images or videos in MediaStore,
// newest first.
package com.luck.picture.lib.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaLoader(
    private val context: Context,
    private val type: MediaType,
    private val excludedMimeTypes: Set<String> = emptySet()
) {
    /** The first page. */
    suspend fun loadMedia(pageSize: Int): MutableList<LocalMedia> = loadMediaMore(-1, 1, pageSize)

    /** Page [mPage] (from 1) of [pageSize] items; [bucketId] -1 means every album. */
    suspend fun loadMediaMore(bucketId: Long, mPage: Int, pageSize: Int): MutableList<LocalMedia> =
        withContext(Dispatchers.IO) {
            val uri = if (type == MediaType.IMAGE) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val selection = if (bucketId == -1L) null else MediaStore.MediaColumns.BUCKET_ID + "=?"
            val args = if (bucketId == -1L) null else arrayOf(bucketId.toString())
            val result = ArrayList<LocalMedia>()
            val cursor: Cursor? = context.contentResolver.query(
                uri, null, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )
            cursor?.use {
                var skip = (mPage - 1).coerceAtLeast(0) * pageSize
                while (result.size < pageSize && it.moveToNext()) {
                    val media = read(it, uri)
                    if (media.mimeType in excludedMimeTypes || skip-- > 0) continue
                    result.add(media)
                }
            }
            result
        }

    private fun read(c: Cursor, base: android.net.Uri): LocalMedia {
        fun str(col: String) = c.getColumnIndex(col).let { if (it < 0) null else c.getString(it) }
        fun num(col: String) = c.getColumnIndex(col).let { if (it < 0 || c.isNull(it)) 0L else c.getLong(it) }
        val id = num(MediaStore.MediaColumns._ID)
        return LocalMedia(
            id = id,
            bucketId = num(MediaStore.MediaColumns.BUCKET_ID),
            displayName = str(MediaStore.MediaColumns.DISPLAY_NAME),
            bucketDisplayName = str(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME),
            path = ContentUris.withAppendedId(base, id).toString(),
            absolutePath = str(MediaStore.MediaColumns.DATA),
            mimeType = str(MediaStore.MediaColumns.MIME_TYPE),
            width = num(MediaStore.MediaColumns.WIDTH).toInt(),
            height = num(MediaStore.MediaColumns.HEIGHT).toInt(),
            duration = num(MediaStore.MediaColumns.DURATION),
            size = num(MediaStore.MediaColumns.SIZE),
            dateAdded = num(MediaStore.MediaColumns.DATE_ADDED),
            orientation = num(MediaStore.MediaColumns.ORIENTATION).toInt()
        )
    }
}

/*
 * Turns media returned from the gallery picker into MediaItem2 records. For each item it appends
 * the absolute path to the caller's filePaths, logs the item and submits an insert through
 * PrivacyDataManager on a thread-pool executor. Once the loop ends, filePaths goes to
 * FilePrivacyUtils.addFiles together with a FileResultCallback built from the activity and the
 * loading dialog. filePaths is only appended to, never cleared, so entries the caller already
 * holds are passed on too.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.luck.picture.lib.entity.LocalMedia
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.fragment.picture.data.MediaItem2
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager as MediaItemDatabase
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import java.io.File

/**
 * 处理从相册选择返回的媒体数据
 */
suspend fun showDisplayResult(
    result: List<LocalMedia>?,
    activity: PrivacyAssetsTwoActivity,
    filePaths: ArrayList<String>,
    dialog: PrivateResourceLoadingDialog
) {


    // A null result skips record creation, but addFiles below still runs with whatever filePaths
    // already holds.
    if (result != null) {
        // 遍历传入的结果列表
        result.forEach { localMedia: LocalMedia ->
            // 获取文件的绝对路径
            val filePath = localMedia.absolutePath

            // 获取文件的父路径
            val parentFile = File(filePath).parentFile
            val parentPath = parentFile.absolutePath

            // 记录路径，并输出绝对路径、媒体类型和父路径
            localMedia.absolutePath?.let { filePaths.add(it) }
            u3bfOu3bfu39f0.oOΟoo(
                activity.getTAG() + StringDecoder.decode("", "") + localMedia.absolutePath + StringDecoder.decode(
                    "",
                    ""
                ) + localMedia.mimeType + StringDecoder.decode("", "") + parentPath
            )

            // 获取MIME类型中'/'之前的主类型
            val fileType: String? = localMedia.mimeType?.substringBefore('/')
            // 创建新的数据库条目对象
            val mediaItem = MediaItem2()
            // fileType is taken from the activity for every item, while mimeGroup comes from the
            // item's own MIME type.
            mediaItem.fileType = activity.fileType
            mediaItem.mimeGroup = fileType
            // 将LocalMedia对象的属性复制到MediaItem对象中

            mediaItem.bucketId = localMedia.bucketId
            mediaItem.displayName = localMedia.displayName
            mediaItem.bucketDisplayName = localMedia.bucketDisplayName
            mediaItem.path = localMedia.path
            mediaItem.absolutePath = localMedia.absolutePath
            // The type field stores the parent directory path computed above, not a media type.
            mediaItem.type = parentPath // 设置父路径

            mediaItem.mimeType = localMedia.mimeType
            mediaItem.width = localMedia.width
            mediaItem.height = localMedia.height
            mediaItem.cropPath = localMedia.cropPath
            mediaItem.editorPath = localMedia.editorPath
            mediaItem.cropWidth = localMedia.cropWidth
            mediaItem.cropHeight = localMedia.cropHeight
            mediaItem.cropOffsetX = localMedia.cropOffsetX
            mediaItem.cropOffsetY = localMedia.cropOffsetY
            mediaItem.cropAspectRatio = localMedia.cropAspectRatio
            mediaItem.duration = localMedia.duration
            mediaItem.size = localMedia.size
            mediaItem.dateAdded = localMedia.dateAdded
            mediaItem.orientation = localMedia.orientation
            mediaItem.editorData = localMedia.editorData
            mediaItem.sandboxPath = localMedia.sandboxPath
            mediaItem.originalPath = localMedia.originalPath
            mediaItem.compressPath = localMedia.compressPath
            mediaItem.watermarkPath = localMedia.watermarkPath
            mediaItem.customizeExtra = localMedia.customizeExtra
            mediaItem.videoThumbnailPath = localMedia.videoThumbnailPath
            mediaItem.isEnabledMask = localMedia.isEnabledMask

            // Each record is inserted in its own task. When getInstance returns null the insert is
            // skipped. Any exception is caught and dropped, so a failed insert stops neither the
            // loop nor the addFiles call.
            ThreadUtils.ΟOOoο(5).execute {
                try {
                    MediaItemDatabase.getInstance()?.insert(mediaItem)
                } catch (_: Exception) {

                }
            }


        }
    }

    // Runs once, after every record has been submitted, and receives the complete filePaths list.
    FilePrivacyUtils.addFiles(
        activity.fileType,
        activity,
        filePaths,
        FileResultCallback(
            activity,
            dialog
        )
    )

}

/*
 * Wraps PrivacyDao in one shared manager for MediaItem2 rows; the DAO comes from
 * PrivacyDataDatabase at first build, and when it is null each DAO call is skipped. save moves
 * each chosen file with FilePrivacyUtils, records it, moves it back when the insert fails, and
 * reports the kept rows through SaveCallback.
 */
package com.peltenia.ptphoto.ui.fragment.picture.data

import androidx.annotation.VisibleForTesting

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.luck.picture.lib.entity.LocalMedia
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import java.io.File

/**
 * 数据库操作帮助类
 */
class PrivacyDataManager @VisibleForTesting constructor(private val dao: PrivacyDao?) {
    companion object {
        @Volatile
        private var instance: PrivacyDataManager? = null
        /**
         * The DAO is fetched only once here, so a null database at that moment leaves the manager
         * without one for good.
         */
        fun getInstance(): PrivacyDataManager? {
            if (instance == null) {
                synchronized(PrivacyDataManager::class.java) {
                    if (instance == null) {
                        instance = PrivacyDataManager(
                            PrivacyDataDatabase.getDatabase(
                                YoYoApplication.restoreChannelList()
                            )?.privacyDao()
                        )
                    }

                }
            }
            return instance
        }
    }

    /**
     * 添加一条数据
     * model 对象
     */
    fun insert(model: MediaItem2): Boolean {
        // Any Throwable is printed and turned into false; with a null dao the insert is skipped
        // and true is still returned.
        try {
            dao?.insert(model)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }


    /**
     * 更新名称
     */
    fun updateName(oldAlbum: String?, albumName: String?) {
        // With no row for oldAlbum, saveData is null and that null reaches oOΟoo and update.
        val saveData = dao?.queryByName(oldAlbum)
        saveData?.name = albumName
        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode(
                "",
               ""
            ), albumName + StringDecoder.decode(
                "",
               ""
            ) + saveData?.name
        )
        dao?.update(saveData)
    }

    /**
     * 更新数据
     */
    fun updateEntry(oldAlbum: String?, albumName: String?, albumType: String?) {
        val saveData = dao?.queryByName(oldAlbum)
        saveData?.label = albumName
        saveData?.name = albumType
        dao?.update(saveData)
    }


    /**
     * 删除一条数据
     */
    fun delete(fontName: String) {
        // Lookup and delete share one try, so a failure in either is only printed and the caller
        // is not told.
        try {
            val deleteUser = dao?.queryByName(fontName)
            dao?.delete(deleteUser)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * 按类型查询数据
     */
    fun queryByType(fontName: Int?): List<MediaItem2>? {
        // Null comes back both when the query throws and when dao is null.
        try {
            return dao?.queryByType(fontName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    interface SaveCallback<T> {
        fun onSuccess(lists: T)
        fun onFailure()
    }

    /**
     * 把选中的媒体移进私有目录并逐条记录
     */
    suspend fun save(result: List<LocalMedia>, fileType: Int, callback: SaveCallback<ArrayList<MediaItem2>?>) {
        val saved = ArrayList<MediaItem2>()
        for (media in result) {
            val original = media.absolutePath ?: continue
            val hidden = FilePrivacyUtils.hideOrUnhideFilesAsync(
                fileType, YoYoApplication.restoreChannelList(), original, "", true
            ).absolutePath
            // An empty path, or one equal to the original, means the file was not moved, so
            // nothing is recorded.
            if (hidden.isNullOrEmpty() || hidden == original) continue
            val item = MediaItem2()
            item.fileType = fileType
            // For /a/b/c.jpg, name becomes .jpg and type /a/b; the rollback below uses type as the
            // folder to move the file back into.
            item.name = "." + File(original).extension
            item.type = File(original).parent
            item.path = hidden
            item.absolutePath = hidden
            item.bucketId = media.bucketId
            item.displayName = media.displayName
            item.bucketDisplayName = media.bucketDisplayName
            item.mimeType = media.mimeType
            item.width = media.width
            item.height = media.height
            item.duration = media.duration
            item.size = media.size
            item.dateAdded = media.dateAdded
            item.orientation = media.orientation
            if (!insert(item)) {
                // 没有记录的文件在列表里找不到：放回原来的目录
                FilePrivacyUtils.hideOrUnhideFilesAsync(fileType, YoYoApplication.restoreChannelList(), hidden, item.type, false)
                continue
            }
            saved.add(item)
        }
        // The callback runs once: onFailure when nothing was saved, including empty input, else
        // onSuccess with the saved items only.
        if (saved.isEmpty()) callback.onFailure() else callback.onSuccess(saved)
    }

}

/*
 * Room DAO for hidden media. The annotated insert, update and delete each take one MediaItem2, and
 * update and delete match the row by its primary key.
 */
package com.peltenia.ptphoto.ui.fragment.picture.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

@Dao
interface PrivacyDao {
    @Insert
    fun insert(model: MediaItem2)

    @Update
    fun update(model: MediaItem2?)

    @Delete
    fun delete(picture: MediaItem2?)

    /** 按文件路径查询 */
    fun queryByName(key: String?): MediaItem2?

    /** 按类型查询 */
    fun queryByType(code: Int?): List<MediaItem2>?
}

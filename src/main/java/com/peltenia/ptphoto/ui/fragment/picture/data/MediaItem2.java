/*
 * One row of a Room table per media item: an auto-numbered key, the size, crop, timing and type
 * details of the media, and several alternative file paths; the two @Ignore fields are held in
 * memory only.
 */
package com.peltenia.ptphoto.ui.fragment.picture.data;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 隐藏的图片/视频记录：私有目录中的文件、原来所在的目录和选择器给出的媒体信息
 */
@Entity
public class MediaItem2 {
    /**
     * With autoGenerate, an id left at 0 on insert gets the next key from Room.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int fileType;
    /** 文件后缀 */
    public String name;
    /** 恢复时放回的原目录 */
    public String type;
    public long bucketId;
    public String displayName;
    public String bucketDisplayName;
    public String path;
    public String absolutePath;
    public String mimeType;
    public int width;
    public int height;
    public String cropPath;
    public String editorPath;
    public int cropWidth;
    public int cropHeight;
    public int cropOffsetX;
    public int cropOffsetY;
    public float cropAspectRatio;
    public long duration;
    public long size;
    public long dateAdded;
    public int orientation;
    public String editorData;
    public String sandboxPath;
    public String originalPath;
    public String compressPath;
    public String watermarkPath;
    public String customizeExtra;
    public String videoThumbnailPath;
    public boolean isEnabledMask;
    /**
     * Not a column, like mimeGroup below: both read back as null after a load from the database.
     */
    @Ignore
    public String label;
    @Ignore
    public String mimeGroup;
}

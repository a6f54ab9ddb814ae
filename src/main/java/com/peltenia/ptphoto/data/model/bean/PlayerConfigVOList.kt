/*
 * Groups player configuration as nine mutable Int fields: two per-import count limits, and seven
 * flags kept as Int rather than Boolean.
 */
package com.peltenia.ptphoto.data.model.bean

/**
 * No field has a default, so every constructor call must pass all nine values.
 */
data class PlayerConfigVOList(
    /**
     * 隐私相册视频每次导入数量限制
     */
    var everyTimeCanImportVideoCount: Int,
    /**
     * 隐私相册照片每次导入数量限制
     */
    var everyTimeCanImportPhotoCount: Int,
    /**
     * 隐私照片集内容是否展示
     */
    var isIntimatePhotoLibraryContentShow: Int,
    /**
     * 隐私照片集模块入口是否隐藏
     */
    var isIntimatePhotoLibraryEntrance: Int,
    /**
     * 隐私相册视频入口是否展示
     */
    var isIntimateVideoLibraryEntrance: Int,
    /**
     * 隐私头像集模块入口是否隐藏
     */
    var isIntimateWallpaperLibraryEntrance: Int,
    /**
     * 隐私头像集内容是否展示
     */
    var isIntimateWallpaperLibraryContentShow: Int,
    /**
     * 是否进入新手专区
     */
    var isNewPersonFlow: Int,
    /**
     * 是否显示桌面图标卸载按钮
     */
    var isShowIconUninstall: Int
)

package com.peltenia.ptphoto.data.model.bean

/**
 * Describe:材料包数据
 */
data class AdMaterialInfo(
    var advertiserId: String,//广告平台ID
    var materialDramaId: Int,// 剧情所属素材包ID
    var aid: String,// 广告ID
    var groupId: String,//素材包ID
    var groupName: String,//素材包名称
    var aidName: String,//广告名称
)

/*
 * Holds LiveData slots for short-drama results and issues no requests of its own, so each slot
 * stays empty until some caller sets it. The public vals are exposed directly. The private ones
 * are reached through accessor functions that return the same mutable instance, so callers of
 * either kind can both observe and write.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.peltenia.ptphoto.data.model.bean.RecommedStartVideoConfigBean
import com.peltenia.ptphoto.data.model.bean.SearchPageConfigBean
import com.peltenia.ptphoto.data.model.bean.SearchShortVideoResultBean
import com.peltenia.ptphoto.data.model.bean.ShortPlayConfigBean
import com.peltenia.ptphoto.data.model.bean.ShortVideoBannerListBean
import com.peltenia.ptphoto.data.model.bean.ShortVideoClassfiyDirectoryBean
import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 短剧请求：私密空间首页持有它，不调用其成员（短剧页面与其请求不在本应用的功能中）；
 * 下列数据由同包的短剧请求回调写入
 */
class RequestShortVideoViewModel : BaseViewModel() {

    /**
     * Boolean result slots with no value until something sets them, so an observer registered
     * before then receives nothing.
     */
    val collectResultLiveData = MutableLiveData<Boolean>()
    val seeDataState = MutableLiveData<Boolean>()
    val unLockDataState = MutableLiveData<Boolean>()
    val startShowDramaLiveData = MutableLiveData<ShortVideoListBean>()
    val startShowDramaConfigLiveData = MutableLiveData<RecommedStartVideoConfigBean>()
    val totalChaseRankLiveData = MutableLiveData<ShortVideoListBean>()
    val yesterdayChaseRankLiveData = MutableLiveData<ShortVideoListBean>()
    val yesterdayHotRankLiveData = MutableLiveData<ShortVideoListBean>()
    val shortDramaList = MutableLiveData<ShortVideoListBean>()
    val shortPlayConfig = MutableLiveData<ShortPlayConfigBean>()
    val shortVideoBanners = MutableLiveData<ShortVideoBannerListBean>()

    /**
     * Four of the private slots share ShortVideoWatchRecordBean as their payload, so they differ
     * only in which accessor a caller reaches them through.
     */
    private val chaseDrama = MutableLiveData<ShortVideoWatchRecordBean>()
    private val shortDramaView = MutableLiveData<ShortVideoWatchRecordBean>()
    private val shortDramaInfo = MutableLiveData<ShortVideoWatchRecordBean>()
    private val oneDayHotShortDrama = MutableLiveData<ShortVideoWatchRecordBean>()
    private val everyDayRandomAdShortDrama = MutableLiveData<ShortVideoListBean>()
    private val totalPlayRank = MutableLiveData<ShortVideoListBean>()
    private val groupDirectory = MutableLiveData<ShortVideoClassfiyDirectoryBean>()
    private val searchPageConfig = MutableLiveData<SearchPageConfigBean>()
    private val shortDramaSearch = MutableLiveData<SearchShortVideoResultBean>()

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData view, so the private
     * modifier does not stop outside writes.
     */
    fun chaseDramaLiveData() = chaseDrama

    fun shortDramaViewLiveData() = shortDramaView

    fun shortDramaInfoLiveData() = shortDramaInfo

    fun oneDayHotShortDramaLiveData() = oneDayHotShortDrama

    fun everyDayRandomAdShortDramaLiveData() = everyDayRandomAdShortDrama

    fun totalPlayRankLiveData() = totalPlayRank

    fun groupDirectoryLiveData() = groupDirectory

    fun searchPageConfigLiveData() = searchPageConfig

    fun shortDramaSearchLiveData() = shortDramaSearch
}

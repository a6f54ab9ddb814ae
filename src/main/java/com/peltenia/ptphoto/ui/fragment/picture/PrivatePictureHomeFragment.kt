/*
 * Shows a private-space home screen with several parts: a paged list of local videos with
 * banner-ad rows mixed in, entry buttons for the private picture and video areas, and a chain of
 * dialogs, guides and reward ads. That chain is driven by the remote player config and by KvCache
 * flags. initView wires the clicks and the list, then asks for account info and player config; the
 * config comes back through createObserver into getPlayerConfig, which may start the new-person
 * flow. Each onResume re-checks storage permissions and, when they are granted, getData loads page
 * 1 and posts it to eventViewModel.mediaListEvent, whose observer rebuilds the list in
 * onDataLoaded. mediaList holds every loaded media item, displayList holds the same items with ad
 * rows added, and pageNum, hasMore and loading coordinate scroll paging.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import UiHelpers.Callbacks.permission.PermissionChecker

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.layout.ShapeFrameLayout
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.loader.MediaLoader
import com.luck.picture.lib.model.PictureSelector
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.PlayerConfigBean
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureBinding
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.PrivatePlayerNewGudieVideoActivity
import com.peltenia.ptphoto.ui.activity.SettingAppIconActivity
import com.peltenia.ptphoto.ui.activity.SettingPasswordActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.adapter.PrivateHomeAdapter
import com.peltenia.ptphoto.ui.widget.BorderItemDecoration
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import com.peltenia.ptphoto.ui.widget.GuideBuilder
import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog
import com.peltenia.ptphoto.ui.widget.dialog.NewPeopleSettingPasswordDialog
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipNoAutomaticDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureVideoBannerDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureWrongBannerDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.image.PictureImageLoader
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

import io.reactivex.functions.Consumer

import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.json.JSONObject

/**
 * Declared open so it can be subclassed; the three request view models come from viewModels(), so
 * they are scoped to this fragment instance.
 */
open class PrivatePictureHomeFragment :
    BaseFragment1<MineViewModel, FragmentPrivatePictureBinding>() {
    /**
     * Created in initView only when the fragment is attached to an activity; later uses go through
     * ?. or return early, so a null adapter turns clicks, previews and refreshes into no-ops.
     */
    private var adapter: PrivateHomeAdapter? = null
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val homeModel: RequestHomeViewModel by viewModels()
    private val payModel: RequestPayModel by viewModels()
    /**
     * Built in getData for the video data source; scroll paging calls loadMediaMore on it, so
     * further pages load only after getData has run at least once.
     */
    internal var mediaLoader: MediaLoader? = null
    /**
     * Set while a next-page load runs, so further scroll events in that window start no second
     * load.
     */
    private var loading = false
    /**
     * Set when a VIP screen is opened from showPrivacyOrVip or the one-use dialog; a later true
     * vipStatusEvent clears it and shows the one-use dialog once.
     */
    private var awaitingVipReturn = false
    /**
     * Page 1 means a fresh load, so onDataLoaded clears both lists and scrolls to the top; scroll
     * paging raises it by one per request.
     */
    internal var pageNum = 1
    /**
     * Items per page; a page returning fewer than this, say 7 of 10, sets hasMore to false and
     * stops paging.
     */
    internal val pageSize = 10
    /**
     * List given to the adapter: mediaList plus ad rows (itemType 1), rebuilt in full on every
     * load.
     */
    private var displayList = arrayListOf<PrivateResourceBean>()
    /**
     * Every media item loaded so far across pages, without ad rows; cleared only when page 1
     * loads.
     */
    private var mediaList = arrayListOf<PrivateResourceBean>()

    // 1 视频入口，2 图片入口
    internal var entryType = 1
    //新人专区流程
    private var newPersonFlow = 1
    // 是否还有下一页数据
    private var hasMore = true

    /**
     * Android 11 (R) and later check one storage permission, older versions check two; the same
     * array feeds PermissionChecker in checkPermissionAndLoad and the request in
     * onPermissionButtonClick.
     */
    private var permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        arrayOf(StringDecoder.decode("", ""))
    } else {
        arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Registered while the fragment is constructed, which the Activity Result API requires before
     * creation. setPasswordTrip uses it to open SettingPasswordActivity, and any return from that
     * screen shows reward ad 215, whatever the result code.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showRewardAd(215)
        }

    /**
     * Connects the asynchronous results requested in initView. The player config goes to
     * getPlayerConfig. The VIP status event opens the one-use dialog only when three things hold:
     * the user left for a VIP screen from here (awaitingVipReturn), the event is true, and the
     * cached int read with default 0 is still 0.
     */
    override fun createObserver() {
        super.createObserver()
        homeModel.playerConfigData.observe(this) { t: PlayerConfigBean? ->
            getPlayerConfig(
                t
            )
        }
        eventViewModel.vipStatusEvent.observeInFragment(this) { aBoolean ->
            if (aBoolean && awaitingVipReturn
                && KvCache.getInt(StringDecoder.decode("", ""), 0) == 0
            ) {
                // Cleared before the dialog is shown, so repeated true events show it only once
                // per trip to a VIP screen.
                awaitingVipReturn = false
                showOneUseOpportunityDialog()
            }
        }

    }

    /**
     * Needs API 26, as annotated. Sets up the clicks, the media list with its ad rows, and view
     * visibility by feature mode. It then fires the account and player config requests, whose
     * results come back through createObserver.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {
        // Builds a JSONObject with one decoded key/value pair and passes it, with a decoded name,
        // to u39fu39fou39f0.ΟΟoΟ0.OοOΟO; the same pattern recurs before most clicks below.
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
        }


        // FLAG_SECURE makes Android treat the host activity's window as secure, so its content is
        // kept out of screenshots and off non-secure displays.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // clickNoRepeat drops rapid repeat taps, so one tap opens one settings screen.
        mViewBind.svSetPassword.clickNoRepeat {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
            }
            startNewActivity(SettingPasswordActivity::class.java)
        }
        mViewBind.svSetAppIcon.clickNoRepeat {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
            }
            startNewActivity(SettingAppIconActivity::class.java)
        }
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        // Each entry click goes to a handler; the picture and video handlers set entryType before
        // any navigation, because the later screens read it.
        mViewBind.btnRequestPermission.setOnClickListener {
            onPermissionButtonClick(it)
        }
            mViewBind.ivPictureEntry.setOnClickListener {
                onPictureEntryClick(it)
            }
            mViewBind.ivVideoEntry.setOnClickListener { onVideoEntryClick(it) }
            setOnclickNoRepeat(mViewBind.ivGuideVideo) {
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
                }
                startActivity(
                    Intent(
                        context,
                        PrivatePlayerNewGudieVideoActivity::class.java
                    )
                )
            }

        // Uses a one-column GridLayoutManager, which is a subclass of LinearLayoutManager, so the
        // cast in getData's scroll listener holds.
        adapter = activity?.let { PrivateHomeAdapter(it, displayList) }
        mViewBind.rvMedia.layoutManager = GridLayoutManager(context, 1)
        (mViewBind.rvMedia.itemAnimator as SimpleItemAnimator?)?.apply {
            supportsChangeAnimations = false
            mViewBind.rvMedia.itemAnimator = null
        }
        mViewBind.rvMedia.adapter = adapter
        mViewBind.rvMedia.addItemDecoration(
            BorderItemDecoration(
                1,
                com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(8),
                false
            )
        )
        // Clicks are forwarded to onItemClick, which opens a preview only for media rows.
        adapter?.oOοοΟ { baseAdapter, view, position ->
            onItemClick(baseAdapter, view, position)

        }
        // Called by the adapter for each ad row it binds. It fills that row's layout with the
        // banner from ad config 138 and leaves the row empty when that config is absent.
        adapter?.setAdBindListener(object : PrivateHomeAdapter.HomeAdBindListener {
            override fun onAdBind(position: Int, layout: ShapeFrameLayout) {
                val adConfig = AdConfigManager.getInstance().findAdConfig(138)
                if (adConfig != null) {
                    AdHelper.loadBanner(
                        activity,
                        layout,
                        adConfig,
                        u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(28f),
                        true,
                        PrivatePictureHomeAdLoadCallback(layout),
                        PrivatePictureHomeBannerCallback(layout)
                    )
                }
            }
        })
        // Feature modes 2 and 30 hide the app-icon setting and the whole video entry, leaving the
        // picture entry as the only media entry.
        if (FeatureFlags.getFeatureMode() == 2 || FeatureFlags.getFeatureMode() == 30) {
            mViewBind.svSetAppIcon.visibility = View.GONE
            mViewBind.tvSetAppIcon.visibility = View.GONE
            mViewBind.tvVideoEntryDesc.visibility = View.GONE
            mViewBind.layoutVideoEntry.visibility = View.GONE
        }
        // The tips are set here from the current KvCache flags and are refreshed again after
        // permission checks, entry taps and dismissed ads.
        updateBannerState()
        userInfoModel.getUserAccountInfo()
        homeModel.getPlayerConfig()
    }

    /**
     * Only rows whose itemType is 0 open a preview. The preview list is built from the adapter
     * data, and getResourcePosition turns the row position into an index that skips ad rows.
     */
    private fun onItemClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val adapter = this.adapter ?: return
        if (adapter.data[position]?.itemType == 0) {
            activity?.let {
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
                }
                // Uses the project's image engine and disables both the delete button and
                // long-press saving in the preview.
                val model = PictureSelector.create(it).openPreview()
                model.setImageEngine(PictureImageLoader.instance.createEngine())
                model.isDisplayDelete(false) // 是否显示删除按钮 默认false
                model.isLongPressDownload(false)   // 是否可以长按保存图片,默认false
                model.forPreview(getResourcePosition(position),
                    getPreviewMediaList() // 选中的图片集合
                )
            }
        }

    }

    /**
     * Copies every adapter row with a non-empty absolutePath into a new LocalMedia, field by
     * field, keeping adapter order. Rows without a path are left out, and a null adapter gives an
     * empty list. Example: rows [video, ad, video], where the ad row has no path, yield two items,
     * matching the indices from getResourcePosition.
     */
    fun getPreviewMediaList(): MutableList<LocalMedia> {
        val listLocalMediaResult: MutableList<LocalMedia> = ArrayList<LocalMedia>()
        val listData = adapter?.data ?: return ArrayList<LocalMedia>()
        for (bean in listData) {
            if (bean.absolutePath.isNullOrEmpty()) {
                continue
            } else {
                listLocalMediaResult.add(
                    LocalMedia(
                        bucketId = bean.bucketId,
                        displayName = bean.displayName,
                        bucketDisplayName = bean.bucketDisplayName,
                        path = bean.path,
                        absolutePath = bean.absolutePath,
                        mimeType = bean.mimeType,
                        width = bean.width,
                        height = bean.height,
                        cropPath = bean.cropPath,
                        editorPath = bean.editorPath,
                        cropWidth = bean.cropWidth,
                        cropHeight = bean.cropHeight,
                        cropOffsetX = bean.cropOffsetX,
                        cropOffsetY = bean.cropOffsetY,
                        cropAspectRatio = bean.cropAspectRatio,
                        duration = bean.duration,
                        size = bean.size,
                        dateAdded = bean.dateAdded,
                        orientation = bean.orientation,
                        editorData = bean.editorData,
                        sandboxPath = bean.sandboxPath,
                        originalPath = bean.originalPath,
                        compressPath = bean.compressPath,
                        watermarkPath = bean.watermarkPath,
                        customizeExtra = bean.customizeExtra,
                        videoThumbnailPath = bean.videoThumbnailPath,
                        isEnabledMask = bean.isEnabledMask
                    )
                )
            }
        }

        return listLocalMediaResult
    }

    /**
     * Runs on every return to this screen, so permission changes made in system settings are
     * picked up and page 1 is reloaded.
     */
    override fun onResume() {
        super.onResume()
        checkPermissionAndLoad()
    }

    /**
     * Without the permissions, the list is hidden behind the no-permission layout and nothing is
     * loaded. With them, the list is shown and reset to page 1 before getData runs. Banner tips
     * are refreshed in both cases.
     */
    fun checkPermissionAndLoad() {
        if (!PermissionChecker.isGranted(
                YoYoApplication.getInstance(),
                permissions)
        ) {
            mViewBind.layoutNoPermission.visibility = View.VISIBLE
            mViewBind.rvMedia.visibility = View.GONE
        } else {
            mViewBind.layoutNoPermission.visibility = View.GONE
            mViewBind.rvMedia.visibility = View.VISIBLE
            pageNum = 1
            getData()
        }
        updateBannerState()
    }

    /**
     * Loads page 1 in a coroutine and posts it to the shared mediaListEvent. It also registers the
     * single observer that feeds onDataLoaded, installs the scroll listener that loads further
     * pages, and requests the VIP price config. Because the result goes through LiveData
     * postValue, onDataLoaded runs later on the main thread, not inside this call.
     */
    fun getData() {

        lifecycleScope.launch {
            pageNum = 1
            // A new loader is built on each call and replaces the one scroll paging uses; without
            // an activity it stays null and loadMedia is skipped.
            mediaLoader =
                activity?.let {
                    PictureSelector.create(it)
                        .dataSource(MediaType.VIDEO)
                        .buildMediaLoader()
                }
            val mediaLoaderEngine = eventViewModel.mediaListEvent
            var result: MutableList<LocalMedia>? = null
            mediaLoader?.let {
                result = it.loadMedia(pageSize)
            }
            mediaLoaderEngine.postValue(result)
        }

        eventViewModel.mediaListEvent.removeObservers(this) // one observer, however often the page resumes
        // Both the first page and later pages arrive here, and onDataLoaded tells them apart only
        // by pageNum.
        eventViewModel.mediaListEvent.observeInFragment(this) {
            onDataLoaded(
                it
            )
        }

        // setOnScrollChangeListener replaces any earlier listener, so repeated getData calls leave
        // only one. A load starts when the outer scroll view cannot scroll further down and the
        // list has at most five rows past the last visible one. Example: 20 rows with row 15 last
        // visible gives 20 <= 20, so a load starts.
        mViewBind.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (!v.canScrollVertically(1)) {  // 判断滚动到底部
                val linearViewLayoutManager = mViewBind.rvMedia.layoutManager as LinearLayoutManager
                if (linearViewLayoutManager.itemCount <= linearViewLayoutManager.findLastVisibleItemPosition() + 5)
                    lifecycleScope.launch {
                        // 加载下一页
                        if (loading || !hasMore) return@launch
                        // loading blocks overlapping requests, and hasMore stops requests once a
                        // short page has come back.
                        loading = true
                        pageNum++
                        val more = mediaLoader?.loadMediaMore(-1L, pageNum, pageSize)
                        // A page that is posted goes through the same observer as page 1; since
                        // pageNum is no longer 1, it is appended.
                        if (more != null) {
                            hasMore = more.size >= pageSize
                            eventViewModel.mediaListEvent.postValue(more)
                        }
                        loading = false
                    }

            }
        })
        // Requested on every getData, which runs on each resume while permission is granted.
        payModel.requestVipPriceConfig()

    }

    /**
     * Counts the non-ad rows (itemType other than 1; a null row counts as media) from 0 through
     * position and returns that count minus one, or -1 when the row itself is an ad. Example: rows
     * [m0, ad, m1, m2, ad, m3] at position 3 give a count of 3 and return 2, the index of m2 among
     * media. The two log calls record the position, the result and the ad count.
     */
    private fun getResourcePosition(position: Int): Int {
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + position)
        var count = 0
        var countADcount = 0
        for (i in 0..position) {
            if ((adapter?.data?.get(i)?.itemType ?: 0) == 1) {
                countADcount++
            } else {
                count++
            }
            if (i == position) {
                break
            }
        }
        // 广告位返回 -1，否则返回在媒体列表中的下标
        val pos = if ((adapter?.data?.get(position)?.itemType ?: 0) == 1) -1 else count - 1
        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode("", "") + pos + StringDecoder.decode("", "") + countADcount
        )
        return pos
    }

    /**
     * On page 1 both lists are cleared; on later pages mediaList keeps its earlier items and
     * displayList is rebuilt from all of them. Each LocalMedia is copied into a
     * PrivateResourceBean whose first argument is 2. Then ad rows are inserted and the whole list
     * is redrawn.
     */
    private fun onDataLoaded(result: MutableList<LocalMedia>) {
        if (pageNum == 1) {
            mediaList.clear()
            displayList.clear()
        } else {
            mediaList.size
            displayList.clear()
        }
        for (data in result) {
            mediaList.add(
                PrivateResourceBean(
                    2,
                    bucketId = data.bucketId,
                    displayName = data.displayName,
                    bucketDisplayName = data.bucketDisplayName,
                    path = data.path,
                    absolutePath = data.absolutePath,
                    mimeType = data.mimeType,
                    width = data.width,
                    height = data.height,
                    cropPath = data.cropPath,
                    editorPath = data.editorPath,
                    cropWidth = data.cropWidth,
                    cropHeight = data.cropHeight,
                    cropOffsetX = data.cropOffsetX,
                    cropOffsetY = data.cropOffsetY,
                    cropAspectRatio = data.cropAspectRatio,
                    duration = data.duration,
                    size = data.size,
                    dateAdded = data.dateAdded,
                    orientation = data.orientation,
                    editorData = data.editorData,
                    sandboxPath = data.sandboxPath,
                    originalPath = data.originalPath,
                    compressPath = data.compressPath,
                    watermarkPath = data.watermarkPath,
                    customizeExtra = data.customizeExtra,
                    videoThumbnailPath = data.videoThumbnailPath,
                    isEnabledMask = data.isEnabledMask,
                ))
            if (pageNum == 1) {
                // Only first-page paths are logged, one call per item.
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + data.absolutePath)
            }
        }

        // Ad positions are recomputed from scratch on each load, so ad rows from earlier loads
        // never pile up.
        displayList.addAll(mediaList)
        AdConfigManager.getInstance().findAdConfig(138)
        // 第二项起每隔三项插入一个广告位
        if (displayList.size > 1) {
            // Ads go at index 1 and then at every third index from 4, as long as the index is
            // within the list. Example: four media [m0,m1,m2,m3] become [m0,ad,m1,m2,ad,m3]. A
            // single media item gets no ad, and three items give [m0,ad,m1,m2,ad], ending with an
            // ad.
            displayList.add(1, PrivateResourceBean(itemType = 1))
            var i = 4

            while (i - 1 < displayList.size) {
                displayList.add(i, PrivateResourceBean(itemType = 1))
                i += 3
            }
        }

        // A full notifyDataSetChanged is used because ad insertion shifts positions throughout the
        // list; the first page also scrolls back to the top.
        adapter?.notifyDataSetChanged()
        if (pageNum == 1) {
            mViewBind.rvMedia.smoothScrollToPosition(0)
        }
    }

    /**
     * When isPremiumAllowed is false, an explanation dialog comes first and then requests a single
     * permission; otherwise the permissions array is requested directly. A grant reloads through
     * checkPermissionAndLoad, a denial changes nothing, and the next onResume checks again.
     */
    private fun onPermissionButtonClick(it: View) {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
        }

        if (!FeatureFlags.isPremiumAllowed()) {
            showFilePermissionDialog()
            return
        }
        PermissionRequester.request(activity, permissions, object : PermissionCallback() {
            override fun onGranted(permissions: List<String>) {
                checkPermissionAndLoad()
            }

            override fun onDenied(deniedList: List<String>, refused: Boolean) {

            }
        })
    }

    /**
     * Only confirming the dialog requests the decoded permission; cancelling closes it with no
     * request.
     */
    fun showFilePermissionDialog() {
        FilePermissionRequestDialog(requireActivity(), object : FilePermissionRequestDialog.PermissionRequestCallBack {
            override fun onConfirm() {
                PermissionRequester.request(requireContext(),
                    arrayOf(StringDecoder.decode("", "")), object : PermissionCallback() {
                        override fun onGranted(permissions: List<String>) {
                            checkPermissionAndLoad()
                        }

                        override fun onDenied(deniedList: List<String>, refused: Boolean) {

                        }
                    })
            }

            override fun onCancel() {}
        }).show()
    }

    /**
     * Sets entryType to 2 first, because showPrivacyOrVip and PrivacyAssetsActivity read it.
     * Without premium, the first tap (KvCache flag read with default true) shows a toast, clears
     * the flag and opens the private area directly. Every later tap, and every tap with premium,
     * goes through showPrivacyOrVip.
     */
    private fun onPictureEntryClick(it: View) {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
        }
        entryType = 2
        if (!FeatureFlags.isPremiumAllowed()) {  ////私密空间功能
            if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                startActivity(Intent(YoYoApplication.getInstance(), PrivacyAssetsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(StringDecoder.decode("", ""), entryType)
                })
                updateBannerState()
            } else {
                showPrivacyOrVip()
            }
            return
        }
        showPrivacyOrVip()
    }

    /**
     * Works like the picture entry, with entryType 1; here the flag is cleared before the toast,
     * which does not change the outcome.
     */
    private fun onVideoEntryClick(it: View) {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
        }
        entryType = 1

        if (!FeatureFlags.isPremiumAllowed()) {  ////私密空间功能
            if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                startActivity(Intent(YoYoApplication.getInstance(), PrivacyAssetsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(StringDecoder.decode("", ""), entryType)
                })
                updateBannerState()
            } else {
                showPrivacyOrVip()
            }
            return
        }
        showPrivacyOrVip()

    }

    /**
     * Picks one of four outcomes, in this order. Library value 6 opens the private area. A missing
     * purchase flag sends the user to a VIP screen and arms awaitingVipReturn. Library value 1
     * with the once-entry flag false shows the VIP-or-ad dialog. Anything else opens the private
     * area. Example: purchase flag true, library value 1 and once-entry false give the dialog.
     */
    private fun showPrivacyOrVip() {
        val openedByPurchase: Boolean = KvCache.getBoolean(StringDecoder.decode("", ""), false)
        val entryEntranceLibrary: Int =
            KvCache.getInt(StringDecoder.decode("", ""), 0)
        val oncePrivacyEntry: Boolean =
            KvCache.getBoolean(StringDecoder.decode("", ""), true)

        if (entryEntranceLibrary == 6) {
            startActivity(Intent(YoYoApplication.getInstance(), PrivacyAssetsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(StringDecoder.decode("", ""), entryType)
            })
            return
        }

        if (!openedByPurchase) {
            awaitingVipReturn = true
            // With the cached int at 0 the trial VIP screen opens; otherwise the VIP card screen
            // opens with an extra chosen by entryType.
            if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 0) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else {
                startActivity(Intent(requireContext(), OpenVipCardActivity::class.java).apply {
                    if (entryType == 1)
                        putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    else
                        putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                })
            }
            return
        }
        if (entryEntranceLibrary == 1 && !oncePrivacyEntry) {
            val contentType =
                if (entryType == 1) StringDecoder.decode("", "")
                else StringDecoder.decode("", "")
            // Unlocking by ad shows reward ad 150. Choosing VIP makes the same trial-or-card
            // choice as above, with contentType as the extra, but does not arm awaitingVipReturn.
            val dialog = OpenVipNoAutomaticDialog(
                requireActivity(),
                contentType,
                object : OpenVipNoAutomaticDialog.OpenVipCallback {
                override fun onAdUnlock() {
                    showRewardAd(150)
                }

                override fun onAgreementClick() {}

                override fun onOpenAutomatic() {
                    if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        startActivity(Intent(requireContext(), OpenVipCardActivity::class.java).apply {
                            putExtra(StringDecoder.decode("", ""), contentType)
                        })
                    }
                }
            }
            )
            dialog.show()
            return
        }

        startActivity(Intent(YoYoApplication.getInstance(), PrivacyAssetsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(StringDecoder.decode("", ""), entryType)
        })
    }



    /**
     * Changes views only when isPremiumAllowed is false; with premium, every view keeps its
     * current state. Each of the four KvCache booleans, read with default true, controls one
     * thing: the free versus VIP tip layout, the free tag, and the two entry descriptions.
     */
    fun updateBannerState() {
        if (!FeatureFlags.isPremiumAllowed()) {
            if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                mViewBind.layoutFreeTip.visibility = View.VISIBLE
                mViewBind.layoutVipTip.visibility = View.GONE
            } else {
                mViewBind.layoutFreeTip.visibility = View.GONE
                mViewBind.layoutVipTip.visibility = View.VISIBLE
            }
            if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                mViewBind.ivFreeTag.visibility = View.VISIBLE
            } else {
                mViewBind.ivFreeTag.visibility = View.GONE
            }
            if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                mViewBind.tvPictureEntryDesc.text = StringDecoder.decode("", "")
            } else {
                mViewBind.tvPictureEntryDesc.text = StringDecoder.decode("", "")
            }
            if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                mViewBind.tvVideoEntryDesc.text = StringDecoder.decode("", "")
            } else {
                mViewBind.tvVideoEntryDesc.text = StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Shows two dialogs back to back: the video banner dialog, then the wrong banner dialog.
     * Either answer on the first runs the first guide and reward ad 185. On the second, a false
     * KvCache flag opens the password dialog and shows reward ad 62 one second later; otherwise ad
     * 62 shows at once.
     */
    private fun showPrivacyBanners() {
        val over = PrivacyPictureVideoBannerDialog(this.requireContext(),
            object : PrivacyPictureVideoBannerDialog.Callback2 {
                override fun onAgree() {
                    showFristGuide()
                    showRewardAd(185)
                }

                override fun onRefuse() {
                    showFristGuide()
                    showRewardAd(185)
                }
            }
        )
        over.show()
        PrivacyPictureWrongBannerDialog(requireActivity(),
            object : PrivacyPictureWrongBannerDialog.DialogCallback {
                override fun onConfirm() {
                    if (!KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                        setPasswordTrip()
                        RxTimer.timer(1000L)
                            .subscribe(Consumer<Long> { showRewardAd(62) }, Consumer<Throwable> {
                            })
                    } else {
                        showRewardAd(62)
                    }
                }

                override fun onClose() {
                    if (!KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                        setPasswordTrip()
                        RxTimer.timer(1000L)
                            .subscribe(Consumer<Long> { showRewardAd(62) }, Consumer<Throwable> {
                            })
                    } else {
                        showRewardAd(62)
                    }
                }

            }).show()
    }

    /**
     * Offers ad unlock (ad 150), VIP, or close (ad 169); 200 ms after the dialog is shown, reward
     * ad 158 runs whatever the choice. Choosing VIP arms awaitingVipReturn again, so a later true
     * VIP event can reopen this dialog.
     */
    private fun showOneUseOpportunityDialog() {
        val contentType =
            if (entryType == 1) StringDecoder.decode("", "")
            else StringDecoder.decode("", "")
        OneUseOpportunityDialog(requireActivity(), contentType,
            object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onAdUnlock() {
                    showRewardAd(150)
                }

                override fun onOpenVip() {
                    awaitingVipReturn = true
                    if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        startActivity(Intent(requireContext(), OpenVipCardActivity::class.java).apply {
                            putExtra(StringDecoder.decode("", ""), contentType)
                        })
                    }
                }

                override fun onClose() {
                    showRewardAd(169)
                }
            }).show()
        RxTimer.timer(200L)
            .subscribe(Consumer<Long> { showRewardAd(158) }, Consumer<Throwable> {
            })
    }

    /**
     * Puts the ad type name and a found/not-found value into a JSONObject passed to
     * u39fu39fou39f0.ΟΟoΟ0.OοOΟO. It then shows the ad only when config adConfigId exists and its
     * adId is positive. Dismissal refreshes the banner tips; failures and the other callbacks are
     * ignored.
     */
    private fun showRewardAd(adConfigId: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adConfigId)
        JSONObject().apply {
            put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adConfigId))
            if (adConfig != null) {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
        }
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdDismissed(ecpm: EcpmBean?, isPlayEnd: Boolean) {
                    updateBannerState()
                }

                override fun onEcpmReceived(ecpm: EcpmBean?) {}
                override fun onAdFailed(error: String?) {}
                override fun onAdClick2() {}
                override fun onAdClosed() {}
            })
        }
    }

    /**
     * Overlays a guide on the picture entry, using layout_private_video_guide placed below it.
     * Dismissing the guide sets entryType to 2 and runs showPrivacyOrVip, as if the picture entry
     * had been tapped.
     */
    private fun showFristGuide() {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
        }
        val builder = GuideBuilder.create(mViewBind.ivPictureEntry)
        builder.setLayoutResId(R.layout.layout_private_video_guide)
        builder.setGravity(Gravity.BOTTOM)
        builder.setOffset(0)
        builder.setOnShowCallback { }
        builder.setOnHideCallback { }
        builder.setOnDismissCallback { guide ->
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
            }
            entryType = 2
            FeatureFlags.isPremiumAllowed()
            showPrivacyOrVip()
            guide.dismiss()
        }
        builder.setOnSkipCallback { }

        val easyGuideLayer: EasyGuideLayer =
            EasyGuideLayer.attach(requireActivity())
        easyGuideLayer.setMaskColor(Color.parseColor(StringDecoder.decode("", "")))
        easyGuideLayer.addGuideBuilder(builder)
        easyGuideLayer.show()
        // Stored as false right after the guide is shown, before the user dismisses it.
        KvCache.putBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Yes opens SettingPasswordActivity through activityLauncher, whose return shows ad 215; no
     * shows ad 214 at once.
     */
    private fun setPasswordTrip() {
        NewPeopleSettingPasswordDialog(requireActivity(), {
            if (it) {
                activityLauncher.launch(Intent(requireActivity(), SettingPasswordActivity::class.java))
            } else {
                showRewardAd(214)
            }
        }).show()

    }



    /**
     * Copies the five library flags of the first config entry into KvCache and takes its
     * new-person flow value. A null or empty config leaves both as they were, with newPersonFlow
     * at its default of 1. Then, if the KvCache flag (default true) is set, premium is allowed and
     * newPersonFlow is 1, reward ad 182 is scheduled one second out and the privacy banners are
     * shown. Otherwise, premium alone gives reward ad 183.
     */
    private fun getPlayerConfig(data: PlayerConfigBean?) {
        if (data != null && data.playerConfigVOList.isNotEmpty()) {
            KvCache.putInt(StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimatePhotoLibraryContentShow)
            KvCache.putInt(StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimatePhotoLibraryEntrance)
            KvCache.putInt(StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimateVideoLibraryEntrance)
            KvCache.putInt(StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance)
            KvCache.putInt(StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow)
            newPersonFlow = data.playerConfigVOList[0].isNewPersonFlow
        }
        //是否展示新人弹窗
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true) &&
            FeatureFlags.isPremiumAllowed() && newPersonFlow == 1
        ) {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), this)
            }

            RxTimer.timer(1000L)
                .subscribe(Consumer<Long> { showRewardAd(182) }, Consumer<Throwable> {
                })

            if (newPersonFlow == 1) {
                showPrivacyBanners()
            }

        } else {
            if (FeatureFlags.isPremiumAllowed()) {
                showRewardAd(183)
            }
        }
    }

    /**
     * The init block runs once, when the class is initialized, and discards the decoded value.
     */
    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }
}

/*
 * Shows local media loaded through PictureSelector as a single-column list with placeholder rows
 * (itemType 1) mixed in, and routes the user to a privacy screen or to VIP and reward-ad flows.
 * initView sets up the list and its listeners, then checkPermissionAndLoad either shows the
 * permission panel or calls loadData. loadData loads the first page and posts it to
 * appViewModel().mediaEvent, and onMediaLoaded turns each result into rows. Scrolling to the
 * bottom posts further pages to the same event. The needVipCheck flag links checkVipAndOpen to the
 * login observer, which may show an unlock dialog whose choices call loadAd.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.layout.ShapeFrameLayout
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.loader.MediaLoader
import com.luck.picture.lib.model.PictureSelector
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.FragmentPrivateJmThisLocalityBinding
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.PrivacyPictureActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.adapter.PrivateHomeAdapter
import com.peltenia.ptphoto.ui.widget.BorderItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.UsePrivacyPictureDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.ToastLayoutHelper as ToastHelper
import com.peltenia.ptphoto.utils.image.PictureImageLoader
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import UiHelpers.Callbacks.permission.PermissionChecker as PermissionHelper

/**
 * Holds the paging state, the list the adapter is built from, and the needVipCheck flag.
 * Coroutines start in lifecycleScope, which runs on the main dispatcher by default, so list
 * changes and adapter notifications happen on the main thread.
 */
class JmPrivateThisLocalityFragment :
    BaseFragment1<MineViewModel, FragmentPrivateJmThisLocalityBinding>() {

    /**
     * Created in initView only when an activity is attached and null otherwise; every use goes
     * through a safe call.
     */
    private var adapter: PrivateHomeAdapter? = null
    /**
     * Set when the user is sent towards a VIP screen. The loginStatus observer in createObserver
     * reads it and clears it before showing an unlock dialog, so each setting yields at most one
     * dialog.
     */
    private var needVipCheck = false
    /**
     * Number of items requested per page, both for the first load and for each load-more call.
     */
    private val pageSize = 10
    /**
     * A 1-based page number. onMediaLoaded treats 1 as a fresh load that rebuilds everything and
     * any higher value as an append.
     */
    private var pageIndex = 1
    /**
     * Built in loadData and reused by the scroll listener for later pages. If no activity was
     * attached when it was built, it stays null and calls through it yield null.
     */
    private var mediaLoader: MediaLoader? = null
    /**
     * Holds the rows on screen: media rows plus placeholder rows at fixed slots. The adapter is
     * built from this list, so it is only cleared and refilled, never reassigned.
     */
    private var mediaList = ArrayList<PrivateResourceBean>()
    private val requestViewModel: RequestHomeViewModel by viewModels()
    private val logTag = StringDecoder.decode("", "")
    /**
     * Holds the permissions checked before loading: one entry from Android 11 (API 30) on and two
     * entries below it. The same array is used for both the request and the check.
     */
    private var permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 检查Android版本，如果是11及以上
            arrayOf(
                StringDecoder.decode("", ""),
            )
        } else { // Android 11以下的版本
            arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }

    /**
     * Accumulates every media row loaded so far, without placeholders. mediaList is rebuilt from
     * it after each page, so placeholder slots are recomputed over the whole list.
     */
    private var localMediaList= ArrayList<PrivateResourceBean>()


    /**
     * Registers two observers. One caches player config values in KvCache and sets the privacy
     * entry's visibility. The other watches login status and may show an unlock dialog.
     */
    override fun createObserver() {
        super.createObserver()
        // Only the first element of playerConfigVOList is used. A null bean or an empty list
        // leaves both the cache and the entry's visibility unchanged.
        requestViewModel.playerConfigData.observe(this) { playerConfigBean ->
            playerConfigBean?.takeIf { it.playerConfigVOList.isNotEmpty() }?.let { bean ->
                val kv = KvCache
                // Five config values are written to KvCache so that they outlive this response and
                // can be read without a new request.
                kv.putInt(
                    StringDecoder.decode("", ""),
                    bean.playerConfigVOList[0].isIntimatePhotoLibraryContentShow
                )
                kv.putInt(
                    StringDecoder.decode("", ""),
                    bean.playerConfigVOList[0].isIntimatePhotoLibraryEntrance
                )
                kv.putInt(
                    StringDecoder.decode("", ""),
                    bean.playerConfigVOList[0].isIntimateVideoLibraryEntrance
                )
                kv.putInt(
                    StringDecoder.decode("", ""),
                    bean.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance
                )
                kv.putInt(
                    StringDecoder.decode("", ""),
                    bean.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow
                )
                // Only the value 1 shows the privacy entry; any other value hides it.
                if (bean.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance == 1) {
                    mViewBind.privacyEntry.visibility = View.VISIBLE
                } else
                    mViewBind.privacyEntry.visibility = View.GONE
            }
        }

        // Acts only when the status is logged in, a VIP redirect was started from this screen
        // (needVipCheck), and the cached int, read with default 0, is still 0.
        appViewModel().loginStatus.observeInFragment(this) {
            if (it && needVipCheck &&  KvCache
                    .getIntWithDefault(StringDecoder.decode("", ""), 0) == 0
            ) {
                // Cleared first so that a later status emission does not show a second dialog.
                needVipCheck = false
                // Two dialog variants. When FeatureFlags.isPremiumAllowed holds, the dialog offers
                // ad unlock, VIP or close; otherwise it offers only unlock or close.
                if (FeatureFlags.isPremiumAllowed()) {
                    val dialog = OneUseOpportunityDialog(
                        requireActivity(),
                        StringDecoder.decode("", ""),
                        object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                            override fun onAdUnlock() {
                                // A cached boolean is set to false before the ad with config 170
                                // is requested. In loadAd, only adPlace 170 leads to the privacy
                                // screen or the reward toast.
                                KvCache.putBoolean(
                                    StringDecoder.decode("", ""),
                                    false
                                )
                                loadAd(170)
                            }

                            override fun onOpenVip() {
                                // Re-arms the flag so that coming back logged in can show the
                                // dialog again.
                                needVipCheck = true

                                // 1. 策略判断
                                val type = KvCache
                                    .getIntWithDefault(StringDecoder.decode("", ""), 0)
                                // Routes the same way as checkVipAndOpen: type 0 goes to the trial
                                // screen, otherwise one of the two card screens depending on the
                                // feature flags.
                                if (type == 0) {
                                    startNewActivity(TryOpenVipActivity::class.java)
                                } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                                    intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", "") )
                                    startActivity(intent)
                                } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                                    intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                                    startActivity(intent)
                                }else{
                                    val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                                    intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", "") )
                                    startActivity(intent)
                                }
                            }

                            override fun onClose() {
                                // Closing the dialog still requests an ad, here with config 169.
                                loadAd(169)
                            }
                        }
                    )
                    dialog.show()
                } else {
                    val dialog = UsePrivacyPictureDialog(
                        requireActivity(),
                        StringDecoder.decode("", ""),
                        object : UsePrivacyPictureDialog.PrivacyCallBack {
                            override fun onUnlock() {
                                KvCache.putBoolean(
                                    StringDecoder.decode("", ""),
                                    false
                                )
                                loadAd(170)
                            }

                            override fun onClose() {
                                // Closing this variant requests an ad with config 162 instead.
                                loadAd(162)
                            }
                        }
                    )
                    dialog.show()
                }
            }
        }
    }

    /**
     * Converts a loaded page of LocalMedia into rows and refreshes the list. On page 1 both lists
     * are reset, and either the header or the list is shown depending on the row count. On later
     * pages the new rows are appended to localMediaList, and mediaList is rebuilt from all rows so
     * far.
     */
    private fun onMediaLoaded(list: List<LocalMedia>?) {
        if (pageIndex == 1) {
            localMediaList.clear()
            mediaList.clear()
            // Each LocalMedia field is copied into a PrivateResourceBean whose first argument is
            // 2. getSelectedMedia copies the same fields back.
            list!!.forEach { item ->
                val resourceBean = PrivateResourceBean(
                    2,
                    bucketId = item.bucketId,
                    displayName = item.displayName,
                    bucketDisplayName = item.bucketDisplayName,
                    path = item.path,
                    absolutePath = item.absolutePath,
                    mimeType = item.mimeType,
                    width = item.width,
                    height = item.height,
                    cropPath = item.cropPath,
                    editorPath = item.editorPath,
                    cropWidth = item.cropWidth,
                    cropHeight = item.cropHeight,
                    cropOffsetX = item.cropOffsetX,
                    cropOffsetY = item.cropOffsetY,
                    cropAspectRatio = item.cropAspectRatio,
                    duration = item.duration,
                    size = item.size,
                    dateAdded = item.dateAdded,
                    orientation = item.orientation,
                    editorData = item.editorData,
                    sandboxPath = item.sandboxPath,
                    originalPath = item.originalPath,
                    compressPath = item.compressPath,
                    watermarkPath = item.watermarkPath,
                    customizeExtra = item.customizeExtra,
                    videoThumbnailPath = item.videoThumbnailPath,
                    isEnabledMask = item.isEnabledMask
                )
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + item.absolutePath)
                localMediaList.add(resourceBean)
            }
            mediaList.addAll(localMediaList)

            // With zero or one media row, no placeholders are inserted and the empty-state header
            // is shown instead of the list.
            if (mediaList.size > 1) {
                mViewBind.headerLayout.visibility = View.GONE
                mViewBind.recyclerView.visibility = View.VISIBLE
                // Placeholders go at index 1 and then at every third slot (4, 7, ...). Example
                // with 5 media rows: inserting at 1 gives 6 rows, at 4 gives 7, and at 7 gives 8.
                // Next, 10-1=9 is not below 8, so the loop stops, leaving [m0,P,m1,m2,P,m3,m4,P].
                mediaList.add(1, PrivateResourceBean(itemType = 1))
                var position = 4
                // The check uses the size after each insertion, so a placeholder can land at the
                // very end of the list but never past it.
                while (position - 1 < mediaList.size) {
                    mediaList.add(position, PrivateResourceBean(itemType = 1))
                    position += 3
                }
            } else {
                mViewBind.headerLayout.visibility = View.VISIBLE
                mViewBind.recyclerView.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
            // A fresh load scrolls back to the top; appended pages keep the current scroll
            // position.
            mViewBind.recyclerView?.smoothScrollToPosition(0)
        } else {
            val originalCount = localMediaList.size
            // Only mediaList is cleared here. localMediaList keeps the earlier pages, so the
            // rebuilt list holds every page, and all placeholders are recomputed from the start.
            mediaList.clear()
            list!!.forEach { item ->
                val resourceBean = PrivateResourceBean(
                    2,
                    bucketId = item.bucketId,
                    displayName = item.displayName,
                    bucketDisplayName = item.bucketDisplayName,
                    path = item.path,
                    absolutePath = item.absolutePath,
                    mimeType = item.mimeType,
                    width = item.width,
                    height = item.height,
                    cropPath = item.cropPath,
                    editorPath = item.editorPath,
                    cropWidth = item.cropWidth,
                    cropHeight = item.cropHeight,
                    cropOffsetX = item.cropOffsetX,
                    cropOffsetY = item.cropOffsetY,
                    cropAspectRatio = item.cropAspectRatio,
                    duration = item.duration,
                    size = item.size,
                    dateAdded = item.dateAdded,
                    orientation = item.orientation,
                    editorData = item.editorData,
                    sandboxPath = item.sandboxPath,
                    originalPath = item.originalPath,
                    compressPath = item.compressPath,
                    watermarkPath = item.watermarkPath,
                    customizeExtra = item.customizeExtra,
                    videoThumbnailPath = item.videoThumbnailPath,
                    isEnabledMask = item.isEnabledMask
                )
                localMediaList.add(resourceBean)
            }
            mediaList.addAll(localMediaList)

            // Header and list visibility are left as they were when appending.
            if (mediaList.size > 1) {
                mediaList.add(1,PrivateResourceBean(itemType = 1))
                var position = 4
                while (position - 1 < mediaList.size) {
                    mediaList.add(position, PrivateResourceBean(itemType = 1))
                    position += 3
                }
            }

            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Wires the click handlers, the permission button, the list and its ad-bind callback. It then
     * loads data if permissions allow and requests the player config.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        // The privacy entry goes through checkVipAndOpen; the close button only hides the entry in
        // this view.
        setOnclickNoRepeat(mViewBind.privacyEntry) {
            checkVipAndOpen()
        }
        setOnclickNoRepeat(mViewBind.privacyClose) {
            mViewBind.privacyEntry.visibility = View.GONE
        }
        // 申请权限
        mViewBind.permissionButton.setOnClickListener {
            // Only a grant triggers checkPermissionAndLoad. On denial nothing changes, so the
            // permission panel stays visible.
            PermissionRequester.request(
                activity,
                permissions,
                object : PermissionCallback() {
                    override fun onGranted(granted: List<String>) {
                        // 权限申请成功
                        checkPermissionAndLoad()
                    }

                    override fun onDenied(denied: List<String>, never: Boolean) {
                    }
                }
            )
        }

        // The adapter is given mediaList itself, so the list changes through in-place edits
        // followed by notifyDataSetChanged.
        adapter = activity?.let { PrivateHomeAdapter(it, mediaList) }
        // A span of 1 gives a single column. It also satisfies the LinearLayoutManager cast in the
        // scroll listener, because GridLayoutManager extends LinearLayoutManager.
        val layoutManager = GridLayoutManager(context, 1)
        mViewBind.recyclerView?.layoutManager = layoutManager

        // Change animations are turned off and then the animator is removed entirely, so
        // notifyDataSetChanged redraws without animating.
        val itemAnimator = mViewBind.recyclerView.itemAnimator
        if (itemAnimator != null) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 禁用变化动画
            // 完全禁用动画
            mViewBind.recyclerView.itemAnimator = null
        }

        mViewBind.recyclerView?.adapter = adapter

        mViewBind.recyclerView?.addItemDecoration(
            BorderItemDecoration(1, com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(8), false)
        )
        // Item clicks are forwarded to onItemClick with the adapter position of the clicked row.
        adapter?.oOοοΟ { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // For each ad slot the adapter binds, banner config 138 is looked up. If there is no
        // config, nothing is loaded and the slot is left as it is.
        adapter?.setAdBindListener(object : PrivateHomeAdapter.HomeAdBindListener {
            override fun onAdBind(position: Int, layout: ShapeFrameLayout) {
                val adBean = AdConfigManager.getInstance().findAdConfig(138);
                if (adBean != null) {
                    // The banner width is the first helper call's value minus the second's. On
                    // load failure, dismissal or ad failure the slot's frame is hidden, so no
                    // empty frame stays on screen.
                    AdHelper.loadBanner(
                        activity,
                        layout,
                        adBean,
                        u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(10f),
                        true,
                        object : AdHelper.AdLoadCallback {
                            override fun onFail(msg: String) {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                                layout.visibility = View.GONE

                            }

                            override fun onSuccess() {
                            }
                        },
                        object : AdHelper.AdBannerCallback {
                            override fun onAdDismissed(ecpmBean: EcpmBean, isAutoJump: Boolean) {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), isAutoJump)
                                layout.visibility = View.GONE

                            }

                            override fun onAdFailed(msg: String) {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                                layout.visibility = View.GONE

                            }

                            override fun onAdClick2() {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onEcpmReceived(ecpmBean: EcpmBean) {
                            }
                        }
                    )
                }


            }
        })
        // Loading comes after the adapter and layout manager are set, because onMediaLoaded
        // notifies the adapter and scrolls the list.
        checkPermissionAndLoad()
        requestViewModel.getPlayerConfig()
    }

    /**
     * Maps an adapter position to its index among non-placeholder rows, or returns -1 for a
     * placeholder. It walks indices 0..position and counts rows that are not itemType 1. Example:
     * rows [m,P,m,m] with position 3 count 3 media and 1 placeholder, giving 3-1=2.
     */
    private fun toMediaPosition(position: Int): Int {
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + position)

        // 统计到当前位置为止的普通内容数量
        var mediaPosition = 0
        var resourceNum = 0

        var index = 0
        if (position >= 0) {
            while (index <= position) {
                // 广告数量统计
                val isPlaceholder =
                    adapter?.data?.get(index)?.itemType == 1

                if (!isPlaceholder) {
                    // 其他类型Item，统计用于selectedList索引
                    mediaPosition++
                }else{
                    resourceNum++
                }

                index +=  1
            }
        }
        // 当前item
        val currentIsPlaceholder =
            adapter?.data?.get(position)?.itemType == 1
        // 当前item不是广告就返回索引，是的话返回-1
        val mediaIndex = if (currentIsPlaceholder) -1 else mediaPosition - 1

        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode("", "") + mediaIndex + StringDecoder.decode("", "") + resourceNum
        )

        return mediaIndex
    }

    /**
     * When hasPermissions returns false, shows the permission panel and hides the list. Otherwise
     * it hides the panel, shows the list, resets paging to page 1 and loads. Called from initView
     * and after a grant.
     */
    fun checkPermissionAndLoad() {
        if (!PermissionHelper.hasPermissions(YoYoApplication.getAppContext(), permissions)) {
            mViewBind.permissionLayout.visibility = View.VISIBLE
            mViewBind.recyclerView.visibility = View.GONE
        } else {
            // 已授权加载内容
            mViewBind.permissionLayout.visibility = View.GONE
            mViewBind.recyclerView.visibility = View.VISIBLE
            pageIndex = 1
            loadData()
        }
    }
    /**
     * Starts the first page load in a coroutine and posts the result to mediaEvent, whose observer
     * passes it to onMediaLoaded. It also installs the scroll listener that requests further
     * pages.
     */
    fun loadData() {
        lifecycleScope.launch {
            // pageIndex is reset again inside the coroutine, so the posted result takes the
            // fresh-load path.
            pageIndex = 1
            // The loader is built for MediaType.VIDEO. It stays null when no activity is attached.
            mediaLoader = activity?.let { context ->
                PictureSelector.create(context)
                    .dataSource(MediaType.VIDEO)
                    .buildMediaLoader()
            }
            appViewModel().mediaEvent.postValue(mediaLoader?.loadMedia(pageSize))
        }
        // 监听状态变化
        appViewModel().mediaEvent.observeInFragment(this) { result ->
            onMediaLoaded(result)
        }
        // The list sits inside a NestedScrollView, so load-more is driven by the outer view's
        // scrolling rather than by the RecyclerView's own.
        mViewBind.nestedScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // 检查是否滚动到底部
                if (!v.canScrollVertically(1)) {
                    // Load-more fires only when the outer view cannot scroll further down and the
                    // last visible row is within 5 of the item count. Example: 30 rows with row 26
                    // visible gives 30 <= 31, so a page is requested.
                    val layoutManager =
                        mViewBind.recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.findLastVisibleItemPosition() // 最后一个可见项目的位置
                    val totalItemCount = layoutManager.itemCount  // 总的项目数量
                    val preloadThreshold = 5  // 预加载的项目数量阈值
                    if (totalItemCount <= visibleItemCount + preloadThreshold) {
                        // 触发加载更多
                        lifecycleScope.launch {
                            // The page number is advanced before the request. Because pageIndex is
                            // no longer 1, the result arriving through mediaEvent takes the append
                            // path. The first argument passed is -1.
                            pageIndex += 1
                            appViewModel().mediaEvent.postValue(
                                mediaLoader?.loadMediaMore(
                                    -1,
                                    pageIndex,
                                    pageSize
                                )
                            )
                        }
                    }
                }
            }
        })

    }
    /**
     * Each resume reports one event with a one-property JSON object through the call in the
     * cn.thinkingdata.analytics package.
     */
    override fun onResume() {
        super.onResume()
        val thinkingEventJSON = JSONObject()
        thinkingEventJSON.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingEventJSON)
    }

    /** item click */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only itemType 0 rows open the preview. Other rows, including placeholders, only report
        // the click event below.
        if (this.adapter == null) return
        val item = this.adapter?.data?.get(position)
        val isMedia = item?.itemType == 0
        if (isMedia) {
            activity?.let {
                // The preview index comes from toMediaPosition but is applied to getSelectedMedia,
                // which keeps only rows with a non-empty absolutePath. The two line up only while
                // every counted media row has a path and no placeholder has one.
                var mediaPosition = toMediaPosition(position)

                // 预览全部LocalMedia项
                val selectionPreviewModel = PictureSelector.create(it).openPreview()
                // The preview uses the shared image engine, with delete and long-press download
                // disabled.
                selectionPreviewModel.setImageEngine(PictureImageLoader.instance.createEngine())
                selectionPreviewModel.isDisplayDelete(false)
                selectionPreviewModel.isLongPressDownload(false)
                selectionPreviewModel.forPreview(
                    mediaPosition,
                    getSelectedMedia()
                )
            }
        }
        // The click event is reported for every row, whether or not a preview opened.
        val thinkingEventJSON = JSONObject()
        thinkingEventJSON.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
        thinkingEventJSON.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), thinkingEventJSON)
    }

    /**
     * 把 adapter 中通过过滤的数据转换为 LocalMedia 列表
     */
    fun getSelectedMedia(): List<LocalMedia> = adapter?.data?.let { mediaData ->
        mediaData
            .filter { item -> !item.absolutePath.isNullOrEmpty() }
            .map { data ->
                LocalMedia(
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
                    isEnabledMask = data.isEnabledMask
                )

            } // 转换回 LocalMedia 对象
    } ?: ArrayList()

    /**
     * Looks up the ad config for the given code and reports whether it was found. The ad is shown
     * only when a config exists with adId above 0; otherwise only the report is sent.
     */
    private fun loadAd(type: Int) {
        val bean: AdConfigBean? =
            AdConfigManager.getInstance().findAdConfig(type)
        val json = org.json.JSONObject()
        // The event records the type's name plus one of two values, depending on whether a config
        // was found.
        json.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(type))
        json.put(
            StringDecoder.decode("", ""),
            if (bean != null) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        if (bean != null && bean.adId > 0) {
            AdHelper.showAdById(
                requireActivity(),
                bean.adPlace,
                object : AdHelper.AdBannerCallback {
                    // Handles dismissal for adPlace 170. An automatic jump opens
                    // PrivacyPictureActivity directly with a boolean extra set to true; otherwise
                    // checkVipAndOpen chooses between the privacy screen and the VIP screens.
                    // Other placements do nothing further here.
                    override fun onAdDismissed(ecpmBean: EcpmBean, isAutoJump: Boolean) {
                        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
                        if (isAutoJump) {
                            if (bean.adPlace == 170) {
                                val intent = Intent(
                                    requireContext(),
                                    PrivacyPictureActivity::class.java
                                )
                                intent.putExtra(StringDecoder.decode("", ""), true)
                                startActivity(intent)
                            }
                        } else {
                            if (bean.adPlace == 170) {
                                checkVipAndOpen()
                            }
                        }
                    }

                    override fun onAdFailed(msg: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + msg)
                    }

                    override fun onAdClick2() {
                        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
                    }

                    // For adPlace 170, a reward toast is shown with part of its text bolded and 5
                    // as the last argument. Closing any other placement shows nothing.
                    override fun onAdClosed() {
                        if (bean.adPlace == 170) {
                            val text = StringDecoder.decode("", "")
                            val highlightedText =
                                TextFormatter.highlightBold(
                                    text,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            ToastHelper.showRewardToast(
                                null,
                                highlightedText!!,
                                5
                            )
                        }
                    }

                    override fun onEcpmReceived(ecpmBean: EcpmBean) {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            logTag + StringDecoder.decode("", "") + bean.adPlace
                        )
                    }
                })
        }
    }


    /**
         * 开通隐私中心
         */
        private fun checkVipAndOpen() {
            // A cached player type above 0 opens the privacy screen at once with a boolean extra
            // set to true and skips every VIP step.
            val playerType = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            if (playerType > 0) {
                val intent = Intent(requireContext(), PrivacyPictureActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), true)
                startActivity(intent)
                return
            }


            // The flag is set before leaving so that, on return with a login, the loginStatus
            // observer can offer the unlock dialog.
            needVipCheck = true
            val type = KvCache
                .getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Cached type 0 goes to the trial screen. Otherwise the route is
            // OpenVipCardTwoActivity when both feature flags hold, else OpenVipCardActivity, each
            // with one string extra.
            if (type == 0) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                val resayouId= StringDecoder.decode("", "")
                val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), resayouId)
                startActivity(intent)
            } else {

                val resayouId= StringDecoder.decode("", "")
                val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), resayouId)
                startActivity(intent)
            }
        }
}

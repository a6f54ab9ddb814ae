/*
 * Lists the device's local videos in a single-column RecyclerView with banner-ad rows mixed in,
 * and opens a preview when a video row is tapped. initView wires the buttons, adapter, row click
 * and ad binding, then calls getUi, which either shows the permission layout or calls getData.
 * getData loads the first page through a MediaLoader and posts it to the app view model's
 * local-video LiveData. Its observer rebuilds mediaList and items and refreshes the adapter, and a
 * scroll listener posts further pages to the same LiveData. The observer tells a first page from a
 * later one only by the shared page counter, so page is set before each result is posted.
 */
package com.peltenia.ptphoto.ui.activity

import UiHelpers.Callbacks.permission.PermissionChecker

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.layout.ShapeFrameLayout
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.loader.MediaLoader
import com.luck.picture.lib.model.PictureSelector
import com.luck.picture.lib.model.SelectionPreviewModel
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.ActivityLocalVideoBinding
import com.peltenia.ptphoto.ui.adapter.PrivateHomeAdapter
import com.peltenia.ptphoto.ui.widget.BorderItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.image.PictureImageLoader
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import kotlinx.coroutines.launch

class LocalVideoActivity : BaseActivity1<BaseViewModel, ActivityLocalVideoBinding>() {

    /**
     * Built in initView over items; the row click handler, getMediaIndex and selectedPicture all
     * read rows back through its data.
     */
    private var adapter: PrivateHomeAdapter? = null
    /**
     * Rows shown by the adapter: the videos of mediaList with ad entries inserted. Cleared and
     * rebuilt from scratch on every load result, first page or later.
     */
    private val items = ArrayList<PrivateResourceBean>()
    /**
     * Video entries only, in load order; cleared on a first-page result and appended to on later
     * pages. Its size is the count of videos loaded so far, which the scroll listener compares
     * with page * pageSize.
     */
    private val mediaList = ArrayList<PrivateResourceBean>()
    /**
     * Built by getData for the video data source and kept so the scroll listener can call
     * loadMediaMore on the same loader; null until getData's coroutine has run.
     */
    var mediaLoader: MediaLoader? = null
    /**
     * Chosen once, when the activity is constructed, by SDK level: one entry on Android 11 (R) and
     * above, two below it. getUi checks this array and the select button requests it.
     */
    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                StringDecoder.decode("", "")
            )
        } else {
            arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    /**
     * Number of videos asked for per load; with page it gives the expected total page * pageSize,
     * e.g. 10 after page 1 and 20 after page 2.
     */
    val pageSize = 10
    /**
     * 1-based page counter shared by getData, the observer and the scroll listener. The value 1
     * makes the observer treat a result as a fresh first page; any other value makes it append.
     */
    var page = 1


    /**
     * Sets up the screen in order: button listeners, adapter and list layout, row click and ad
     * binding, and last getUi, which shows the permission layout or starts the first load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        // When FeatureFlags.isPremiumAllowed() is false the button only opens
        // showFilePermissionDialog; otherwise it requests the permissions array directly. A grant
        // on either path reruns getUi; a denial on this path does nothing.
        mViewBind.selectBtn.setOnClickListener {
            if (!FeatureFlags.isPremiumAllowed()) {
                showFilePermissionDialog()
            } else {
                PermissionRequester.request(
                    this,
                    permissions,
                    object : PermissionCallback() {
                        override fun onGranted(permissions: MutableList<String>?) {
                            getUi()
                        }

                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {

                        }
                    })
            }
        }
        mViewBind.backIv.clickNoRepeat {
            onBackPressed()
        }
        adapter = PrivateHomeAdapter(this,items)

        val layoutManager = GridLayoutManager(this, 1)
        mViewBind.recyclerView.layoutManager = layoutManager
        // 移除动画效果
        val itemAnimator = mViewBind.recyclerView.itemAnimator
        // Disabling change animations and then removing the animator lets notifyDataSetChanged
        // redraw rows after each page without item animations.
        if (itemAnimator != null) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mViewBind.recyclerView.itemAnimator = null
        }
        mViewBind.recyclerView.adapter = adapter
        mViewBind.recyclerView.addItemDecoration(
            BorderItemDecoration(1, com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(8), false)
        )


        // Only rows whose itemType is 0 open the preview. The adapter position is turned into an
        // index among video rows by getMediaIndex, because the list given to the preview, from
        // selectedPicture, holds no ad rows.
        adapter?.oOοοΟ { _, _, position ->
            val data = adapter?.data?.get(position) as PrivateResourceBean?
            // 只有视频条目可以预览, 广告条目不处理
            if (data?.itemType == 0) {
                val model: SelectionPreviewModel = PictureSelector.create(this).openPreview()
                model.setImageEngine(PictureImageLoader.instance.createEngine())
                model.isDisplayDelete(false)
                model.isLongPressDownload(false)
                // Example, with ad rows having itemType 1: for rows [video, ad, video, video, ad],
                // a tap on position 3 gives index 2, the third entry of selectedPicture.
                model.forPreview(getMediaIndex(position), selectedPicture())
            }
        }

        // Receives a position and container from the adapter; a banner is loaded only when ad
        // config 138 is found, otherwise the container is left untouched.
        adapter?.setAdBindListener(object : PrivateHomeAdapter.HomeAdBindListener {
            override fun onAdBind(position: Int, container: ShapeFrameLayout) {
                val bannerAd =
                    AdConfigManager.getInstance().findAdConfig(138)
                if (bannerAd != null) {
                    val bannerWidth = u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(28f)

                    AdHelper.loadBanner(
                        this@LocalVideoActivity,
                        container,
                        bannerAd,
                        bannerWidth,
                        true,
                        object : AdHelper.AdLoadCallback {
                            override fun onFail(error: String) {
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), error
                                )
                                // On a load failure the slot is hidden so no empty gap stays in
                                // the list; onAdDismissed and onAdFailed below do the same, while
                                // the other callbacks leave the container as it is.
                                container.visibility = View.GONE
                            }

                            override fun onSuccess() {

                            }
                        },
                        object : AdHelper.AdBannerCallback {
                            override fun onAdClick2() {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdDismissed(ecpm: EcpmBean?, isWall: Boolean) {
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), isWall
                                )
                                container.visibility = View.GONE
                            }

                            override fun onAdShown() {

                            }

                            override fun onEcpmReceived(ecpm: EcpmBean?) {

                            }

                            override fun onAdFailed(error: String) {
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), error
                                )
                                container.visibility = View.GONE
                            }
                        }
                    )
                }
            }
        })
        getUi()
    }

    /**
     * Builds the preview list from adapter rows in adapter order, copying each row's fields into a
     * LocalMedia whose first argument is 0. Rows with a null or empty absolutePath are left out; a
     * null adapter gives an empty list.
     */
    fun selectedPicture(): List<LocalMedia> {
        val data = adapter?.data ?: return ArrayList()
        val list = ArrayList<LocalMedia>()
        data.forEach {
            if(!it.absolutePath.isNullOrEmpty()) {
                list.add(
                    LocalMedia(
                        0,
                        it.bucketId,
                        it.displayName,
                        it.bucketDisplayName,
                        it.path,
                        it.absolutePath,
                        it.mimeType,
                        it.width,
                        it.height,
                        it.cropPath,
                        it.editorPath,
                        it.cropWidth,
                        it.cropHeight,
                        it.cropOffsetX,
                        it.cropOffsetY,
                        it.cropAspectRatio,
                        it.duration,
                        it.size,
                        it.dateAdded,
                        it.orientation,
                        it.editorData,
                        it.sandboxPath,
                        it.originalPath,
                        it.compressPath,
                        it.watermarkPath,
                        it.customizeExtra,
                        it.videoThumbnailPath,
                        it.isEnabledMask
                    )
                )
            }
        }
        return list
    }

    /**
     * Without the permissions only the permission layout is shown; with them the list is shown,
     * page reset to 1 and getData started. The empty layout is hidden in both cases and shown
     * later by the observer only if a first page comes back empty.
     */
    fun getUi() {
        if (!PermissionChecker.isGranted(
                YoYoApplication.getInstance(),
                permissions
            )
        ) {
            mViewBind.permissionLayout.visibility = View.VISIBLE
            mViewBind.recyclerView.visibility = View.GONE
            mViewBind.emptyLayout.visibility = View.GONE
        } else {
            mViewBind.permissionLayout.visibility = View.GONE
            mViewBind.recyclerView.visibility = View.VISIBLE
            mViewBind.emptyLayout.visibility = View.GONE
            page = 1
            getData()
        }
    }

    fun getData() {
        // Runs in lifecycleScope, so the load is cancelled with the activity; postValue hands the
        // result to the observer on the main thread.
        lifecycleScope.launch {
            // Set again inside the coroutine so page is 1 right before the result is posted, which
            // sends it down the observer's first-page branch.
            page = 1
            mediaLoader = PictureSelector.create(this@LocalVideoActivity)
                .dataSource(MediaType.VIDEO)
                .buildMediaLoader()
            getAppViewModel().getLocalVideoData().postValue(mediaLoader?.loadMedia(pageSize))
        }
        getAppViewModel().getLocalVideoData().observeInActivity(this, {
            // First page: mediaList and items are rebuilt from this result alone, and the list
            // scrolls back to the top.
            if (page == 1) {
                mediaList.clear()
                items.clear()
                it.forEach { media ->
                    val bean = PrivateResourceBean(
                        2,
                        false,
                        null,
                        null,
                        0,
                        media.bucketId,
                        media.displayName,
                        media.bucketDisplayName,
                        media.path,
                        media.absolutePath,
                        media.mimeType,
                        media.width,
                        media.height,
                        media.cropPath,
                        media.editorPath,
                        media.cropWidth,
                        media.cropHeight,
                        media.cropOffsetX,
                        media.cropOffsetY,
                        media.cropAspectRatio,
                        media.duration,
                        media.size,
                        media.dateAdded,
                        media.orientation,
                        media.editorData,
                        media.sandboxPath,
                        media.originalPath,
                        media.compressPath,
                        media.watermarkPath,
                        media.customizeExtra,
                        media.videoThumbnailPath,
                        media.isEnabledMask
                    )
                    u3bfOu3bfu39f0.oOΟoo(
                        StringDecoder.decode(
                            "",
                            ""
                        ) + media.absolutePath
                    )
                    mediaList.add(bean)
                }
                // All videos are copied in first; ad entries then go into items only, so mediaList
                // stays a pure count of loaded videos.
                items.addAll(mediaList)

                // 添加Banner广告
                AdConfigManager.getInstance().findAdConfig(138)
                // Ads are inserted only when there are at least two videos. For 10 videos: an ad
                // goes in at index 1 (size 11), then the loop inserts at 4, 7, 10 and 13 while
                // adPosition - 1 is below the size, stopping at 16 when the size is 15. Ads sit at
                // 1, 4, 7, 10, 13 with two videos between each. With 2 videos the rows are [video,
                // ad, video]; with 3, [video, ad, video, video, ad].
                if (items.size > 1) {
                    // 第二个元素位置添加广告
                    items.add(
                        1,
                        PrivateResourceBean(
                            0,
                            false,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0f,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            1
                        )
                    )

                    // 从第5个元素开始,每3个元素插入一个广告
                    var adPosition = 4
                    // Each insertion grows items by one, so the bound is rechecked against the new
                    // size; stepping by 3 leaves two videos after every ad.
                    while (adPosition - 1 < items.size) {
                        items.add(
                            adPosition,
                            PrivateResourceBean(
                                0,
                                false,
                                null,
                                null,
                                0,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                0,
                                null,
                                null,
                                0,
                                0,
                                0,
                                0,
                                0f,
                                0,
                                0,
                                0,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                1
                            )
                        )
                        adPosition += 3
                    }
                }

                // Empty only when the first page returned no videos; then the empty layout
                // replaces the list.
                if (items.isEmpty()) {
                    mViewBind.emptyLayout.visibility = View.VISIBLE
                    mViewBind.recyclerView.visibility = View.GONE
                } else {
                    mViewBind.emptyLayout.visibility = View.GONE
                    mViewBind.recyclerView.visibility = View.VISIBLE
                    adapter?.notifyDataSetChanged()
                    mViewBind.recyclerView.smoothScrollToPosition(0)
                }
            } else {
                // Later page: the new videos are appended to mediaList, and items is rebuilt from
                // the whole of mediaList with the same ad layout, so ads land where they would if
                // all videos had loaded at once.
                val oldSize = mediaList.size
                items.clear()
                it.forEach { media ->
                    val bean = PrivateResourceBean(
                        2,
                        false,
                        null,
                        null,
                        0,
                        media.bucketId,
                        media.displayName,
                        media.bucketDisplayName,
                        media.path,
                        media.absolutePath,
                        media.mimeType,
                        media.width,
                        media.height,
                        media.cropPath,
                        media.editorPath,
                        media.cropWidth,
                        media.cropHeight,
                        media.cropOffsetX,
                        media.cropOffsetY,
                        media.cropAspectRatio,
                        media.duration,
                        media.size,
                        media.dateAdded,
                        media.orientation,
                        media.editorData,
                        media.sandboxPath,
                        media.originalPath,
                        media.compressPath,
                        media.watermarkPath,
                        media.customizeExtra,
                        media.videoThumbnailPath,
                        media.isEnabledMask
                    )
                    mediaList.add(bean)
                }
                items.addAll(mediaList)

                // 添加Banner广告
                AdConfigManager.getInstance().findAdConfig(138)
                // Same insertion as on the first page; for 20 videos, ads land at 1, 4, 7, and so
                // on up to 28, ten ads in a list of 30 rows.
                if (items.size > 1) {
                    // 第二个元素位置添加广告
                    items.add(
                        1,
                        PrivateResourceBean(
                            0,
                            false,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0f,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            1
                        )
                    )

                    // 从第5个元素开始,每3个元素插入一个广告
                    var adPosition = 4
                    while (adPosition - 1 < items.size) {
                        items.add(
                            adPosition,
                            PrivateResourceBean(
                                0,
                                false,
                                null,
                                null,
                                0,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                0,
                                null,
                                null,
                                0,
                                0,
                                0,
                                0,
                                0f,
                                0,
                                0,
                                0,
                                0,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                1
                            )
                        )
                        adPosition += 3
                    }
                }

                // No scroll here, so the user keeps their place while the list grows; the whole
                // list is redrawn because items was rebuilt.
                adapter?.notifyDataSetChanged()
            }

        })
        // Runs on every scroll change; a next page is considered only once the list cannot scroll
        // further down and the last visible row is within five rows of the end.
        mViewBind.recyclerView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!view.canScrollVertically(1)) {
                // The cast holds because the manager set in initView is a GridLayoutManager, which
                // extends LinearLayoutManager.
                val linearLayoutManager = mViewBind.recyclerView.layoutManager as LinearLayoutManager
                // a next page only once every page asked for is in: none while one loads, none past the last
                if (mediaList.size == page * pageSize && linearLayoutManager.itemCount <= linearLayoutManager.findLastVisibleItemPosition() + 5) {
                    // page is raised inside the coroutine before the result is posted, so the
                    // observer sees a value above 1 and appends. Example: after 10 videos, 10
                    // equals 1 * 10, page becomes 2 and loadMediaMore(-1, 2, 10) is asked for. If
                    // fewer than 10 more come back, mediaList.size stays below page * pageSize and
                    // no further page is requested.
                    lifecycleScope.launch {
                        page++
                        getAppViewModel()
                            .getLocalVideoData().postValue(
                                mediaLoader?.loadMediaMore(
                                    -1,
                                    page,
                                    pageSize
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * 获取媒体索引位置
     * @param position Adapter原始位置
     * @return 实际媒体索引位置, 广告条目返回 -1
     */
    private fun getMediaIndex(position: Int): Int {
        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode(
                "",
                ""
            ) + position
        )
        // Walks rows 0 to position inclusive; any row whose itemType is not 1 counts as media, so
        // the result is the number of media rows up to and including position, minus one.
        var mediaCount = 0
        var adCount = 0
        var finalIndex = 0
        if (position >= 0) {
            for (index in 0..position) {
                // A null adapter or null row gives a null itemType, which is not 1 and so counts
                // as media.
                if ((adapter?.data?.get(index) as PrivateResourceBean?)?.itemType != 1) {
                    mediaCount++
                } else {
                    adCount++
                }
                if (index == position) {
                    finalIndex = mediaCount - 1
                }
            }
        } else {
            finalIndex = mediaCount - 1
        }
        // An ad at position overrides the count: for rows [video, ad, video], position 1 gives
        // mediaCount 1 and then -1 here. The row click handler never gets this, since it calls
        // only for itemType 0.
        if ((adapter?.data?.get(position) as PrivateResourceBean?)?.itemType == 1) {
            finalIndex = -1
        }
        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode(
                "",
                ""
            ) + finalIndex + StringDecoder.decode(
                "",
                ""
            ) + adCount
        )
        return finalIndex
    }

    /**
     * Used by the select button when premium is not allowed. Confirm requests a one-entry array of
     * its own, not the permissions field, and a grant reruns getUi, which still checks the whole
     * permissions field. Cancel does nothing.
     */
    fun showFilePermissionDialog() {
        val dialog =
            FilePermissionRequestDialog(
                this,
                object : FilePermissionRequestDialog.PermissionRequestCallBack {
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        PermissionRequester.request(
                            this@LocalVideoActivity,
                            arrayOf(
                                StringDecoder.decode("", "")
                            ),
                            object : PermissionCallback() {
                                override fun onGranted(permissions: MutableList<String>?) {
                                    getUi()
                                }

                                // Here a denial shows a toast, whereas a denial on the select
                                // button's direct request is ignored.
                                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                                    ToastUtils.ΟΟoΟO(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        )
                                    )
                                }
                            })
                    }
                })
        dialog.show()
    }
}

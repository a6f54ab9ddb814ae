/*
 * Shows the device's images in a three-column grid, fetched page by page through a PictureSelector
 * media loader, and opens a full-screen preview when a cell is tapped. initView wires the controls
 * and calls getUi, which either shows a permission prompt or calls getData. getData starts the
 * first load and observes the shared localMediaData LiveData on appViewModel. Each delivery is
 * turned into PrivateResourceBean items, and the page field at delivery time decides whether the
 * list is rebuilt or extended. A scroll listener posts later pages to the same LiveData, so first
 * and later loads share one observer path.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.loader.MediaLoader
import com.luck.picture.lib.model.PictureSelector
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.ActivityLocalPictureBinding
import com.peltenia.ptphoto.ui.adapter.PrivateLocalPictureAdapter
import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import com.peltenia.ptphoto.utils.image.PictureImageLoader
import UiHelpers.Callbacks.permission.PermissionChecker
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class LocalPictureActivity :
    BaseActivity1<BaseViewModel, ActivityLocalPictureBinding>() {
    /**
     * Backing list handed to the adapter. After every delivery it is cleared and refilled from
     * selectedList, so it holds every page loaded so far.
     */
    private var pictureList = ArrayList<PrivateResourceBean>()
    /**
     * Accumulates the beans of all loaded pages and is reset only when page 1 is delivered. Its
     * size is compared with page * pageSize to decide whether another page may exist.
     */
    private var selectedList = ArrayList<PrivateResourceBean>()
    private var adapter: PrivateLocalPictureAdapter? = null
    /**
     * Number of images asked for per load, both for the first page and for each loadMediaMore
     * call.
     */
    private val pageSize = 15
    /**
     * One-based page counter. A value of 1 means the next delivery replaces the list, and any
     * larger value means it is appended.
     */
    var page = 1
    /**
     * Created in getData and reused by the scroll listener for later pages; null until the first
     * load runs.
     */
    var mediaLoader: MediaLoader? = null

    /**
     * The permission set checked in getUi and requested from the permission button depends on the
     * API level: one entry from Android 11 (R) on, two entries below it.
     */
    private val permissions: Array<String> = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
        arrayOf(
            StringDecoder.decode("", "")
        ) else arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    // Maps an adapter position to the index among the items that are not of item type 1; -1 for type 1 items
    private fun toPictureIndex(i: Int): Int {
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + i)
        // picturecount counts items of type 1 up to position i and mdcount counts all other items;
        // only mdcount feeds the returned value.
        var picturecount = 0
        var mdcount = 0
        var has = -1
        if (i >= 0) {
            // Walks positions 0 through i inclusive, so the counts include the tapped item itself.
            for (i1 in 0..i) {
                val privateResourceBean = adapter?.data?.get(i1) as PrivateResourceBean?
                val item = if (privateResourceBean?.itemType == 1) true else false
                if (item) picturecount++ else {
                    mdcount++
                }
                if (i1 == i) {
                    has = if (item) -1 else mdcount-1
                }
            }
        }
        val data = adapter?.data?.get(i) as PrivateResourceBean?
        val item = if (data?.itemType == 1) true else false
        // The result comes from the item at position i: -1 if it is of type 1, otherwise mdcount -
        // 1. For item types [1, 0, 0] and i = 2, mdcount is 2 and the result is 1, the zero-based
        // index among the non-type-1 items.
        has = if(item) -1 else mdcount-1
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + has + StringDecoder.decode("", "") + picturecount)
        return has
    }

    /**
     * Resets to page 1, builds a fresh image-only media loader and loads the first pageSize items
     * inside lifecycleScope. Results are handled by the LiveData observer registered below, and
     * the method then installs the scroll listener that requests later pages.
     */
    fun getData() {
        lifecycleScope.launch {
            page = 1
            mediaLoader = PictureSelector.create(this@LocalPictureActivity)
                .dataSource(MediaType.IMAGE)
                .buildMediaLoader()
            // The loaded list is posted rather than applied directly, so the page-1 result goes
            // through the same observer as later pages.
            mediaLoader?.loadMedia(pageSize).let {
                appViewModel().localMediaData().postValue(it)
            }
        }
        appViewModel().localMediaData().observeInActivity(this) { data ->
            if (page == 1) {
                selectedList.clear()
                pictureList.clear()
                // Each LocalMedia is copied field by field into a PrivateResourceBean whose first
                // argument is 1; the index is not used.
                data.forEachIndexed { index, item ->
                    val resourceBean = PrivateResourceBean(
                        1,
                        size = item.size,
                        orientation = item.orientation,
                        editorData = item.editorData,
                        sandboxPath = item.sandboxPath,
                        originalPath = item.originalPath,
                        compressPath = item.compressPath,
                        watermarkPath = item.watermarkPath,
                        customizeExtra = item.customizeExtra,
                        videoThumbnailPath = item.videoThumbnailPath,
                        isEnabledMask = item.isEnabledMask,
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
                        dateAdded = item.dateAdded,
                    )
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + item.absolutePath)
                    selectedList.add(
                        resourceBean
                    )
                }
                // pictureList is refilled from selectedList rather than receiving the new beans
                // directly, so both lists end with the same contents.
                pictureList.addAll(selectedList)
                AdConfigManager.getInstance().findAdConfig(138)
                // With no images the empty view replaces the grid. Otherwise the adapter is
                // refreshed and the grid scrolls back to the top.
                if (pictureList.isEmpty()) {
                    mViewBind.emptyView.visibility = View.VISIBLE
                    mViewBind.recyclerView.visibility = View.GONE
                } else {
                    mViewBind.emptyView.visibility = View.GONE
                    mViewBind.recyclerView.visibility = View.VISIBLE
                    adapter?.notifyDataSetChanged()
                    mViewBind.recyclerView.smoothScrollToPosition(0)
                }
            } else {
                // Later pages keep selectedList and append the new beans to it, then rebuild
                // pictureList from it, so the adapter sees all pages in load order.
                val size = selectedList.size
                pictureList.clear()
                data.forEachIndexed { index, item ->
                    val resourceBean = PrivateResourceBean(
                        1,
                        size = item.size,
                        orientation = item.orientation,
                        editorData = item.editorData,
                        sandboxPath = item.sandboxPath,
                        originalPath = item.originalPath,
                        compressPath = item.compressPath,
                        watermarkPath = item.watermarkPath,
                        customizeExtra = item.customizeExtra,
                        videoThumbnailPath = item.videoThumbnailPath,
                        isEnabledMask = item.isEnabledMask,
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
                        dateAdded = item.dateAdded,
                    )
                    selectedList.add(
                        resourceBean
                    )
                }
                pictureList.addAll(selectedList)
                AdConfigManager.getInstance().findAdConfig(138)
                // For appended pages neither the emptiness check nor the scroll reset runs; the
                // adapter is only refreshed.
                adapter?.notifyDataSetChanged()
            }
        }
        // Loads the next page when the list is scrolled close to its end and every page asked for is in
        mViewBind.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!v.canScrollVertically(1)) {
                // The grid's GridLayoutManager extends LinearLayoutManager, so the cast succeeds.
                // Adding 5 lets the next page load once the last visible item is within five
                // positions of the end.
                val findLastVisibleItemPosition =
                    (((mViewBind.recyclerView.layoutManager
                        ?: throw NullPointerException(StringDecoder.decode("", ""))) as LinearLayoutManager)).findLastVisibleItemPosition() + 5
                // Two conditions gate a new load: the last visible position plus 5 reaches
                // itemCount, and selectedList holds exactly page * pageSize items, meaning every
                // page so far came back full. With pageSize 15 at page 2, 30 loaded items allow
                // page 3, while 27 items stop further loads.
                if (((mViewBind.recyclerView.layoutManager
                        ?: throw NullPointerException(StringDecoder.decode("", ""))) as LinearLayoutManager).itemCount <= findLastVisibleItemPosition && selectedList.size == page * pageSize) {
                    lifecycleScope.launch {
                        // page is raised before the load, so the observer treats the delivery as
                        // an append instead of a replacement.
                        page += 1
                        mediaLoader?.loadMediaMore(
                            bucketId = -1,
                            mPage = page,
                            pageSize = pageSize
                        ).let {
                            appViewModel().localMediaData().postValue(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses between the permission prompt and the grid by checking the permissions array. When
     * granted, it hides the empty view until data arrives and reloads from page 1.
     */
    fun getUi() {
        if (!PermissionChecker.isGranted(YoYoApplication.appContext(), permissions)) {
            mViewBind.permissionLayout.visibility = View.VISIBLE
            mViewBind.recyclerView.visibility = View.GONE
            mViewBind.emptyView.visibility = View.GONE
        } else {
            mViewBind.permissionLayout.visibility = View.GONE
            mViewBind.recyclerView.visibility = View.VISIBLE
            mViewBind.emptyView.visibility = View.GONE
            page = 1
            getData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        mViewBind.permissionButton.setOnClickListener {
            // When FeatureFlags.isPremiumAllowed() is true, the full permissions array is
            // requested directly. Otherwise a FilePermissionRequestDialog is shown first, and it
            // asks for a single permission on confirm. In both cases a grant runs getUi again to
            // swap the prompt for the grid.
            if(FeatureFlags.isPremiumAllowed()) {
                PermissionRequester.request(
                    this@LocalPictureActivity,
                    permissions,
                    object : PermissionCallback() {
                        // A denial here leaves the permission prompt on screen with no further
                        // feedback.
                        override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                        }

                        override fun onGranted(granted: MutableList<String>) {
                            getUi()
                        }
                    })
            }else {
                showFilePermissionDialog()
            }
        }
        mViewBind.ivBack.clickNoRepeat {
            onBackPressed()
        }
        // The adapter is built over pictureList, the list the observer clears and refills before
        // each notifyDataSetChanged.
        adapter = PrivateLocalPictureAdapter(this@LocalPictureActivity, pictureList)
        // Three columns per row. The scroll listener in getData relies on this manager being a
        // LinearLayoutManager subtype.
        mViewBind.recyclerView.layoutManager =
            GridLayoutManager(this@LocalPictureActivity, 3)
        (mViewBind.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // With the animator removed, item refreshes after each page load happen without animation.
        mViewBind.recyclerView.itemAnimator = null
        mViewBind.recyclerView.adapter = adapter
        // Tap handler: only items whose itemType is 0 open the preview, and other types return
        // without action.
        adapter?.oOοοΟ { _, view, pos ->
            adapter?.let {
                val data = it.data[pos] as PrivateResourceBean
                if (data.itemType != 0) return@let
                val model = PictureSelector.create(this@LocalPictureActivity)
                    .openPreview()
                model.setImageEngine(PictureImageLoader.instance.createEngine())
                model.isDisplayDelete(false)
                model.isLongPressDownload(false)
                // The preview receives every adapter item with a non-empty absolutePath from
                // selectedPicture. The start index comes from toPictureIndex, which counts only
                // the non-type-1 items up to the tapped position.
                model.forPreview(toPictureIndex(pos), selectedPicture())
            }
        }
        getUi()
    }

    /**
     * Converts the adapter's PrivateResourceBean items back into LocalMedia for the preview,
     * copying the same fields getData copied in. Items that are not beans, or whose absolutePath
     * is null or empty, are skipped, so the result can be shorter than the adapter data.
     */
    fun selectedPicture(): MutableList<LocalMedia> {
        val selectList = ArrayList<LocalMedia>()
        adapter?.let {
            it.data.forEach { media ->
                (media as? PrivateResourceBean)?.let { data ->
                    if(!data.absolutePath.isNullOrEmpty()) {
                        selectList.add(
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
                    )
                    }
                }
            }
        }
        return selectList
    }


    /**
     * Shows an explanatory dialog before asking for permission. Confirming requests a one-entry
     * permission array, and cancelling does nothing, which leaves the permission prompt visible.
     */
    fun showFilePermissionDialog() {
        FilePermissionRequestDialog(
            this,
            object : FilePermissionRequestDialog.PermissionRequestCallBack {
                override fun onConfirm() {
                    PermissionRequester.request(
                        this@LocalPictureActivity,
                        arrayOf(
                            StringDecoder.decode("", ""),
                        ),
                        object : PermissionCallback() {
                            override fun onDenied(
                                denied: MutableList<String>,
                                doNotAskAgain: Boolean,
                            ) {
                                // A denial from the dialog path shows a toast, unlike the direct
                                // request path, whose denial handler is empty.
                                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            }

                            override fun onGranted(granted: MutableList<String>) {
                                getUi()
                            }
                        })
                }

                override fun onCancel() {

                }
            }).show()
    }


}

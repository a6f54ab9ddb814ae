/*
 * Shows the device's local images in a two-column staggered grid, loaded page by page once the
 * needed permissions are held. checkPermissionAndLoad is the entry point from onResume,
 * onHiddenChanged and the permission callbacks. It switches between the permission prompt and the
 * list, then calls getData. getData builds a media loader, posts each loaded page to a shared
 * LiveData and observes it, so every page reaches mediaLoaded. mediaLoaded turns LocalMedia items
 * into PrivateResourceBean entries and refreshes the adapter.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import UiHelpers.Callbacks.permission.PermissionChecker
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.loader.MediaLoader
import com.luck.picture.lib.model.PictureSelector
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.FragmentPrivateLocalPictureBinding
import com.peltenia.ptphoto.ui.adapter.PrivateLocalPicture1Adapter
import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivateLocalPictureDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlinx.coroutines.launch

class PrivateLocalPictureFragment : BaseFragment1<MineViewModel, FragmentPrivateLocalPictureBinding>() {
    private var adapter: PrivateLocalPicture1Adapter? = null

    private var mediaLoader: MediaLoader? = null

    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private val resources = ArrayList<PrivateResourceBean>()
    /**
     * Accumulates every bean loaded since the last page-1 load and is cleared only when page is 1;
     * resources is rebuilt from it after each page.
     */
    private val newResources = ArrayList<PrivateResourceBean>()
    /**
     * Number of items asked for both by the first loadMedia call and by each loadMediaMore call.
     */
    private val pageSize = 16
    /**
     * One-based page counter, reset to 1 by checkPermissionAndLoad and getData and incremented
     * when the list nears its end.
     */
    private var page = 1



  /**
   * Chosen once, when the fragment is constructed, by SDK level: one entry on Android 11 (R) and
   * above, two below. The same array is used both to request and to check permissions.
   */
  private  val  permissions:Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
        arrayOf(
            StringDecoder.getString("", ""),
        )
    }else{
        arrayOf(
            StringDecoder.getString("", ""),
            StringDecoder.getString("", "")
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(requireActivity(), false)
        Ou3bfOu39fO_2.OoοOO(requireActivity())
        mViewBind.permissionButton.setOnClickListener {
            // Channel types 1 and 4 without premium allowed go through the explanatory dialog
            // first; every other case requests the permissions directly.
            if ((FeatureFlags.getChannelType() == 1 || FeatureFlags.getChannelType() == 4) && !FeatureFlags.isPremiumAllowed()) {
                showPermissionDialog()
            } else {
                PermissionRequester.request(
                    requireContext(),
                    permissions,
                    object : PermissionCallback() {
                        override fun onGranted(permissions: List<String>) {
                            checkPermissionAndLoad()
                        }

                        override fun onDenied(
                            permissions: List<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // 权限被拒绝，可以显示提示信息
                        }
                    })
            }
        }
        // The adapter gets the resources list itself, not a copy made here.
        adapter = PrivateLocalPicture1Adapter(requireActivity(), resources)
        // Two columns, laid out vertically.
        val layoutManager=StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mViewBind.recyclerView.apply {
            this.layoutManager=layoutManager
            (this.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            this.itemAnimator = null
            this.adapter = this@PrivateLocalPictureFragment.adapter
        }

        // Reads the tapped bean from the adapter's own data. Only entries with item type 0 and a
        // non-null absolute path open the preview dialog.
        adapter?.oOοοΟ { adapter, view, position ->
            val privateResourceBean = this@PrivateLocalPictureFragment.adapter?.data?.get(position)
            if (privateResourceBean != null && privateResourceBean.itemType == 0) {
                  val bean = privateResourceBean.absolutePath
                if (bean != null) {
                    PrivateLocalPictureDialog(requireActivity(), bean).show()
                }
            }

        }
    }

    /**
     * Handles one loaded page. When page is 1 it resets both lists; otherwise it appends to
     * newResources and rebuilds resources from it. Example: a first page of 16 leaves both lists
     * at 16. A second page of 16 grows newResources to 32, and resources is cleared and refilled
     * to 32.
     */
    private fun mediaLoaded(it: List<LocalMedia>) {
        if (page == 1) {
            newResources.clear()
            resources.clear()
            it.forEach {
               // Copies each LocalMedia field one to one into the bean and marks it with item type
               // 1.
               var resourcesVOCategoryBean = PrivateResourceBean(
                    bucketDisplayName = it.bucketDisplayName,
                    absolutePath = it.absolutePath,
                    bucketId = it.bucketId,
                    compressPath = it.compressPath,
                    customizeExtra = it.customizeExtra,
                    dateAdded = it.dateAdded,
                    displayName = it.displayName,
                    duration = it.duration,
                    editorData = it.editorData,
                    editorPath = it.editorPath,
                    height = it.height,
                    isEnabledMask = it.isEnabledMask,
                    mimeType = it.mimeType,
                    originalPath = it.originalPath,
                    orientation = it.orientation,
                    path = it.path,
                    sandboxPath = it.sandboxPath,
                    size = it.size,
                    videoThumbnailPath = it.videoThumbnailPath,
                    watermarkPath = it.watermarkPath,
                    width = it.width,
                    cropAspectRatio = it.cropAspectRatio,
                    cropHeight = it.cropHeight,
                    cropOffsetX = it.cropOffsetX,
                    cropOffsetY = it.cropOffsetY,
                    cropWidth = it.cropWidth,
                    cropPath = it.cropPath,
                    itemType = 1
                )

                u3bfOu3bfu39f0.oOΟoo(StringDecoder.getString("", "")+it.absolutePath)
                newResources.add(resourcesVOCategoryBean)
            }


            resources.addAll(newResources)

            // Find the ad config
            AdConfigManager.getInstance().findAdConfig(138)

            // The empty view is only toggled for the first page. Later pages never show it, even
            // when they return nothing.
            if (resources.isEmpty()) {
                mViewBind.emptyView.visibility = View.VISIBLE
                mViewBind.recyclerView.visibility = View.GONE
            } else {
                mViewBind.emptyView.visibility = View.GONE
                mViewBind.recyclerView.visibility = View.VISIBLE

                adapter?.notifyDataSetChanged()
                // After a fresh first page the grid returns to the top.
                mViewBind.recyclerView.smoothScrollToPosition(0)
            }
        } else {
            val oldSize = newResources.size
            // Cleared and refilled from the whole accumulated newResources, so the adapter always
            // sees every page loaded so far and not just the newest one.
            resources.clear()
            it.forEachIndexed { index, localMedia ->
                var resourcesVOCategoryBean = PrivateResourceBean(
                    bucketDisplayName = localMedia.bucketDisplayName,
                    absolutePath = localMedia.absolutePath,
                    bucketId = localMedia.bucketId,
                    compressPath = localMedia.compressPath,
                    customizeExtra = localMedia.customizeExtra,
                    dateAdded = localMedia.dateAdded,
                    displayName = localMedia.displayName,
                    duration = localMedia.duration,
                    editorData = localMedia.editorData,
                    editorPath = localMedia.editorPath,
                    height = localMedia.height,
                    isEnabledMask = localMedia.isEnabledMask,
                    mimeType = localMedia.mimeType,
                    originalPath = localMedia.originalPath,
                    orientation = localMedia.orientation,
                    path = localMedia.path,
                    sandboxPath = localMedia.sandboxPath,
                    size = localMedia.size,
                    videoThumbnailPath = localMedia.videoThumbnailPath,
                    watermarkPath = localMedia.watermarkPath,
                    width = localMedia.width,
                    cropAspectRatio = localMedia.cropAspectRatio,
                    cropHeight = localMedia.cropHeight,
                    cropOffsetX = localMedia.cropOffsetX,
                    cropOffsetY = localMedia.cropOffsetY,
                    cropWidth = localMedia.cropWidth,
                    cropPath = localMedia.cropPath,
                    itemType =1
                )
                newResources.add(resourcesVOCategoryBean)
            }


            resources.addAll(newResources)

            // Find the ad config
            AdConfigManager.getInstance().findAdConfig(138)

            adapter?.notifyDataSetChanged()
        }


    }


    /**
     * Called when fragment visibility changes
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Each time the fragment is shown again, the permission state is rechecked and the list
        // reloads from page 1.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            checkPermissionAndLoad()
        }
    }
    
    /**
     * Called when fragment resumes from background
     */
    override fun onResume() {
        super.onResume()
        // The isVisible guard skips reloading while the fragment is hidden; onHiddenChanged covers
        // it when it becomes shown.
        if (isVisible) {
            checkPermissionAndLoad()
        }
    }


    fun getData() {
        // Loading runs in the view lifecycle's coroutine scope. postValue hands the result to the
        // LiveData, which delivers it to the observer below.
        lifecycleScope.launch {
            page=1
            mediaLoader = PictureSelector.create(requireContext())
                .dataSource(MediaType.IMAGE)
                .buildMediaLoader()

            // 加载媒体资源数据

            sharedViewModel().mediaLiveData().postValue(mediaLoader?.loadMedia(pageSize))
        }
        // A new observer is registered on every getData call.
        sharedViewModel().mediaLiveData().observeInFragment(this@PrivateLocalPictureFragment) { it: List<LocalMedia> ->
            mediaLoaded(it)
        }

        // Runs on every scroll change but acts only once the list can no longer scroll downward.
        mViewBind.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!v.canScrollVertically(1)) {
                val homeNoMoreImageVO1 =
                    mViewBind.recyclerView.layoutManager as StaggeredGridLayoutManager
                homeNoMoreImageVO1.let { layoutManager ->
                    val lastVisibleItem: Int =
                        layoutManager.getItemCount() // 数据总数
                    val lastPositions: IntArray =
                        layoutManager.findLastVisibleItemPositions(null)
                    // Loads more when the item count is within 5 of the furthest last-visible
                    // position across spans. Example: 16 items with last positions [14, 15] gives
                    // 16 <= 20, so page 2 is requested. An empty array counts as 0.
                    if (lastVisibleItem <= (lastPositions.maxOrNull() ?: 0) + 5) {// 为空时默认是0
                        lifecycleScope.launch {
                            // page is increased inside the coroutine before loadMediaMore is
                            // called with bucket id -1.
                            page++
                            sharedViewModel().mediaLiveData().postValue(
                                mediaLoader?.loadMediaMore(-1, page, pageSize)
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Check permission and load data
     */
    fun checkPermissionAndLoad() {
        // Uses the application instance as the context, so the check does not depend on the
        // fragment being attached.
        if (!PermissionChecker.hasPermissions(
                YoYoApplication.instance(),
                arrayOf(permissions)
            )
        ) {
            mViewBind.permissionLayout.visibility = View.VISIBLE
            mViewBind.recyclerView.visibility=View.GONE
            mViewBind.emptyView.visibility=View.GONE
        } else {
            mViewBind.permissionLayout.visibility = View.GONE
            mViewBind.recyclerView.visibility=View.VISIBLE
            mViewBind.emptyView.visibility=View.GONE
            // Resetting page here makes mediaLoaded treat the next result as a fresh first page.
            page=1
            getData()
        }


    }

    /**
     * Show permission dialog
     */
    fun showPermissionDialog() {
        val floatWindowTip = FilePermissionRequestDialog(
            requireActivity(),
            object : FilePermissionRequestDialog.PermissionRequestCallBack {
                override fun onConfirm() {

                    // The dialog path requests its own single-entry array rather than the
                    // permissions field. The later check still uses permissions.
                    val readWritePermissions = arrayOf(
                        StringDecoder.getString("", "")
                    )

                    PermissionRequester.request(
                        requireContext(),
                        readWritePermissions,
                        object : PermissionCallback() {
                            override fun onGranted(permissions: List<String>) {

                                checkPermissionAndLoad()


                            }

                            override fun onDenied(
                                permissions: List<String>,
                                doNotAskAgain: Boolean
                            ) {
                                // A denial shows a toast and leaves the permission layout in
                                // place.
                                ToastUtils.ΟΟoΟO(StringDecoder.getString("", ""))
                            }
                        })
                }
                // Cancelling does nothing, so the permission prompt stays visible.
                override fun onCancel() {
                }

            })
        floatWindowTip.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

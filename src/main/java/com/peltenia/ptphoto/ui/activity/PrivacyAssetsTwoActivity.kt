/*
 * Shows a three-column grid of private images or videos and lets the user import, select, delete,
 * move or restore them, with ad rows and full-screen ads mixed in. loadData runs queryResources on
 * a ThreadUtils executor, which reads PrivacyDataManager and turns each MediaItem2 into a
 * PrivateResourceBean in listBean. It then builds fileList with an ad placeholder after every
 * three rows and hands it to the adapter on the main thread through refreshList. Selection lives
 * in each row's select flag plus selectMode, which getDataUI toggles, and the delete, move and
 * restore handlers read flagged rows back from adapter.data. Imports go through the
 * PictureSelector gallery opened by getResourcesList, whose result reloads the grid, while loadAd
 * shows full-screen ads and, for some ids, opens the picture or video screen afterwards.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfo0u39f0
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout
import com.luck.picture.lib.adapter.PreviewVideoHolder
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.config.SelectionMode
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.model.PictureSelector
import com.luck.picture.lib.model.SelectionMainModel
import com.luck.picture.lib.model.SelectionPreviewModel
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache as PreferenceUtil
import com.peltenia.ptphoto.app.util.TextFormatter as SpanUtil
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.ActivityPrivacyPictureTwoBinding
import com.peltenia.ptphoto.ui.adapter.PrivacyResourceAdapter
import com.peltenia.ptphoto.ui.fragment.picture.data.MediaItem2
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.ui.widget.BorderItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResource2Dialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.ui.widget.dialog.UsePrivacyPictureDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.utils.image.PictureImageLoader
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject
import UiHelpers.Callbacks.permission.PermissionChecker

/**
 * Activity with the base BaseViewModel; its state is kept in the fields below and in the binding
 * exposed as mViewBind by BaseActivity1.
 */
class PrivacyAssetsTwoActivity : BaseActivity1<BaseViewModel, ActivityPrivacyPictureTwoBinding>() {

    /**
     * Set to true in loadAd's onAdClosed callback.
     */
    private var adShowing = false
    /**
     * True while the grid is in multi-select mode; getDataUI flips it and isSelect reads it, so a
     * tap toggles a row's select flag instead of opening the preview.
     */
    private var selectMode = false
    /**
     * Created in initView over fileList; handlers reach rows through adapter?.data, so calls made
     * before initView do nothing.
     */
    var adapter: PrivacyResourceAdapter? = null
    /**
     * Records the ad place of a failed ad, only for places 141, 142 and 143 in loadAd.
     */
    private var adPlace = 0
    /**
     * Prefix for log messages in this class and its inner callbacks.
     */
    var tag = StringDecoder.decode("", "")

    /**
     * Column count for the PictureSelector gallery opened by getResourcesList; the activity's own
     * grid uses three columns, set in initView.
     */
    private var imageSpanCount = 4

    /**
     * Page size passed to the gallery in getResourcesList.
     */
    private var pageSize = 60
    /**
     * Rows shown in the grid: resources interleaved with ad placeholder rows; replaced as a whole
     * on the main thread at the end of queryResources.
     */
    private var fileList = arrayListOf<PrivateResourceBean>()
    /**
     * Resource rows only, without placeholders; cleared and refilled by queryResources on the
     * background executor.
     */
    private var listBean = arrayListOf<PrivateResourceBean>()
    /**
     * Raw MediaItem2 results of the last PrivacyDataManager query.
     */
    private var mDataList: List<MediaItem2> = ArrayList()
    /**
     * Media kind for this screen, read from the launch intent with a default of 1; 1 opens the
     * image gallery and any other value the video gallery, and most analytics events pick their
     * properties from it.
     */
    internal var fileType = 1


    /**
     * Maps a grid position to the index the preview uses, returning -1 for an ad row. For rows
     * [item, item, item, ad, item] and position 4, indexes 0, 1, 2 and 4 are counted, so count is
     * 4 and the result is 3. A position outside adapter.data makes get throw.
     */
    private fun getDataPosition(position: Int): Int {
        // 统计到position为止（包含自身）的非广告项数量
        var count = 0
        for (i in 0..position) {
            val item = adapter?.data?.get(i)
            val isEffective = item?.itemType == 1
            if (!isEffective) {
                count++
            }
        }

        // 检查目标位置是否是广告项
        val targetItem = adapter?.data?.get(position)
        val isEffectiveTarget = targetItem?.itemType == 1

        // 目标是广告项时返回-1；否则返回它在非广告项中的索引（count-1）
        return if (isEffectiveTarget) -1 else count - 1
    }


    /**
     * Looks up the ad config for adId and reports an analytics event with the ad type name and a
     * property that differs by whether a config was found. It then shows the ad only when a config
     * exists with a positive adId. The adId parameter, not the config's adPlace, decides what
     * happens in onAdDismissed.
     */
    fun loadAd(adId: Int) {
        val adConfigBean: AdConfigBean? = AdConfigManager.getInstance()
            .findAdConfig(adId)
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adId))
        if (adConfigBean != null) {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Sends the event name and the JSON through the ThinkingData analytics call; every click
        // handler below repeats this pattern.
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), jsonObject
        )

        // With no config, or a config whose adId is zero or below, nothing is shown and no
        // callback runs, so the follow-up steps in onAdDismissed do not happen.
        if (adConfigBean != null) {

            if (adConfigBean.adId > 0) {
                AdHelper.showAdById(
                    this,
                    adConfigBean.adPlace,
                    object : AdHelper.AdBannerCallback {
                        override fun onEcpmReceived(ecpmValue: EcpmBean) {
                            LogUtils.ΟoΟΟo(
                                tag + StringDecoder.decode("", "") + adConfigBean.adPlace
                            )
                        }

                        override fun onAdDismissed(ecpmValue: EcpmBean, isThat: Boolean) {
                            LogUtils.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                            // Skipped once the activity is finishing, so no screen is started from
                            // a closing activity.
                            if (!isFinishing) {
                                if (isThat) {
                                    // Places 141 to 143 need no follow-up. 163 leads to the
                                    // picture screen and 167 to the video screen; these are the
                                    // unlock ids chosen in openPrivacyResource.
                                    when (adId) {
                                        141, 142, 143 -> {
                                        }

                                        163 -> {
                                            startActivity(
                                                Intent(
                                                    this@PrivacyAssetsTwoActivity,
                                                    PrivacyPictureActivity::class.java
                                                )
                                            )
                                        }

                                        167 -> {
                                            startActivity(
                                                Intent(
                                                    this@PrivacyAssetsTwoActivity,
                                                    PrivacyVideoDetailActivity::class.java
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // When isThat is false, openPrivacyResource runs again. It
                                    // opens the screen or shows the unlock dialog again, depending
                                    // on the stored count.
                                    when (adId) {
                                        163 -> {
                                            openPrivacyResource()
                                        }

                                        167 -> {
                                            openPrivacyResource()
                                        }
                                    }
                                }
                            }
                        }

                        override fun onAdClosed() {
                            LogUtils.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                            adShowing = true
                            // Only configs with adType 6 show a highlighted reward toast. Ids 5
                            // and 47 use one set of strings and every other id another, and both
                            // pass 5 as the final argument.
                            if (adConfigBean.adType == 6) {
                                when (adId) {
                                    5, 47 -> {
                                        val msg = StringDecoder.decode("", "")
                                        val showRewardToast =
                                            SpanUtil.highlight(
                                                msg,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", "")
                                            )
                                        ToastLayoutHelper.instance.showRewardToast(
                                            null,
                                            showRewardToast
                                            , 5
                                        )
                                    }

                                    else -> {
                                        val msg = StringDecoder.decode("", "")
                                        val showRewardToast =
                                            SpanUtil.highlight(
                                                msg,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", "")
                                            )
                                        ToastLayoutHelper.instance.showRewardToast(
                                            null,
                                            showRewardToast
                                            , 5
                                        )
                                    }
                                }
                            }

                        }

                        override fun onAdClick2() {
                            LogUtils.ΟoΟΟo(tag, StringDecoder.decode("", ""))

                        }

                        override fun onAdFailed(error: String?) {
                            LogUtils.ΟoΟΟo(tag, StringDecoder.decode("", "") + error)
                            // Only places 141, 142 and 143 record the failed place; other failures
                            // are only logged.
                            if (adConfigBean.adPlace == 141) {
                                adPlace = adConfigBean.adPlace
                                doNothing()
                            } else if (adConfigBean.adPlace == 142) {
                                adPlace = adConfigBean.adPlace
                                doNothing()
                            } else if (adConfigBean.adPlace == 143) {
                                adPlace = adConfigBean.adPlace
                                doNothing()
                            }

                        }
                    })

            }
        }
    }

    /**
     * Reports a delete-click event, collects the rows whose select flag is set and asks for
     * confirmation before calling doDelete with them. An empty selection shows a toast and returns
     * without a dialog. The cast relies on filter returning an ArrayList in the Kotlin standard
     * library.
     */
    private fun onDeleteClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        // mSelectedList is assigned only when adapter data exists; the size check below
        // dereferences it with !!.
        var mSelectedList: ArrayList<PrivateResourceBean>? = null

        if (activity.adapter?.data != null) {
            mSelectedList =
                activity.adapter?.data!!.filter { it.select } as ArrayList<PrivateResourceBean>
        }

        if (mSelectedList!!.size == 0) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            return
        }

        PrivateResourceDialog(
            activity,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            activity.fileType,
            object :
                PrivateResourceDialog.Callback {
                override fun onConfirm() {
                    // Passes the list captured when the button was clicked, so changes to
                    // selection made after the dialog opened do not alter which rows are passed.
                    activity.doDelete(mSelectedList)
                }
            },
        ).show()
    }

    /**
     * Opens the PictureSelector gallery for images when fileType is 1 and for videos otherwise. It
     * uses multiple selection with previews, zoom, autoplay and a time axis, and has no camera
     * entry. The maximum selection comes from a stored int for each media kind and defaults to 30
     * when unset. Results go to resultCallback, and filterListener is consulted for items.
     */
    fun getResourcesList() {
        val model: SelectionMainModel = PictureSelector.create(this)
            .openGallery(if (fileType == 1) MediaType.IMAGE else MediaType.VIDEO)
        model.setImageSpanCount(imageSpanCount)
        if (fileType == 1) {
            model.setMaxSelectNum(
                PreferenceUtil.getInt(
                    StringDecoder.decode(
                        "",
                        ""
                    ), 30
                )
            )
        } else {
            model.setMaxSelectNum(
                PreferenceUtil.getInt(
                    StringDecoder.decode(
                        "",
                        ""
                    ), 30
                )
            )
        }
        model.registry(PreviewVideoHolder::class.java)
        model.setPageSize(pageSize)
        model.setImageEngine(PictureImageLoader.getInstance())
        model.setOnSelectFilterListener(filterListener)
        model.setSelectionMode(SelectionMode.MULTIPLE)
        model.isPreviewZoomEffect(true, true)
        model.isGif(true)
        model.isWebp(true)
        model.isBmp(true)
        model.isHeic(true)
        model.isDisplayTimeAxis(true)
        model.isOriginalControl(false)
        model.isMaxSelectEnabledMask(true)
        model.isPreviewImage(true)
        model.isPreviewVideo(true)
        model.isAutoPlay(true)
        model.isDisplayCamera(false)
        model.isLoopAutoVideoPlay(true)
        model.isVideoPauseResumePlay(true)
        model.forResult(resultCallback)
    }

    /**
     * Toggles select mode. Entering shows the select-all link and the bottom action bar and hides
     * the add button. Leaving reverses that and clears every row's select flag, redrawing only the
     * rows that were selected. The clearing loop reads adapter?.data?.size!!, so it expects the
     * adapter to exist.
     */
    fun getDataUI() {
        if (!selectMode) {
            selectMode = true
            mViewBind.selectModeText.text = StringDecoder.decode("", "")
            mViewBind.selectAllText.visibility = View.VISIBLE
            mViewBind.addButton.visibility = View.GONE
            mViewBind.bottomActionLayout.visibility = View.VISIBLE
        } else {
            selectMode = false
            mViewBind.selectModeText.text = StringDecoder.decode("", "")
            mViewBind.selectAllText.visibility = View.GONE
            mViewBind.addButton.visibility = View.VISIBLE
            mViewBind.bottomActionLayout.visibility = View.GONE
            for (i in 0 until adapter?.data?.size!!) {
                val item = adapter?.data?.get(i)
                val isSelect = item?.select ?: false
                if (isSelect) {
                    adapter?.data?.get(i)?.select = false
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Called once from the one-second timer in initView; requests ad 172 through loadAd.
     */
    private fun showDelayedAd(activity: PrivacyAssetsTwoActivity, l: Long?) {
        activity.loadAd(172)
    }

    /**
     * Gathers the flagged rows the same way as onDeleteClick. It then hands them to
     * PrivateResource2Dialog together with a RestoreItemsAction built from the selection and this
     * activity, instead of a confirm callback.
     */
    private fun onRestoreClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        var mSelectedList: ArrayList<PrivateResourceBean>? = null

        if (activity.adapter?.data != null) {
            mSelectedList =
                activity.adapter?.data!!.filter { it.select } as ArrayList<PrivateResourceBean>
        }

        if (mSelectedList!!.size == 0) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            return
        }
        PrivateResource2Dialog(activity, activity.fileType, RestoreItemsAction(mSelectedList, activity)).show()
    }

    /**
     * Shows the restore button only when fewer than two rows are flagged: with one selected row it
     * stays visible, with two it is hidden. Callers run it after changing select flags so the
     * button follows the current selection.
     */
    fun getSelectionNumber(list: List<PrivateResourceBean>) {
        if (hasAtLeastTwoSelected(list)) {
            mViewBind.restoreButton.visibility = View.GONE
        } else {
            mViewBind.restoreButton.visibility = View.VISIBLE
        }
    }

    /**
     * Recolors the header, tip, guide, button and label views only when FeatureFlags reports
     * channel type 1; for any other channel the layout's own colors stay. Each shape builder
     * receives its colors and then has O0Oοο called on it.
     */
    private fun applyThemeColors() {
        val binding = mViewBind

        if (FeatureFlags.getChannelType() == 1) {
            binding.headerBackground.getShapeDrawableBuilder().apply {
                oοO00(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            binding.tipText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            binding.guideText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))

            // 清除图标着色
            binding.tipIcon.setImageTintList(null)

            binding.shapeButton.getShapeDrawableBuilder().apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            // 主题色文本
            binding.selectAllText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            binding.labelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            binding.descText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            binding.noteText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
    }

    /**
     * Counts every row whose select flag is set, whatever its type; getSelectionNumber uses the
     * result.
     */
    fun hasAtLeastTwoSelected(list: List<PrivateResourceBean>): Boolean {
        var count = 0
        // 遍历列表，比较每个对象的isSelect字段（true则计数+1）
        for (item in list) {
            if (item.select) {
                count++
            }
        }
        // 检查选中数量是否大于等于2
        return count >= 2
    }

    /**
     * Runs on the executor started by loadData, so it touches views only through runOnUiThread. A
     * null result from PrivacyDataManager becomes a NullPointerException and ends in the catch
     * block, as does a failed cast. That block only logs, so the grid keeps its previous rows. An
     * empty result hides the loading, grid and content views; a non-empty one shows the grid and
     * content before the rows are built.
     */
    private fun queryResources(activity: PrivacyAssetsTwoActivity) {
        LogUtils.oOΟoo(
            StringDecoder.decode(
                "",
                ""
            ),
            StringDecoder.decode("", "")
        )
        try {
            // listBean is cleared first so that repeated loads, such as the one after an import,
            // do not append duplicates; it is changed here off the main thread.
            activity.listBean.clear()
            // the new list is built here and handed to the adapter on the main thread
            val fileList = arrayListOf<PrivateResourceBean>()
            val query = PrivacyDataManager.getInstance()?.queryByType(activity.fileType)
                ?: throw NullPointerException(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            // The query result is cast to a mutable list; a different runtime type throws and is
            // caught below.
            activity.mDataList = query as MutableList<MediaItem2>

            LogUtils.oOΟoo(
                activity.tag + StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + activity.mDataList.size
            )
            if (activity.mDataList.size > 0) {
                activity.runOnUiThread { updateEmptyView(activity) }
                // Each qualifying item is copied field by field into a PrivateResourceBean with
                // this fileType, select set to false and 0 as the fifth argument.
                for (item in activity.mDataList) {
                    if (!item.path.contains("")) {

                        val resourceBean: PrivateResourceBean = PrivateResourceBean(
                            activity.fileType,
                            false,
                            item.name,
                            item.type,
                            0,
                            item.bucketId,
                            item.displayName,
                            item.bucketDisplayName,
                            item.absolutePath,
                            item.path,
                            item.mimeType,
                            item.width,
                            item.height,
                            item.cropPath,
                            item.editorPath,
                            item.cropWidth,
                            item.cropHeight,
                            item.cropOffsetX,
                            item.cropOffsetY,
                            item.cropAspectRatio,
                            item.duration,
                            item.size,
                            item.dateAdded,
                            item.orientation,
                            item.editorData,
                            item.sandboxPath,
                            item.originalPath,
                            item.compressPath,
                            item.watermarkPath,
                            item.customizeExtra,
                            item.videoThumbnailPath,
                            item.isEnabledMask,
                        )

                        LogUtils.oOΟoo(
                            activity.tag + StringDecoder.decode(
                                "",
                                ""
                            ),
                            StringDecoder.decode("", "") + item.path
                        )
                        // Rows are appended in query order, which becomes the display order.
                        activity.listBean.add(resourceBean)
                    }
                }
                LogUtils.oOΟoo(
                    activity.tag + StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + activity.listBean.size
                )

                fileList.addAll(activity.listBean)
                // 每隔三项插入一个广告占位项
                var i = 2
                // i starts at 2 and each placeholder goes in at i + 1; i then advances by 4 to
                // pass the next three rows and the inserted one. With seven resources, a
                // placeholder lands at index 3 (size 8), then at index 7 (size 9), and i becomes
                // 10, which ends the loop.
                while (i < fileList.size) {
                    // Placeholder row: 0 as the first argument, null paths and a final argument of
                    // 1. Rows with itemType 1 are the ones initView stretches across all three
                    // columns and getDataPosition skips.
                    fileList.add(
                        i + 1,
                        PrivateResourceBean(
                            0,
                            false,//select
                            null,//name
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
                            1,
                        )
                    )
                    i += 4
                }

                // A final placeholder is appended when the size is not a multiple of four. In the
                // seven-resource case, size 9 leaves remainder 1, so one more row makes 10. With
                // two resources the loop inserts nothing, remainder 2 adds one row and gives
                // [item, item, placeholder]. With three resources the loop makes size 4 and
                // nothing is appended.
                val addVideo = fileList.size % 4
                if (addVideo == 1 || addVideo == 2 || addVideo == 3) {
                    fileList.add(
                        PrivateResourceBean(
                            0,
                            false,//select
                            null,//name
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
                            1,
                        )

                    )
                }
                activity.runOnUiThread {
                    // The activity field is swapped only here, so getMFileList returns the
                    // previous list until this block runs.
                    activity.fileList = fileList
                    refreshList(activity)
                }
            } else {
                activity.runOnUiThread { hideListState(activity) }
            }
        } catch (e: Exception) {
            LogUtils.oOΟoo(
                activity.tag + StringDecoder.decode(
                    "",
                    ""
                ), e.message
            )
        }
    }

    /**
     * Shows FilePermissionRequestDialog. Confirming requests one permission, and
     * PermissionResultCallback opens the gallery if it is granted; cancelling and denial do
     * nothing.
     */
    fun showFilePermissionDialog() {
        FilePermissionRequestDialog(
            this,
            object : FilePermissionRequestDialog.PermissionRequestCallBack {
                override fun onConfirm() {
                    PermissionRequester.request(
                        this@PrivacyAssetsTwoActivity,
                        arrayOf(StringDecoder.decode("", "")),
                        PermissionResultCallback(this@PrivacyAssetsTwoActivity)
                    )
                }

                override fun onCancel() {

                }
            }
        ).show()
    }


    /**
     * Sets up the screen in a fixed order: window helpers and theme colors; then fileType with the
     * matching title and entry visibility; then the adapter and grid; then loadData and
     * getClickEvent. getClickEvent must run after the adapter exists, because it registers the
     * item and ad-bind listeners through adapter?., which would otherwise be skipped. The
     * full-screen ad for id 172 is requested one second later.
     */
    override fun initView(savedInstanceState: Bundle?) {

        com.blankj.utilcode.util.Ou3bfOu39fO_2.o0OOΟ(this, true)
        com.blankj.utilcode.util.Ou3bfOu39fO_2.OoοOO(this)
        // 应用主题色
        applyThemeColors()

        // A missing extra falls back to 1, the image mode.
        fileType = intent.getIntExtra(StringDecoder.decode("", ""), 1)
        val json = JSONObject()
        if (fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ),
            json
        )
        // Type 2 always hides privacyEntry. Every other value takes the else branch, which shows
        // the entry only when a stored int equals 1.
        if (fileType == 2) {
            mViewBind.titleText.text =
                StringDecoder.decode("", "")
            PreferenceUtil.putBoolean(
                StringDecoder.decode("", ""),
                true
            )
            mViewBind.privacyEntry.visibility = View.GONE
        } else {
            PreferenceUtil.putBoolean(
                StringDecoder.decode("", ""),
                true
            )
            if (PreferenceUtil.getInt(
                    StringDecoder.decode(
                        "",
                        ""
                    ), 0
                ) == 1
            ) {
                mViewBind.privacyEntry.visibility = View.VISIBLE
            } else {
                mViewBind.privacyEntry.visibility = View.GONE
            }
            mViewBind.titleText.text =
                StringDecoder.decode("", "")
        }

        // The adapter starts on the still-empty fileList; rows arrive later through refreshList.
        adapter = PrivacyResourceAdapter(fileList)
        val spanCount = 3
        val layoutManager = GridLayoutManager(this, spanCount)
        // Rows with itemType 1 take all three spans, so each placeholder fills a whole row and the
        // three resources before it fill the row above.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val isSelect = adapter?.data?.get(position)?.itemType == 1
                return if (isSelect) spanCount else 1
            }
        }
        mViewBind.recyclerView?.layoutManager = layoutManager
        mViewBind.recyclerView?.adapter = adapter
        // 资源网格布局
        val horizontalSpace: Int =
            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(10)
        // BorderItemDecoration gets the column count, the value returned by the highlightpro call
        // for 10, and true.
        mViewBind.recyclerView?.addItemDecoration(
            BorderItemDecoration(
                spanCount,
                horizontalSpace,
                true
            )
        )


        loadData()
        getClickEvent()
        mViewBind.guideText.paintFlags =
            mViewBind.guideText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // RxTimer emits after 1000 ms, and the emitted value is handed to showDelayedAd.
        RxTimer.timer(1000L).subscribe { showDelayedAd(this, it) }
    }

    /**
     * Wires every button and the adapter's item and ad-bind listeners, and builds the permission
     * list checked before importing. Each handler receives this activity explicitly as activity.
     */
    fun getClickEvent() {
        setOnclickNoRepeat(mViewBind.privacyEntry) {
            val json = JSONObject()

            if (fileType == 1) {
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode(
                    "",
                    ""
                ), json
            )
            openPrivacyResource()
        }

        setOnclickNoRepeat(mViewBind.closeButton) {
            mViewBind.tipLayout.visibility = View.GONE
        }
        // At API level R and above one permission is checked, below it two; onPermissionClick uses
        // the array only for its granted check.
        val PERMISSIONS: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PERMISSIONS = arrayOf<String>(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
        } else {
            PERMISSIONS = arrayOf<String>(
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
        }

        var activity = this

        mViewBind.addButton.setOnClickListener(
            View.OnClickListener { view
                ->
                onPermissionClick(
                    activity,
                    PERMISSIONS,
                    view
                )
            })

        mViewBind.backButton.setOnClickListener { view ->
            onBackClick(
                activity,
                view
            )
        }

        mViewBind.selectModeText.setOnClickListener { view ->
            onRefreshClick(
                activity,
                view
            )
        }

        mViewBind.selectAllText.setOnClickListener { view ->
            onSelectAllClick(
                activity,
                view
            )
        }

        adapter?.setClickListener(object : PrivacyResourceAdapter.ItemClickListener {
            // In select mode a tap flips the row's select flag, updates the restore button and
            // redraws the row. Otherwise a preview opens at the index from getDataPosition over
            // the list from selectedPicture, with delete and long-press download turned off.
            override fun onItemClick(position: Int, item: PrivateResourceBean) {
                if (isSelect()) {
                    val success = adapter?.data?.get(position)?.select == true
                    if (success) {
                        adapter?.data?.get(position)?.select = false
                    } else {
                        adapter?.data?.get(position)?.select = true
                    }
                    adapter?.data?.let { getSelectionNumber(it) }
                    adapter?.notifyItemChanged(position)
                } else {
                    val model: SelectionPreviewModel =
                        PictureSelector.create(this@PrivacyAssetsTwoActivity)
                            .openPreview()
                    model.setImageEngine(PictureImageLoader.getInstance())
                    model.isDisplayDelete(false)
                    model.isLongPressDownload(false)
                    model.forPreview(
                        getDataPosition(position),
                        selectedPicture()
                    )

                }

            }

            // Reports an analytics event and stops there if select mode is already on. Otherwise
            // it sets selectMode to false so that getDataUI takes its entering branch. It updates
            // the restore button before this row is flagged, then flags and redraws the pressed
            // row.
            override fun onItemLongClick(position: Int, item: PrivateResourceBean) {
                val json = JSONObject()

                if (fileType == 1) {
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode(
                        "",
                        ""
                    ), json
                )
                if (isSelect()) {
                    return
                }
                setSelect(false)
                getDataUI()
                adapter?.data?.let { getSelectionNumber(it) }
                adapter?.data?.get(position)?.select = true
                adapter?.notifyItemChanged(position)
            }
        })


        mViewBind.deleteButton.setOnClickListener { view ->
            onDeleteClick(
                activity,
                view
            )
        }

        mViewBind.guideText.setOnClickListener { view ->
            onGuideClick(
                activity,
                view
            )
        }

        mViewBind.restoreButton.setOnClickListener { view ->
            onRestoreClick(
                activity,
                view
            )
        }
        mViewBind.moveButton.setOnClickListener(
            View.OnClickListener { view
                ->
                onMoveClick(
                    activity,
                    view
                )
            }
        )

        // For each ad row the adapter binds, the banner config for id 138 is looked up. If one
        // exists, the banner loads into the row's ShapeFrameLayout with a width computed from
        // u3bfo0u39f0 and o0OOu39f with 28f. AdLoadCallback5 and AdBannerCallback5 then use the
        // holder to replace the row; with no config the row stays as bound.
        adapter?.setAdBindListener(object : PrivacyResourceAdapter.AdBindListener {
            override fun onAdBind(
                position: Int,
                loader: ShapeFrameLayout,
                holder: BaseViewHolder
            ) {
                // 设置 banner 广告
                val bannerAd = AdConfigManager.getInstance()
                    .findAdConfig(138)

                bannerAd?.let { adConfig ->
                    AdHelper.loadBanner(
                        this@PrivacyAssetsTwoActivity,
                        loader, adConfig,
                        u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(28f),
                        true,
                        AdLoadCallback5(this@PrivacyAssetsTwoActivity, holder),
                        AdBannerCallback5(this@PrivacyAssetsTwoActivity, holder)
                    )
                }
            }
        })
    }

    /**
     * Wires the short drama banner. A tap sets fileType to 2 before the analytics event and
     * openPrivacyResource, so the video screen or the video unlock ads are chosen. Closing the
     * banner hides it and sets appViewModel.currentTab to 2.
     */
    fun initShortDramaFragment() {
        val shortDramaImage: ImageView = mViewBind.shortDramaImage
        shortDramaImage.clickNoRepeat {
            setFileType(2)
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode(
                    "",
                    ""
                ), json
            )
            openPrivacyResource()
        }

        setOnclickNoRepeat(mViewBind.shortDramaClose) {
            mViewBind.shortDramaLayout.visibility = View.GONE
            appViewModel.currentTab.value = 2
        }
    }

    /**
     * Hands queryResources to the executor returned by ThreadUtils for 5 and returns at once; the
     * grid updates later on the main thread. Runs at startup and after each import.
     */
    fun loadData() {
        val activity: PrivacyAssetsTwoActivity = this
        ThreadUtils.ΟOOoο(5).execute { activity.queryResources(activity) }
    }

    /**
     * Returns false for every media item the gallery offers it.
     */
    private val filterListener: OnSelectFilterListener = object : OnSelectFilterListener {
        override fun onSelectFilter(context: Context, media: LocalMedia): Boolean {
            return false
        }
    }

    /**
     * Import results go to showDisplayResult, and a cancel is only logged. onAdvertisingCallback
     * fills the picker's ad slot with banner 138 and clears the slot if loading or showing fails.
     */
    private val resultCallback: OnResultCallbackListener =
        object : OnResultCallbackListener {
            override fun onResult(result: List<LocalMedia>) {
                showDisplayResult(result)
            }

            override fun onCancel() {
                LogUtils.oOΟoo(
                    tag + StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }

            override fun onAdvertisingCallback(layout: FrameLayout) {
                // 设置 banner 广告
                val bannerAd = AdConfigManager.getInstance()
                    .findAdConfig(138)

                bannerAd?.let { adConfig ->
                    AdHelper.loadBanner(
                        this@PrivacyAssetsTwoActivity,
                        layout, adConfig,
                        u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(28f),
                        true,
                        AdLoadCallback2(layout),
                        AdBannerCallback2(layout)
                    )

                }
            }
        }

    /**
     * Builds preview media from every row in adapter data whose absolutePath passes the contains
     * check, not only from flagged rows. Each item gets 0 as its id and absolutePath in both path
     * positions. getDataPosition supplies the start index into this list.
     */
    fun selectedPicture(): MutableList<LocalMedia> {
        val list: MutableList<LocalMedia> = ArrayList()
        if (adapter?.data != null) {
            val mSelectedList = adapter?.data as List<PrivateResourceBean>
            for (data in mSelectedList) {
                if (!data.absolutePath.orEmpty().contains("")) {
                    val media = LocalMedia(
                        0L,
                        data.bucketId,
                        data.displayName,
                        data.bucketDisplayName,
                        data.absolutePath,
                        data.absolutePath,
                        data.mimeType,
                        data.width,
                        data.height,
                        data.cropPath,
                        data.editorPath, data.cropWidth, data.cropHeight,
                        data.cropOffsetX,
                        data.cropOffsetY,
                        data.cropAspectRatio,
                        data.duration,
                        data.size,
                        data.dateAdded,
                        data.orientation,
                        data.editorData, data.sandboxPath, data.originalPath, data.compressPath,
                        data.watermarkPath,
                        data.customizeExtra, data.videoThumbnailPath, data.isEnabledMask
                    )
                    list.add(media)
                }
            }
        }
        return list
    }

    /**
     * An empty result does nothing. Otherwise ad 143 is requested and a loading dialog is shown. A
     * coroutine then copies the result into a local list, dismisses the dialog and calls loadData,
     * so the grid is rebuilt from PrivacyDataManager rather than from the picked items.
     */
    private fun showDisplayResult(list: List<LocalMedia>) {
        if (list.size > 0) {
            loadAd(143)
            val importedList = ArrayList<LocalMedia>()
            importedList.clear()

            // 显示加载对话框
            val loadingDialog = PrivateResourceLoadingDialog(this, StringDecoder.decode("", ""))
            loadingDialog.show()

            // lifecycleScope ties the coroutine to the activity's lifecycle, so it is cancelled if
            // the activity is destroyed before it runs.
            lifecycleScope.launch {
                importedList.addAll(list)
                loadingDialog.dismiss()
                loadData()
            }
        }
    }

    fun setFileType(fileType: Int) {
        this.fileType = fileType
    }

    /**
     * Replaces the field only; the adapter keeps its rows until refreshList passes fileList to it.
     */
    fun setMFileList(mFileList: ArrayList<PrivateResourceBean>) {
        this.fileList = mFileList
    }

    fun getMFileList(): ArrayList<PrivateResourceBean> {
        return this.fileList
    }

    fun setMListBean(mListBean: ArrayList<PrivateResourceBean>) {
        this.listBean = mListBean
    }

    fun getMListBean(): ArrayList<PrivateResourceBean> {
        return this.listBean
    }

    fun setMDataList(mDataList: List<MediaItem2>) {
        this.mDataList = mDataList
    }

    fun getMDataList(): List<MediaItem2> {
        return this.mDataList
    }

    fun setTAG(tag: String) {
        this.tag = tag
    }

    fun getTAG(): String {
        return this.tag
    }

    /**
     * Passes the activity's fileList to the adapter through ΟΟΟ0o and redraws every row with
     * notifyDataSetChanged. It must run on the main thread, which queryResources ensures with
     * runOnUiThread.
     */
    private fun refreshList(activity: PrivacyAssetsTwoActivity) {
        activity.adapter?.ΟΟΟ0o(activity.fileList)
        activity.adapter?.notifyDataSetChanged()
    }

    fun isSelect(): Boolean {
        return this.selectMode
    }

    /**
     * Only sets the flag and changes no views, unlike getDataUI; onItemLongClick uses it so the
     * next getDataUI call enters select mode.
     */
    fun setSelect(select: Boolean) {
        this.selectMode = select
    }

    /**
     * Used when the query finds no items: the loading, grid and content views are all set to GONE.
     */
    private fun hideListState(activity: PrivacyAssetsTwoActivity) {
        activity.mViewBind.loadingLayout.visibility = View.GONE
        activity.mViewBind.recyclerView.visibility = View.GONE
        activity.mViewBind.contentLayout.visibility = View.GONE
    }

    /**
     * Used when items exist: hides the loading view and shows the grid and content views before
     * the rows themselves arrive.
     */
    private fun updateEmptyView(activity: PrivacyAssetsTwoActivity) {
        activity.mViewBind.loadingLayout.visibility = View.GONE
        activity.mViewBind.recyclerView.visibility = View.VISIBLE
        activity.mViewBind.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Reports a back event with properties chosen by fileType, then finishes the activity.
     */
    private fun onBackClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        activity.finish()
    }


    /**
     * Same flow as onDeleteClick, but confirming calls doMove with the captured rows.
     */
    private fun onMoveClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        var mSelectedList: ArrayList<PrivateResourceBean>? = null

        if (activity.adapter?.data != null) {
            mSelectedList = activity.adapter?.data!!.filter { it.select } as ArrayList<PrivateResourceBean>
        }

        if (mSelectedList!!.size == 0) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            return
        }


        PrivateResourceDialog(
            activity,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            activity.fileType,
            object :
                PrivateResourceDialog.Callback {
                override fun onConfirm() {
                    activity.doMove(mSelectedList)
                }
            },
        ).show()
    }

    /**
     * Flags every row in adapter data, ad rows included, and updates the restore button. It then
     * redraws only rows with itemType 0, setting their flag again before each notify. It does not
     * enter select mode by itself.
     */
    private fun onSelectAllClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        activity.adapter?.data?.forEach {
            it.select = true
        }

        activity.adapter?.data?.let { getSelectionNumber(it) }
        for (i in 0 until activity.adapter?.data?.size!!) {
            val isSelect = activity.adapter?.data?.get(i)?.itemType == 0
            if (isSelect) {
                activity.adapter?.data?.get(i)?.select = true
                activity.adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Handler for selectModeText. It records whether the tap enters or leaves select mode, judged
     * from selectMode before the toggle, then toggles through getDataUI and updates the restore
     * button.
     */
    private fun onRefreshClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        if (!activity.selectMode) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        activity.getDataUI()
        activity.adapter?.data?.let { getSelectionNumber(it) }
    }

    /**
     * Reports a guide event and opens PrivatePlayerNewGudieVideoActivity.
     */
    private fun onGuideClick(activity: PrivacyAssetsTwoActivity, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        activity.startActivity(Intent(activity, PrivatePlayerNewGudieVideoActivity::class.java))
    }

    /**
     * Reports an add event and opens the gallery at once if PermissionChecker reports PERMISSIONS
     * as granted. Otherwise it requests a single permission built here, not the PERMISSIONS array.
     * A grant opens the gallery and a denial shows a toast.
     */
    private fun onPermissionClick(activity: PrivacyAssetsTwoActivity, PERMISSIONS: Array<String>, view: View) {
        val json = JSONObject()

        if (activity.fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), json
        )
        if (!PermissionChecker.isGranted(YoYoApplication.getContext(), PERMISSIONS)) {

            PermissionRequester.request(
                activity,
                arrayOf(StringDecoder.decode("", "")),
                object : PermissionCallback() {
                    override fun onGranted(permissions: List<String>) {
                        activity.getResourcesList()
                    }
                    override fun onDenied(permissions: List<String>, doNoAskCheck: Boolean) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                }
            )
        } else {
            activity.getResourcesList()
        }
    }

    /**
     * When a stored int is above zero, opens the picture screen for fileType 1 or the video screen
     * otherwise. If not, it shows UsePrivacyPictureDialog. Unlocking stores false under a key and
     * requests ad 163 or 167, whose onAdDismissed in loadAd opens the screen. Closing requests ad
     * 162 or 166, for which loadAd has no follow-up.
     */
    private fun openPrivacyResource() {
        if (PreferenceUtil.getInt(StringDecoder.decode("", ""), 0) > 0) {
            if (fileType == 1) {
                startActivity(Intent(this, PrivacyPictureActivity::class.java))
            } else {
                startActivity(Intent(this, PrivacyVideoDetailActivity::class.java))
            }
        } else {
            UsePrivacyPictureDialog(
                this,
                StringDecoder.decode("", ""),
                object : UsePrivacyPictureDialog.PrivacyCallBack {
                    override fun onUnlock() {
                        PreferenceUtil.putBoolean(StringDecoder.decode("", ""), false)
                        // fileType is read when the callback fires, so a change to it made after
                        // the dialog opened is honoured.
                        if (getFileType() == 1) {
                            loadAd(163)
                        } else {
                            loadAd(167)
                        }
                    }

                    override fun onClose() {
                        if (getFileType() == 1) {
                            loadAd(162)
                        } else {
                            loadAd(166)
                        }
                    }
                }
            ).show()
        }
    }

    fun getFileType(): Int {
        return this.fileType
    }

    private fun doNothing() {}

    /**
     * Delegates to deleteSelectedFiles with this activity and the rows captured in onDeleteClick.
     */
    fun doDelete(list: List<PrivateResourceBean>?) = deleteSelectedFiles(this, list)

    /**
     * Builds a RestoreSelectedFilesTwoAction for the rows and invokes it at once.
     */
    fun doMove(list: List<PrivateResourceBean>?) = RestoreSelectedFilesTwoAction(this, list)()

    /**
     * Permission callback for showFilePermissionDialog: a grant opens the gallery through
     * getResourcesList, and a denial is ignored.
     */
    private class PermissionResultCallback(private val activity: PrivacyAssetsTwoActivity) :
        PermissionCallback() {
        override fun onGranted(permissions: List<String>) {
            activity.getResourcesList()
        }

        override fun onDenied(permissions: List<String>, doNoAskCheck: Boolean) {
        }
    }


    /**
     * Load callback for the picker's banner slot: logs the eCPM and clears the slot's views when
     * loading fails, so no empty ad frame is left in the picker.
     */
    private inner class AdLoadCallback2(private val currentLayout: FrameLayout) :
        AdHelper.AdLoadCallback {
        override fun onEcpmReceived(ecpmValue: EcpmBean) {
            LogUtils.ΟoΟΟo(tag, ecpmValue.toString())
        }

        override fun onAdLoaded(success: Boolean) {
            LogUtils.ΟoΟΟo(tag, "BannerAD$success")
            if (!success) {
                currentLayout.removeAllViews()
            }
        }
    }

    /**
     * Load callback for a grid ad row. Whatever the success flag, it makes card2 and card3 shown
     * and removes the adapter row at the holder's current layout position. It then notifies that
     * position, empties card3 and calls addAd at the same index.
     */
    private inner class AdLoadCallback5 (
        private val activity: PrivacyAssetsTwoActivity,
        private val holder: BaseViewHolder
    ) : AdHelper.AdLoadCallback {
        override fun onEcpmReceived(ecpmValue: EcpmBean) {
            LogUtils.ΟoΟΟo(activity.getTAG(), ecpmValue.toString())
        }

        override fun onAdLoaded(success: Boolean) {
            val index = holder.layoutPosition
            holder.setGone(R.id.card3, false)
            holder.setVisible(R.id.card2, true)
            activity.adapter?.removeAt(index)
            activity.adapter?.notifyItemChanged(index)
            holder.getView<ShapeFrameLayout>(R.id.card3).removeAllViews()
            activity.adapter?.addAd(index)
        }
    }

    /**
     * Banner callback for a grid ad row. Dismissal and failure both replace the row the same way
     * AdLoadCallback5 does; closing does nothing, and eCPM and clicks are only logged.
     */
    private inner class AdBannerCallback5 (
        private val activity: PrivacyAssetsTwoActivity,
        private val holder: BaseViewHolder
    ) :
        AdHelper.AdBannerCallback {
        override fun onEcpmReceived(ecpmValue: EcpmBean) {
            LogUtils.ΟoΟΟo(activity.getTAG(), ecpmValue.toString())
        }

        override fun onAdDismissed(ecpmValue: EcpmBean, success: Boolean) {
            val index = holder.layoutPosition

            holder.setGone(R.id.card3, false)
            holder.setVisible(R.id.card2, true)
            activity.adapter?.removeAt(index)
            activity.adapter?.notifyItemChanged(index)
            holder.getView<ShapeFrameLayout>(R.id.card3).removeAllViews()
            activity.adapter?.addAd(index)
        }

        override fun onAdClosed() {
        }

        override fun onAdFailed(error: String?) {
            val index = holder.layoutPosition
            holder.setVisible(R.id.card2, true)
            holder.setGone(R.id.card3, false)
            activity.adapter?.removeAt(index)
            activity.adapter?.notifyItemChanged(index)
            holder.getView<ShapeFrameLayout>(R.id.card3).removeAllViews()
            activity.adapter?.addAd(index)
        }

        override fun onAdClick2() {
            LogUtils.ΟoΟΟo(activity.getTAG(), "onAdClick")
        }
    }

    /**
     * Banner callback for the picker slot. Failure empties the layout and logs the error;
     * dismissal, eCPM and clicks are only logged.
     */
    private inner class AdBannerCallback2(
        private val currentLayout: FrameLayout
    ) :
        AdHelper.AdBannerCallback {
        override fun onEcpmReceived(ecpmValue: EcpmBean) {
            LogUtils.ΟoΟΟo(tag, ecpmValue.toString())
        }

        override fun onAdDismissed(ecpmValue: EcpmBean, success: Boolean) {
            LogUtils.ΟoΟΟo(tag, "onAdClosed")
        }

        override fun onAdClosed() {
        }

        override fun onAdFailed(error: String?) {
            currentLayout.removeAllViews()
            LogUtils.ΟoΟΟo(tag, "onAdError$error")
        }

        override fun onAdClick2() {
            LogUtils.ΟoΟΟo(tag, "onAdClick")
        }
    }
}

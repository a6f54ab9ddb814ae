/*
 * Shows a grid of media kept in the app's private store, either pictures (fileType 1) or videos
 * (any other value, 2 in practice), with ad rows mixed into the grid, and lets the user add,
 * select, delete, export or open them. Data flows from PrivacyDataManager.queryByType on a
 * background thread, through loadResources, which turns MediaItem2 rows into PrivateResourceBean
 * entries and inserts ad placeholders, into mFileList and the adapter on the main thread. Adding
 * media goes through getResourcesList, then resultCallback, showDisplayResult,
 * PrivacyDataManager.save and a reload. Opening the private viewer goes through
 * openPrivacyResource and may require watching an ad through showAd. The shared state is
 * selectMode, fileType and the adapter's data list, and most click handlers read all three.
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Ou3bfOu39fO_2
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
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.databinding.ActivityPrivateResourceBinding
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
 * The screen is a BaseActivity1 with no view model of its own, and mViewBind gives typed access to
 * the views.
 */
class PrivacyAssetsActivity : BaseActivity1<BaseViewModel, ActivityPrivateResourceBinding>() {

    /**
     * Holds the list the adapter shows, media entries plus ad placeholders. It is replaced as a
     * whole on the main thread at the end of loadResources.
     */
    var mFileList: ArrayList<PrivateResourceBean> = ArrayList()
    /**
     * A value of 1 selects pictures and any other value selects videos. It is read from the launch
     * intent in initView and changed to 2 by the switch bar in initShortDramaFragment.
     */
    var fileType = 1
    /**
     * Column count passed to the gallery picker in getResourcesList. It does not affect this
     * screen's own grid, which uses 3 columns.
     */
    private var imageSpanCount = 4
    /**
     * Holds only the media entries built by loadResources, with no ad rows. It is cleared at the
     * start of each load.
     */
    var mListBean: ArrayList<PrivateResourceBean> = ArrayList()
    /**
     * True while the grid is in multi-select mode. It changes the meaning of item clicks and the
     * label of refreshButton.
     */
    private var selectMode = false
    /**
     * Holds the raw rows returned by PrivacyDataManager.queryByType for the current fileType.
     */
    var mDataList: List<MediaItem2> = ArrayList()
    /**
     * Set to the ad place (141, 142 or 143) when an ad for one of those places fails to load in
     * showAd.
     */
    private var isListUpdated = 0
    var TAG = StringDecoder.decode("", "")
    /**
     * Page size passed to the gallery picker when it loads media.
     */
    private var pageSize = 60
    /**
     * Set to true once an ad shown through showAd has been closed.
     */
    private var isAdShown = false
    var adapter: PrivacyResourceAdapter? = null

    /**
     * Recolours the action shapes, texts and icon only when FeatureFlags.isFeatureDisabled29()
     * returns true. Each shape builder is changed first and then has O0Oοο called on it. Otherwise
     * the layout's own colours stay in place.
     */
    private fun applyTheme() {
        if (FeatureFlags.isFeatureDisabled29()) {
            val shapeDrawableBuilder = mViewBind.shapeAction.shapeDrawableBuilder
            shapeDrawableBuilder.oοO00(
                Color.parseColor(StringDecoder.decode("", "")),
                Color.parseColor(StringDecoder.decode("", ""))
            )
            shapeDrawableBuilder.O0Oοο()
            mViewBind.hintText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.guideText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.iconImage.setImageTintList(null)
            val shapeDrawableBuilder2 = mViewBind.shapeAction2.shapeDrawableBuilder
            shapeDrawableBuilder2.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder2.O0Oοο()
            mViewBind.selectAllText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.text2.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.text3.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            mViewBind.text4.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }

    }


    /**
     * The order here matters because getClickEvent registers listeners through adapter?. calls, so
     * the adapter must be created before it runs or those listeners would be skipped without any
     * error.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Dark and night themes pass false to o0OOΟ and all other themes pass true.
        if (FeatureFlags.isDarkTheme() || FeatureFlags.isNightTheme()) {
            Ou3bfOu39fO_2.o0OOΟ(this, false)
        } else {
            Ou3bfOu39fO_2.o0OOΟ(this, true)
        }
        if (FeatureFlags.isWhiteStatusBar()) {
            Ou3bfOu39fO_2.οOοοO(this, Color.WHITE)
        } else {
            Ou3bfOu39fO_2.OoοOO(this)
        }
        applyTheme()
        // The intent extra defaults to 1 when absent, so the screen falls back to the picture
        // mode.
        fileType = intent.getIntExtra(StringDecoder.decode("", ""), 1)
        val json = JSONObject()
        // Builds the event payload from fileType and passes it with an event name to
        // u39fu39fou39f0.ΟΟoΟ0.OοOΟO. The same pattern repeats in the click handlers below.
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        // In video mode the switch bar appears only when the cached int equals 1, and the tip bar
        // stays hidden in both cases.
        if (fileType == 2) {
            mViewBind.titleView.setText(StringDecoder.decode("", ""))
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
            val showShortDramaFragment = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            )
            if (showShortDramaFragment == 1) {
                mViewBind.tipBar.visibility = View.GONE
                mViewBind.switchBar.visibility = View.VISIBLE
                initShortDramaFragment()
            } else {
                mViewBind.switchBar.visibility = View.GONE
                mViewBind.tipBar.visibility = View.GONE
            }

        } else {
            KvCache.instance.putBoolean(
                StringDecoder.decode("", ""),
                true
            )
            mViewBind.titleView.setText(StringDecoder.decode("", ""))
            mViewBind.switchBar.visibility = View.GONE
            val showShortDramaFragment = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            )
            if (showShortDramaFragment == 1) {
                mViewBind.tipBar.visibility = View.VISIBLE
            } else {
                mViewBind.tipBar.visibility = View.GONE
            }
            mViewBind.entryImage.setImageResource(R.drawable.icon_private_picture_into)
        }
        // The adapter keeps a reference to mFileList, which is still empty here. Real data arrives
        // later through refreshAdapter.
        adapter = PrivacyResourceAdapter(mFileList)
        // A 3-column grid matches the layout built in loadResources, where an ad row follows every
        // three media items. That way each ad starts a fresh row and fills it.
        val gridLayoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // ad rows span the whole grid width
                    return if (adapter?.data?.get(position)?.itemType == 1) {
                        3
                    } else {
                        1
                    }
                }
            }
        }

        mViewBind.recyclerView?.layoutManager = gridLayoutManager
        mViewBind.recyclerView?.adapter = adapter
        // Adds borders for the same 3 columns, with the spacing value produced by ΟOOoο(10).
        mViewBind.recyclerView?.addItemDecoration(
            BorderItemDecoration(
                3,
                com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(10),
                true
            )
        )
        // Loading is started only after the adapter is attached, so the result has a view to show
        // in.
        loadDataInBackground()
        getClickEvent()

        // OR-ing the flag adds an underline and keeps the paint flags the text view already had.
        mViewBind.guideText.setPaintFlags(mViewBind.guideText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        // Shows the ad for place 172 one second after the screen starts.
        RxTimer.timer(1000L).subscribe {
            showAd(172)
        }

        // In approval mode, when not exempt and with style 1, the action shape, title colour and
        // back icon are restyled.
        if (FeatureFlags.isApprovalMode() && !FeatureFlags.isApprovalExempt()
            && FeatureFlags.approvalStyle() == 1
        ) {
            val shapeDrawableBuilder = mViewBind.shapeAction.shapeDrawableBuilder
            shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder.O0Oοο()
            mViewBind.titleView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))

            mViewBind.backButton.setImageResource(R.drawable.icon_private_pictures_res_item1_gqys_approval)
        }
    }


    /**
     * Looks up the ad config for adPlace and reports whether one was found, and it sends that
     * report even when no ad is then shown. With no config, or an adId of 0 or less, it stops
     * after the report. Otherwise AdHelper.showAdById displays the ad, and the callbacks below
     * decide what follows. Places 163 and 167 gate the private picture and video viewers, as
     * requested from openPrivacyResource.
     */
    internal fun showAd(adPlace: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adPlace)
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adPlace))
        if (adConfig != null) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        // Returning here means none of the callbacks run, so a missing config for 163 or 167
        // leaves the user on this screen with nothing opened.
        if (adConfig == null || adConfig.adId <= 0) return
        AdHelper.showAdById(
            this, adConfig.adPlace,
            object : AdHelper.AdBannerCallback {
                override fun onEcpmReceived(reported: EcpmBean) {
                    LogUtils.ΟoΟΟo(
                        TAG + StringDecoder.decode("", "")
                                + adConfig.adPlace
                    )
                }

                // Closing any ad marks isAdShown. Only the unlock places 163 and 167 also show the
                // reward toast for 5 units of the helper's duration.
                override fun onAdClosed() {
                    LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
                    isAdShown = true
                    if (adPlace == 163 || adPlace == 167) {
                        val text =
                            StringDecoder.decode("", "")
                        ToastLayoutHelper.showRewardToast(
                            null, TextFormatter.instance
                                .highlightBold(
                                    text,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )!!, 5
                        )
                    }
                }

                // Runs after the ad goes away. If the activity is already finishing, no new screen
                // is started. A rewarded dismissal of 163 opens the picture viewer and one of 167
                // opens the video viewer. An unrewarded one goes back through openPrivacyResource,
                // which checks the counter again and may show the unlock dialog once more. Other
                // places do nothing here.
                override fun onAdDismissed(reported: EcpmBean, isRewarded: Boolean) {
                    LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
                    if (isFinishing) {
                        return
                    }
                    if (isRewarded) {
                        when (adPlace) {
                            163 -> {
                                val intent = Intent(
                                    this@PrivacyAssetsActivity,
                                    PrivacyPictureActivity::class.java
                                )
                                startActivity(intent)
                            }

                            167 -> {
                                val intent = Intent(
                                    this@PrivacyAssetsActivity,
                                    PrivacyVideoDetailActivity::class.java
                                )
                                startActivity(intent)
                            }
                        }
                    } else {
                        when (adPlace) {
                            163 -> openPrivacyResource()
                            167 -> openPrivacyResource()
                        }
                    }
                }

                override fun onAdClick2() {
                    LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
                }

                // Logs the error. Only places 141, 142 and 143 record the place in isListUpdated
                // and call onAdCompleted, and every other place just logs.
                override fun onAdFailed(error: String) {
                    LogUtils.ΟoΟΟo(
                        TAG,
                        StringDecoder.decode("", "")
                                + error
                    )
                    if (adConfig.adPlace == 141) {
                        isListUpdated = adConfig.adPlace
                        onAdCompleted()
                    } else if (adConfig.adPlace == 142) {
                        isListUpdated = adConfig.adPlace
                        onAdCompleted()
                    } else if (adConfig.adPlace == 143) {
                        isListUpdated = adConfig.adPlace
                        onAdCompleted()
                    }
                }
            })
    }

    /**
     * Decides between opening the viewer directly and asking the user to unlock. When the cached
     * counter is above 0, it starts PrivacyPictureActivity for fileType 1 or
     * PrivacyVideoDetailActivity otherwise. With a count of 0 or less it shows
     * UsePrivacyPictureDialog. In that dialog, unlocking shows ad 163 or 167, whose rewarded
     * dismissal opens the viewer, and closing shows ad 162 or 166.
     */
    private fun openPrivacyResource() {
        val recordTimes = KvCache.instance.getIntWithDefault(
            StringDecoder.decode("", ""), 0
        )
        if (recordTimes > 0) {
            if (fileType == 1) {
                val intent = Intent(
                    this@PrivacyAssetsActivity,
                    PrivacyPictureActivity::class.java
                )
                startActivity(intent)
            } else {
                val intent = Intent(
                    this@PrivacyAssetsActivity,
                    PrivacyVideoDetailActivity::class.java
                )
                startActivity(intent)
            }
        } else {
            val usePrivacyPictureDialog = UsePrivacyPictureDialog(
                this,
                StringDecoder.decode("", ""),
                object : UsePrivacyPictureDialog.PrivacyCallBack {
                    override fun onUnlock() {
                        if (fileType == 1) {
                            showAd(163)
                        } else {
                            showAd(167)
                        }
                    }

                    override fun onClose() {
                        if (fileType == 1) {
                            showAd(162)
                        } else {
                            showAd(166)
                        }
                    }
                })
            usePrivacyPictureDialog.show()
        }
    }

    /**
     * Wires every button on the screen, the adapter's item clicks and the adapter's ad-row
     * binding. initView calls it once, after the adapter exists.
     */
    fun getClickEvent() {
        // Reports the entry tap, then goes through openPrivacyResource, so the unlock rules apply
        // here too.
        setOnclickNoRepeat(mViewBind.entryImage) {
            val json = JSONObject()
            if (fileType == 1) {
                json.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                json.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                json.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                json.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)


            openPrivacyResource()
        }
        // Hides the tip bar only for this screen session, and nothing is written to the cache.
        setOnclickNoRepeat(mViewBind.dismissButton) {
            mViewBind.tipBar.visibility = View.GONE
        }

        // The permission set depends on the platform level: one name on Android R and above, two
        // names on older versions. onPermissionClick checks this set before opening the picker.
        val android29PermissionList: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf<String>(StringDecoder.decode("", ""))
            } else {
                arrayOf<String>(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        val android29Permission = android29PermissionList
        mViewBind.permissionButton.setOnClickListener { view ->
            onPermissionClick(view, android29Permission)
        }
        mViewBind.backButton.setOnClickListener { view -> onBackClick(view) }
        mViewBind.refreshButton.setOnClickListener { view -> onRefreshClick(view) }
        mViewBind.selectAllText.setOnClickListener { view -> onSelectAllClick(view) }
        adapter?.setClickListener(object : PrivacyResourceAdapter.ItemClickListener {

            // In select mode a tap flips the item's select flag, rechecks how many are selected to
            // set the confirm button's visibility, and redraws just that row. Outside select mode
            // it opens the library preview. The preview index comes from getResourcePosition and
            // the list comes from selectedPicture, so both must skip the same non-media rows or
            // the preview would open on the wrong item.
            override fun onItemClick(position: Int, item: PrivateResourceBean) {
                if (selectMode) {
                    val isSelect = adapter?.data?.get(position)?.select
                    val selectableItem: PrivateResourceBean
                    if (isSelect == true) {
                        selectableItem = adapter?.data!!.get(position)
                    } else {
                        selectableItem = adapter?.data!!.get(position)
                    }
                    if (isSelect == true) {
                        selectableItem.select = false
                    } else {
                        selectableItem.select = true
                    }
                    adapter?.data?.let { getSelectionNumber(it) }
                    adapter?.notifyItemChanged(position)
                } else {
                    val previewModel =
                        PictureSelector.create(this@PrivacyAssetsActivity).openPreview()
                    previewModel.setImageEngine(PictureImageLoader.instance.createEngine())
                    previewModel.isDisplayDelete(false)
                    previewModel.isLongPressDownload(false)
                    previewModel.forPreview(
                        this@PrivacyAssetsActivity.getResourcePosition(position),
                        selectedPicture()
                    )
                }
            }

            // A long press always reports the event, and it only does more when the grid is not
            // already in select mode.
            override fun onItemLongClick(position: Int, item: PrivateResourceBean) {
                val json = JSONObject()
                if (fileType == 1) {
                    json.put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                } else {
                    json.put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                json.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

                if (selectMode) {
                    return
                }
                // selectMode is already false at this point, so getDataUI flips it to true and
                // switches the bar into select mode before the pressed item is marked.
                selectMode = false

                getDataUI()
                adapter?.data?.let { getSelectionNumber(it) }
                val selectedItem = adapter?.data?.get(position)
                selectedItem?.select = true
                adapter?.notifyItemChanged(position)
            }
        })

        mViewBind.deleteButton.setOnClickListener { view -> onDeleteClick(view) }
        mViewBind.guideText.setOnClickListener { view -> onGuideClick(view) }
        mViewBind.confirmButton.setOnClickListener { view -> onConfirmClick(view) }
        mViewBind.exportButton.setOnClickListener { view -> onExportClick(view) }

        // The adapter calls this for ad rows. It loads banner place 138 into the row's frame, and
        // the row stays as bound when that config is missing. The width passed is O0Oοο() minus
        // ΟΟoΟ0(28f).
        adapter?.setAdBindListener(object : PrivacyResourceAdapter.AdBindListener {
            override fun onAdBind(position: Int, adFrameLayout: ShapeFrameLayout, holder: BaseViewHolder) {
                val adConfig = AdConfigManager.getInstance().findAdConfig(138)
                if (adConfig == null) {
                    return
                }
                AdHelper.loadBanner(
                    this@PrivacyAssetsActivity,
                    adFrameLayout,
                    adConfig,
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(28f),
                    true,
                    PrivacyAssetsActivity5_1Load(this@PrivacyAssetsActivity, holder),
                    PrivacyAssetsActivity5_1Banner(this@PrivacyAssetsActivity, holder)
                )
            }
        })
    }

    /**
     * Hands the current mFileList to the adapter and redraws the whole grid. It must run on the
     * main thread, which is why loadResources posts it through runOnUiThread.
     */
    private fun refreshAdapter(activity: PrivacyAssetsActivity) {
        activity.adapter?.ΟΟΟ0o(activity.mFileList)
        activity.adapter?.notifyDataSetChanged()
    }

    /**
     * Hides confirmButton when two or more entries are selected and shows it otherwise. For
     * example, with 1 selected the button stays visible, and after a second is selected it hides.
     */
    fun getSelectionNumber(itemList: List<PrivateResourceBean>) {
        if (hasAtLeastTwoSelected(itemList)) {
            mViewBind.confirmButton.visibility = View.GONE
        } else {
            mViewBind.confirmButton.visibility = View.VISIBLE
        }
    }

    /**
     * Counts every entry whose select flag is set, stopping nowhere, and compares the count
     * against 2. An empty list gives false.
     */
    fun hasAtLeastTwoSelected(itemList: List<PrivateResourceBean>): Boolean {
        return itemList.count { it.select } >= 2
    }

    /**
     * Used only in video mode when the switch bar is shown. Tapping the icon sets fileType to 2
     * and goes through openPrivacyResource. Closing the bar hides it and publishes 2 to
     * appViewModel.privateFileType.
     */
    fun initShortDramaFragment() {
        mViewBind.switchIcon.clickNoRepeat {
            fileType = 2
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
            openPrivacyResource()
        }
        setOnclickNoRepeat(mViewBind.switchCloseButton) {
            mViewBind.switchBar.visibility = View.GONE
            appViewModel.privateFileType.value = 2
        }
    }

    // Position of the item among the media entries only, skipping ad rows; -1 for an ad row
    private fun getResourcePosition(position: Int): Int {
        val resourcePosition = -1
        var tempPosition = 0
        if (position >= 0) {
            for (i in 0..position) {
                if (adapter?.data?.get(i) != null && (adapter?.data?.get(i)?.itemType == 1)
                ) {
                } else {
                    tempPosition++
                }
            }
        }
        return if ((adapter?.data?.get(position) != null) && (adapter?.data
                ?.get(position)?.itemType == 1)
        ) {
            resourcePosition
        } else {
            tempPosition - 1
        }

    }

    /**
     * Moves the database query and list building off the main thread. It is called at start-up and
     * again after new media is saved.
     */
    fun loadDataInBackground() {
        ThreadUtils.ΟOOoο(5).execute { loadResources(this@PrivacyAssetsActivity) }
    }

    /**
     * Runs on a pool thread and writes mListBean and mDataList directly, while adapter-facing
     * state changes only inside runOnUiThread blocks. If queryByType returns null, the cast
     * throws, the catch logs the message, and the screen keeps whatever it showed before. An empty
     * result shows the empty state, and a non-empty one shows the grid first and fills it once the
     * list is built.
     */
    private fun loadResources(activity: PrivacyAssetsActivity) {
        LogUtils.oOΟoo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        try {
            activity.mListBean.clear()
            // the new list is built here and handed to the adapter on the main thread
            val mFileList = arrayListOf<PrivateResourceBean>()
            activity.mDataList =
                PrivacyDataManager.getInstance()?.queryByType(activity.fileType) as MutableList<MediaItem2>
            LogUtils.oOΟoo(
                activity.TAG + StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
                        + activity.mDataList.size
            )
            if (activity.mDataList.size > 0) {
                activity.runOnUiThread {
                    showContent(activity)
                }
                // Copies each MediaItem2 field into a PrivateResourceBean tagged with the current
                // fileType. The item's name becomes suffix and its type becomes oldPath.
                for (item in activity.mDataList) {
                    if (!item.absolutePath.startsWith("")) {
                        val resourceBean = PrivateResourceBean(
                            fileType = activity.fileType,
                            id = item.id,
                            suffix = item.name,
                            oldPath = item.type,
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

                        LogUtils.oOΟoo(
                            activity.TAG + StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                                    + item.absolutePath
                        )
                        activity.mListBean.add(resourceBean)
                    }
                }
                LogUtils.oOΟoo(
                    activity.TAG + StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + activity.mListBean.size
                )
                mFileList.addAll(activity.mListBean)
                // an ad row after every three media items; the size grows while inserting
                var i = 2
                while (i < mFileList.size) {
                    mFileList.add(
                        i + 1,
                        PrivateResourceBean(
                            itemType = 1
                        )
                    )
                    i += 4
                }
                // Pads with one more ad when the count is not a multiple of 4. With the 9 entries
                // above, 9 % 4 is 1, so an ad is appended and the size becomes 10. With 3 media
                // items the list becomes 4 entries and nothing is added.
                val sizeRemainder = mFileList.size % 4
                if (sizeRemainder == 1 || sizeRemainder == 2 || sizeRemainder == 3) {
                    mFileList.add(
                        PrivateResourceBean(
                            itemType = 1,
                        )
                    )
                }
                // The new list replaces mFileList only on the main thread, so the adapter never
                // sees a half-built list.
                activity.runOnUiThread {
                    activity.mFileList = mFileList
                    refreshAdapter(activity)
                }

            } else {
                activity.runOnUiThread {
                    showEmptyState(activity)
                }
            }
        } catch (exception: Exception) {
            LogUtils.oOΟoo(
                activity.TAG + StringDecoder.decode("", ""),
                exception.message
            )
        }
    }

    /**
     * Toggles select mode. Entering it relabels refreshButton, shows selectAllText and loadingBar,
     * and hides permissionButton. Leaving it reverses those changes and clears every select flag,
     * redrawing only the rows that were selected.
     */
    fun getDataUI() {
        if (selectMode == false) {
            selectMode = true
            mViewBind.refreshButton.text = StringDecoder.decode("", "")
            mViewBind.selectAllText.visibility = View.VISIBLE
            mViewBind.permissionButton.visibility = View.GONE
            mViewBind.loadingBar.visibility = View.VISIBLE
        } else {
            selectMode = false
            mViewBind.refreshButton.text = StringDecoder.decode("", "")
            mViewBind.selectAllText.visibility = View.GONE
            mViewBind.permissionButton.visibility = View.VISIBLE
            mViewBind.loadingBar.visibility = View.GONE
            for (i in 0 until adapter?.data!!.size) {
                if (adapter?.data?.get(i)?.select == true) {
                    adapter?.data?.get(i)?.select = false
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Opens the library gallery for images when fileType is 1 and for videos otherwise. The result
     * goes to resultCallback. The maximum selection comes from the cache, with 30 as the default.
     */
    fun getResourcesList() {
        val selectionModel = PictureSelector.create(this)
            .openGallery(
                if (fileType == 1)
                    MediaType.IMAGE else MediaType.VIDEO
            )
        selectionModel.setImageSpanCount(imageSpanCount)
        if (fileType == 1) {
            selectionModel.setMaxSelectNum(
                KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    30
                )
            )
        } else {
            selectionModel.setMaxSelectNum(
                KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    30
                )
            )
        }
        // Registers the library's video preview holder so that video items can be previewed inside
        // the picker.
        selectionModel.registry(PreviewVideoHolder::class.java)
        selectionModel.setPageSize(pageSize)
        selectionModel.setImageEngine(PictureImageLoader.instance.createEngine())
        // The filter passed to the picker is a PrivacyAssetsActivity3 instance, not the
        // selectFilterListener field below.
        selectionModel.setOnSelectFilterListener(PrivacyAssetsActivity3())
        selectionModel.setSelectionMode(SelectionMode.MULTIPLE)
        selectionModel.isPreviewZoomEffect(true, true)
        selectionModel.isGif(true)
        selectionModel.isWebp(true)
        selectionModel.isBmp(true)
        selectionModel.isHeic(true)
        selectionModel.isDisplayTimeAxis(true)
        selectionModel.isOriginalControl(false)
        selectionModel.isMaxSelectEnabledMask(true)
        selectionModel.isPreviewImage(true)
        selectionModel.isPreviewVideo(true)
        selectionModel.isAutoPlay(true)
        selectionModel.isDisplayCamera(false)
        selectionModel.isLoopAutoVideoPlay(true)
        selectionModel.isVideoPauseResumePlay(true)
        selectionModel.forResult(resultCallback)
    }

    /**
     * An empty result does nothing. A non-empty one shows ad 143 and a loading dialog, then saves
     * the picked media for the current fileType inside lifecycleScope. The dialog is dismissed on
     * both success and failure, and only success reloads the grid.
     */
    private fun showDisplayResult(result: List<LocalMedia>) {
        if (result.size > 0) {
            showAd(143)
            val savedList = ArrayList<MediaItem2>()
            savedList.clear()
            val loadingDialog = PrivateResourceLoadingDialog(
                this,
                StringDecoder.decode("", "")
            )
            loadingDialog.show()
            lifecycleScope.launch {
                PrivacyDataManager.getInstance()?.save(result, fileType, object : PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>?> {
                    override fun onSuccess(lists: ArrayList<MediaItem2>?) {
                        lists?.let { savedList.addAll(it) }
                        // The callback thread is not fixed here, so dismissing the dialog and
                        // reloading are posted to the main thread.
                        runOnUiThread {
                            loadingDialog.dismiss()
                            loadDataInBackground()
                        }
                    }

                    override fun onFailure() {
                        runOnUiThread {
                            loadingDialog.dismiss()
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns false for every item, meaning this listener filters nothing out.
     */
    private val selectFilterListener: OnSelectFilterListener = object : OnSelectFilterListener {
        override fun onSelectFilter(context: Context, media: LocalMedia): Boolean {
            return false
        }
    }

    /**
     * Receives the picker's outcome. A result goes to showDisplayResult and a cancel is only
     * logged. onAdvertisingCallback fills the container that the picker supplies.
     */
    private val resultCallback: OnResultCallbackListener = object : OnResultCallbackListener {
        override fun onResult(result: List<LocalMedia>) {
            showDisplayResult(result)
        }

        override fun onCancel() {
            LogUtils.oOΟoo(TAG + StringDecoder.decode("", ""))
        }

        // Loads banner place 138 into the picker's container, using the same width rule as the
        // grid's ad rows. Nothing is loaded when that config is missing.
        override fun onAdvertisingCallback(container: FrameLayout) {
            val adConfig =
                AdConfigManager.getInstance().findAdConfig(138)
            adConfig?.let {
                AdHelper.loadBanner(
                    this@PrivacyAssetsActivity,
                    container,
                    adConfig,
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(28f),
                    true,
                    AdLoadCallbackLayout(container),
                    PrivacyAssetsActivity2_1Banner(container)
                )
            }
        }
    }

    /**
     * Builds the list handed to the preview. Only entries with a non-empty absolutePath become
     * LocalMedia items, and both path and absolutePath are set to that value. With no adapter data
     * it returns an empty list.
     */
    fun selectedPicture(): List<LocalMedia> {
        if (adapter?.data != null) {
            val result = ArrayList<LocalMedia>()
            for (item in adapter?.data!!) {
                if (!item.absolutePath.isNullOrEmpty()) {
                    val httpMedia = LocalMedia(
                        bucketId = item.bucketId,
                        displayName = item.displayName,
                        bucketDisplayName = item.bucketDisplayName,
                        path = item.absolutePath,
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
                    result.add(httpMedia)
                }
            }
            return result
        } else {
            return ArrayList()
        }
    }


    /**
     * Asks the user through FilePermissionRequestDialog. Confirming requests one permission, with
     * PrivacyAssetsActivityPermissionCallback handling the result, and cancelling does nothing.
     */
    fun showFilePermissionDialog() {
        FilePermissionRequestDialog(
            this, object : FilePermissionRequestDialog.PermissionRequestCallBack {
                override fun onConfirm() {
                    val permissions = arrayOf(
                        StringDecoder.decode("", "")
                    )
                    PermissionRequester.request(
                        this@PrivacyAssetsActivity,
                        permissions,
                        PrivacyAssetsActivityPermissionCallback(
                            this@PrivacyAssetsActivity
                        )
                    )
                }

                override fun onCancel() {
                }
            }).show()
    }

    /**
     * Exposes selectMode outside the class, together with setSelect below.
     */
    fun isSelect(): Boolean {
        return selectMode
    }

    fun setSelect(select: Boolean) {
        selectMode = select
    }

    /**
     * Shows the banner container when the ad loads and removes it from the layout when loading
     * fails, so an empty slot takes no space.
     */
    private class AdLoadCallbackLayout(private val adFrameLayout: FrameLayout) : AdHelper.AdLoadCallback {
        override fun onSuccess() {
            adFrameLayout.visibility = View.VISIBLE
        }

        override fun onFail(errorMessage: String?) {
            adFrameLayout.visibility = View.GONE
        }
    }

    /**
     * Sets the select flag on every entry in the adapter data. It then updates the confirm button,
     * and finally sets the flag again on entries of itemType 0 while redrawing each of those rows.
     */
    private fun onSelectAllClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        json.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        if (adapter?.data != null) {
            for (resourceBean in adapter?.data!!) {
                resourceBean.select = true
            }
        }
        adapter?.data?.let { getSelectionNumber(it) }
        for (i in 0 until adapter?.data!!.size) {
            if (adapter?.data?.get(i)?.itemType == 0) {
                val item =
                    adapter?.data?.get(i)
                item?.select = true
                adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Takes a copy of the selected entries at tap time. With none selected it shows a toast and
     * stops. Otherwise it asks for confirmation through PrivateResourceDialog, which runs
     * deleteSelectedFiles with that copy.
     */
    private fun onDeleteClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        json.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        val filterList =
            adapter?.data?.filter { item -> item.select }?.let { ArrayList(it) }
        if (filterList?.size!! == 0) {
            ToastUtils.ΟΟoΟO(
                StringDecoder.decode("", "")
            )
            return
        }
        PrivateResourceDialog(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), fileType, { deleteSelectedFiles(this, filterList) }).show()
    }

    /**
     * Works like delete, but the dialog's action is RestoreSelectedFilesAction on the selected
     * copy.
     */
    private fun onExportClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        json.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        val filterList =
            adapter?.data?.filter { item -> item.select }?.let { ArrayList(it) }
        if (filterList?.size!! == 0) {
            ToastUtils.ΟΟoΟO(
                StringDecoder.decode("", "")
            )
            return
        }
        PrivateResourceDialog(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), fileType, RestoreSelectedFilesAction(this, filterList)).show()
    }

    /**
     * Requires at least one selected entry, then hands the selected copy to PrivateResource2Dialog
     * through PrivacyAssetsActivityClickHandler.
     */
    private fun onConfirmClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        json.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        val filterList =
            adapter?.data?.filter { item -> item.select }?.let { ArrayList(it) }
        if (filterList?.size!! == 0) {
            ToastUtils.ΟΟoΟO(
                StringDecoder.decode("", "")
            )
            return
        }

        PrivateResource2Dialog(
            this@PrivacyAssetsActivity,
            fileType,
            PrivacyAssetsActivityClickHandler(filterList, this@PrivacyAssetsActivity)
        ).show()
    }

    /**
     * Reports the tap with the mode and then closes the screen.
     */
    private fun onBackClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        finish()
    }

    /**
     * Opens the picker right away when every permission in the passed set is granted. Otherwise it
     * requests a single permission, opens the picker once that is granted, and shows a toast when
     * it is denied.
     */
    private fun onPermissionClick(v: View, android29PermissionList: Array<String>) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        json.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        if (!PermissionChecker.isGranted(YoYoApplication.getAppContext(), android29PermissionList)) {
            PermissionRequester.request(
                this@PrivacyAssetsActivity,
                arrayOf(StringDecoder.decode("", "")),
                object : PermissionCallback() {
                    override fun onGranted(granted: List<String>) {
                        getResourcesList()
                    }

                    override fun onDenied(denied: List<String>, doNotAskAgain: Boolean) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                })
        } else {
            getResourcesList()
        }
    }

    /**
     * Reports the tap and opens the guide video screen.
     */
    private fun onGuideClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        json.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        startActivity(Intent(this, PrivatePlayerNewGudieVideoActivity::class.java))
    }

    /**
     * The payload records whether the tap enters or leaves select mode, based on selectMode before
     * getDataUI flips it. The confirm button is then re-evaluated against the current selection.
     */
    private fun onRefreshClick(v: View) {
        val json = JSONObject()
        if (fileType == 1) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        if (!selectMode) {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            json.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
        getDataUI()
        adapter?.data?.let { getSelectionNumber(it) }
    }

    /**
     * Hides contentLayout and shows the grid. loadResources posts this as soon as the query
     * returns rows.
     */
    private fun showContent(activity: PrivacyAssetsActivity) {
        activity.mViewBind.contentLayout.visibility = View.GONE
        activity.mViewBind.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Shows contentLayout and hides both emptyLayout and the grid. It is used when the query
     * returns no rows.
     */
    private fun showEmptyState(activity: PrivacyAssetsActivity) {
        activity.mViewBind.contentLayout.visibility = View.VISIBLE
        activity.mViewBind.emptyLayout.visibility = View.GONE
        activity.mViewBind.recyclerView.visibility = View.GONE
    }

    private fun onAdCompleted() {}

}

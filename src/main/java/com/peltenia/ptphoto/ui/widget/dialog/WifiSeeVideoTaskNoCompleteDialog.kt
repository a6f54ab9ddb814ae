/*
 * Shows a full-screen dialog that cannot be cancelled by the user, telling the user a video task
 * is unfinished: it displays the task's progress against its requirement, a complete button that
 * dismisses and then calls back, and a close button that only dismisses. While building the views
 * it also loads a native express ad for ad config 93 into a container, reusing an ad AdHelper has
 * cached. Both buttons, and the dialog opening, pass a JSONObject to u39fu39fou39f0.OοOΟO.
 * onCreate must set the layout before initAttr and initView, since every view lookup depends on
 * it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.TextStyleUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * 观看视频任务未完成弹窗
 */
class WifiSeeVideoTaskNoCompleteDialog(context: Context, private val mAddTaskProgressBean: AddTaskProgressBean, private val mCallBack: CompleteCallback) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Implemented by the dialog's opener; invoked only from the complete button, after dismiss has
     * been called.
     */
    interface CompleteCallback {
        fun onComplete()
    }

    /**
     * Kept as fields because the ad load callback, the delayed close-button task and closeNativeAd
     * use them after initView returns; they stay null until loadNativeAd looks them up.
     */
    private var ivNativeAdCloseBtn: ImageView? = null
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.attributes.let {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = it
        }
    }

    private fun initView() {
        val btnComplete = findViewById<TextView>(R.id.btn_complete)
        val pbTask = findViewById<ProgressBar>(R.id.pb_task)
        val tvTitleTwo = findViewById<TextView>(R.id.tv_title_two)

        val tvProgress = findViewById<TextView>(R.id.tv_progress)
        val tvProgressMax = findViewById<TextView>(R.id.tv_progress_max)

        val dialogClose = findViewById<ImageView>(R.id.dialog_close)

        tvTitleTwo.text = TextStyleUtils.buildStyledText(StringDecoder.decode("", ""), StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", "")))
        // The bar's max is the requirement and its progress the current count; for example
        // progress 3 with requirement 5 shows "3" and "/5" and a bar three fifths full.
        mAddTaskProgressBean.let {
            tvProgress.text = it.taskProgress.toString()
            tvProgressMax.text = "/${it.taskRequirement}"

            pbTask.max = it.taskRequirement
            pbTask.progress = it.taskProgress
        }
        setOnclickNoRepeat(btnComplete) {
            JSONObject().run {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
            }
            // dismiss is called before onComplete, so the callback runs with this dialog already
            // closing.
            dismiss()
            mCallBack.onComplete()
        }

        setOnclickNoRepeat(dialogClose) {
            JSONObject().run {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
            }
            dismiss()
        }
        // Ad loading starts only after both buttons are wired.
        loadNativeAd()
        JSONObject().run {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }

    }

    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)

        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener { closeNativeAd() }

        // When findAdConfig(93) returns null no ad is requested and the ad area stays as the
        // layout defines it.
        val appAdBean = AdConfigManager.getInstance().findAdConfig(93)
        if (appAdBean != null) {
            // A cached ad is shown at once and no new load is started.
            if (AdHelper.hasCachedAd(appAdBean.adId)) {
                showNativeAd(appAdBean.adId)
                return
            }
            AdHelper.loadAd(
                context,
                appAdBean,
                object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // The load can finish after the dialog has been dismissed; the ad is
                        // attached only while the dialog is still showing, otherwise only
                        // u3bfOu3bfu39f0.ΟoΟΟo is called.
                        if (isShowing) {
                            showNativeAd(appAdBean.adId)
                        } else {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    }

                    override fun onFail(error: String?) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), error)

                    }
                },
                u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
            )

        }
    }

    private fun showNativeAd(adId: Int) {
        val yyAd: YyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        // Only native express ads, which supply their own view, are rendered here; any other kind
        // is not displayed.
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    private fun autoRender(yyAd: YyAd) {
        val adView: View? = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)
        // A null view leaves the ad area and close button unchanged.
        if (adView != null) {
            // 已有父布局时先移除再添加
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(adView)
            // exposure and onAdClicked are called only after the view is attached to adContainer.
            yyAd.exposure(adView)
            yyAd.onAdClicked(adContainer, adContainer)

            //延迟2秒显示关闭按钮
            ThreadUtils.runOnUiThreadDelayed({
                // The visibility is checked again after the delay because closeNativeAd may have
                // hidden the area in the meantime, in which case the close button stays hidden.
                if (adContainerParent?.visibility == View.VISIBLE && ivNativeAdCloseBtn != null) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2000)
        }
    }

    private fun closeNativeAd() {
        // INVISIBLE keeps the area's layout space, unlike GONE, so the rest of the dialog does not
        // shift when the ad is closed.
        adContainer?.removeAllViews()
        adContainerParent?.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_see_video_task_no_complete)
        initAttr()
        initView()
    }
}

/*
 * Shows a full-screen dialog that the user cannot cancel, offering a free use through three
 * buttons: ad unlock, open VIP or close. onCreate picks one of two layouts from
 * FeatureFlags.isPremiumAllowed and a KvCache int that defaults to 1. It then calls initAttr to
 * size the window and initView to wire the buttons. Each button handler builds a JSONObject that
 * includes showType, passes it to u39fu39fou39f0.OοOΟO, dismisses the dialog and then calls the
 * matching OneUseOpportunityCallback method. A similar JSONObject is sent once during setup, and
 * the close button is set to VISIBLE after a 3000 ms timer.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONException
import org.json.JSONObject

/**
 * 获得一次免费制作机会弹窗
 */
class OneUseOpportunityDialog(
    activity: Activity,
    var showType: String,
    var callBack: OneUseOpportunityCallback
) : BaseDialog(activity, R.style.BaseDialog) {
    /**
     * Implemented by the caller; each method is called from its button's click handler after
     * dismiss(), so it runs with the dialog already dismissed.
     */
    interface OneUseOpportunityCallback {
        @Throws(JSONException::class)
        fun onAdUnlock()

        fun onOpenVip()

        @Throws(JSONException::class)
        fun onClose()
    }

    /**
     * These views are looked up only in initView's else branch, when isFeatureDisabled24 or
     * isFeatureDisabled12 is true; otherwise they stay null, which is why they are used with ?.
     */
    private var tvAdUnlock: ShapeTextView? = null
    private var ivAdUnlock: ImageView? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The dialog is made full screen and its layout params are set to MATCH_PARENT in both
        // directions so the root layout fills the screen.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key and outside touches cannot dismiss the dialog, so it closes only through
        // one of the three buttons, and each of them fires a callback.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        //父布局加载时填满弹窗
        window!!.attributes = params
    }

    private fun initView() {
        val btnAdUnlock = findViewById<ShapeLinearLayout>(R.id.btn_ad_unlock)
        val btnOpenVip = findViewById<ShapeLinearLayout>(R.id.btn_open_vip)
        val btnClose = findViewById<ImageView>(R.id.dialog_close)
        // When both flags are false the empty branch leaves tvAdUnlock and ivAdUnlock null.
        if (!FeatureFlags.isFeatureDisabled24() && !FeatureFlags.isFeatureDisabled12()) {
            // Do nothing
        } else {
            tvAdUnlock = findViewById<ShapeTextView>(R.id.tv_ad_unlock)
            ivAdUnlock = findViewById<ImageView>(R.id.iv_ad_unlock)
        }
        // The flag part of this condition is the same as the else branch above that looks the
        // views up; when premium is also not allowed, the ad label text is replaced and its icon
        // is removed.
        if (!FeatureFlags.isPremiumAllowed()
            && ((FeatureFlags.isFeatureDisabled24())
                    || (FeatureFlags.isFeatureDisabled12()))
        ) {
            tvAdUnlock?.text = StringDecoder.decode("", "")
            ivAdUnlock?.visibility = View.GONE
        }
        val viewAnimations = ViewAnimations
        viewAnimations.startBounce(btnAdUnlock)

        // Order in every handler: build properties with showType, pass them to
        // u39fu39fou39f0.OοOΟO, dismiss, then invoke the callback.
        setOnclickNoRepeat(btnAdUnlock) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            properties.put(StringDecoder.decode("", ""), showType)
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode(
                "",
                ""
            ), properties)
            dismiss()
            callBack.onAdUnlock()
        }
        setOnclickNoRepeat(btnOpenVip) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            properties.put(StringDecoder.decode("", ""), showType)
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode(
                "",
                ""
            ), properties)

            dismiss()
            callBack.onOpenVip()
        }
        setOnclickNoRepeat(btnClose) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            properties.put(StringDecoder.decode("", ""), showType)
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode(
                "",
                ""
            ), properties)
            dismiss()
            callBack.onClose()
        }
        // 弹窗类型
        val properties = JSONObject()
        // This object is built once per initView and therefore once per onCreate. It carries
        // showType but only two of the three keys the button handlers add.
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        properties.put(StringDecoder.decode("", ""), showType)
        u39fu39fou39f0.OοOΟO(StringDecoder.decode(
            "",
            ""
        ), properties)

        viewAnimations.startBounce(btnAdUnlock)
        //延迟显示关闭按钮
        RxTimer.timer(3000).subscribe(
            { aLong: Long -> btnClose.visibility = View.VISIBLE }
        ) { throwable: Throwable? -> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The attribution layout is used only when premium is allowed and the cached int, 1 when
        // absent, equals 1. Both layouts must contain every id that initView looks up.
        if (FeatureFlags.isPremiumAllowed() && (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1)) {
            this.setContentView(R.layout.dialog_one_use_opportunity_attribution)
        } else {
            this.setContentView(R.layout.dialog_one_use_opportunity)
        }
        // initAttr and initView need the window and the inflated views, so they run after
        // setContentView.
        initAttr()
        initView()
    }
}

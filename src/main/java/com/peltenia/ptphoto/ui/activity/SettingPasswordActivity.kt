/*
 * Hosts the screen for creating, changing or removing the app password, and gates create and
 * change behind membership checks, rewarded ads or purchase pages. Each button first stores which
 * action was picked in passwordType and logs a click event. Create and change then pass through
 * handleVipGate or the one-use dialog, while close goes straight to InputPasswordActivity. Ad
 * callbacks and dialog callbacks later read passwordType to pick the jumpToInputPassword mode, so
 * it must be set before any gate runs. onResume reloads the stored password and decides which
 * buttons are visible.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivitySettingPasswordBinding
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipNoAutomaticDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

class SettingPasswordActivity : BaseActivity1<BaseViewModel, ActivitySettingPasswordBinding>() {

    /**
     * Holds the most recent one-use dialog so the observer can dismiss it; each showOneUseDialog
     * call replaces it.
     */
    private var oneUseDialog: OneUseOpportunityDialog? = null

    /**
     * Refreshed from KvCache in every onResume; an empty value means no password is set, which
     * drives button visibility and the analytics flag.
     */
    private var password: String = ""
    /**
     * 1 means create, 2 means close and 3 means change, matching the button handlers; it starts at
     * 1 before any click.
     */
    var passwordType = 1

    private fun isNotVip(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

    /**
     * Logs an analytics event carrying the ad type name and a value that depends on whether a
     * config exists for adType. It then shows the ad only when a config was found and its adId is
     * positive, so a missing or zero-id config logs the event but shows nothing.
     */
    private fun trackAndShowAd(adType: Int) {
        val adConfigInfo = AdConfigManager.getInstance().findAdConfig(adType)
        val jsonObject = JSONObject().apply {
            val adTypeName = AdHelper.getAdTypeName(adType)
            put(StringDecoder.decode("", ""), adTypeName)
            if (adConfigInfo != null ){
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }else {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        if (adConfigInfo != null && adConfigInfo.adId > 0) {
            AdHelper.showAdById(this, adConfigInfo.adPlace, object :
                AdHelper.AdBannerCallback {
                override fun onAdDismissed(ecpmBean: EcpmBean, isFinish: Boolean) {
                    // A finished ad counts as an unlock only for type 151; there create (1) maps
                    // to mode 0 and change (3) to mode 1, and close (2) gets no jump.
                    if(isFinish){
                        if (adType == 151) {
                            if(passwordType == 1){
                                jumpToInputPassword(0)
                            }else if(passwordType == 3){
                                jumpToInputPassword(1)
                            }

                        }

                    }else{
                        // An unfinished ad gives no unlock; the one-use dialog is offered again
                        // alongside a toast.
                        showOneUseDialog()
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                    }
                }

                override fun onAdClick2() {
                }

                override fun onEcpmReceived(ecpmBean: EcpmBean) {
                }

                override fun onAdFailed(error: String?) {

                }

                override fun onAdClosed() {
                    //指定的广告类型关闭后弹出提示
                    if ( adType == 167|| adType == 163 ||   adType == 150 ||adType == 151 ||adType == 152 ) {
                        // Only the five listed ad types trigger the highlighted reward toast on
                        // close; any other adType closes silently.
                        val mContent = TextFormatter.instance.highlightBold(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        ToastLayoutHelper.showRewardToast(
                            null,
                            mContent!!,
                            5
                        )
                    }

                }
            })



        }
    }

    /**
     * Chooses the route for create or change from three cached values, checked in a fixed order
     * where the first match returns. vipType 6 jumps at once, a non-member goes to a purchase
     * page, type 1 without auto-renew gets a dialog, and every other member jumps directly.
     * Example: vipType = 6 with isVip = false still reaches the password page, because the vipType
     * check runs before the isVip check.
     */
    private fun handleVipGate() {
        // 检查会员状态
        val isVip = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        val vipType = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // Defaults to true, so a missing entry is treated as auto-renew on and skips the type-1
        // dialog.
        val autoVip = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)

        // 会员类型为6时直接跳转到设置密码页面
        if (vipType == 6) {
            if(passwordType == 1){
                jumpToInputPassword(0)
            }else if(passwordType == 3){
                jumpToInputPassword(1)
            }
            return
        }
        // 非会员：跳转到开通会员页面
        if (!isVip) {
            // A cached value of 0 or a missing entry picks the trial page; otherwise
            // isPremiumAllowed chooses between the two card pages, each opened with the same
            // extra.
            if (KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    0
                ) == 0
            ) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else {
                if (FeatureFlags.isPremiumAllowed()) {
                    val intent = Intent(this, OpenVipCardTwoActivity::class.java).apply {
                        putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), StringDecoder.decode("", "")
                        )
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(this, OpenVipCardActivity::class.java).apply {
                        putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), StringDecoder.decode("", "")
                        )
                    }
                    startActivity(intent)
                }
            }
            return
        }

        // 已是会员：会员类型为1且未开启自动续费时弹窗
        if (vipType == 1 && !autoVip) {
            // Shown only to members with vipType 1 and auto-renew off; they can unlock with ad 151
            // or open the purchase flow.
            val dialog = OpenVipNoAutomaticDialog(
                this,
                StringDecoder.decode(
                    "",
                    ""
                ),
                object : OpenVipNoAutomaticDialog.OpenVipCallback {
                    override fun onAdUnlock() {
                        trackAndShowAd(151)
                    }

                    // Repeats the purchase-page choice used for non-members, so both paths lead to
                    // the same page for the same cached values.
                    override fun onOpenAutomatic() {
                        if (KvCache.instance.getIntWithDefault(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), 0
                            ) == 0
                        ) {
                            startNewActivity(TryOpenVipActivity::class.java)
                        } else {
                            if (FeatureFlags.isPremiumAllowed()) {
                                val intent = Intent(this@SettingPasswordActivity, OpenVipCardTwoActivity::class.java).apply {
                                    putExtra(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        ), StringDecoder.decode("", "")
                                    )
                                }
                                startActivity(intent)
                            } else {
                                val intent = Intent(this@SettingPasswordActivity, OpenVipCardActivity::class.java).apply {
                                    putExtra(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        ), StringDecoder.decode("", "")
                                    )
                                }
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onAgreementClick() {
                    }
                })
            dialog.show()
            return
        }

        // 其余情况直接跳转，不弹窗
        if(passwordType == 1){
            jumpToInputPassword(0)
        }else if(passwordType == 3){
            jumpToInputPassword(1)
        }

    }

    /**
     * Ou3bfOu39fO_2.OoοOO always runs; the o0OOΟ call is made only when either feature flag 20 or
     * 32 is set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        if(FeatureFlags.isFeatureDisabled20() || FeatureFlags.isFeatureDisabled32()) {
            Ou3bfOu39fO_2.o0OOΟ(this, true)
        }

        // clickNoRepeat wraps each handler, so rapid double taps do not launch two gates or two
        // activities.
        mViewBind.backImage.clickNoRepeat {
            onBackPressed()
        }

        mViewBind.createPwdButton.clickNoRepeat {
            // passwordType must be stored before the gate because the ad and dialog callbacks read
            // it later to choose the input mode.
            passwordType =1
            trackPasswordClick(password.isNotEmpty(),1)
            if (isNotVip()) {
                // For non-members the cached flag defaults to true, giving one direct create. The
                // flag is then written false, so later taps go through handleVipGate.
                if(KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),true)){
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    KvCache.instance.putBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        ), false
                    )
                    jumpToInputPassword(0)
                }
                else{
                    handleVipGate()
                }
            } else {
                handleVipGate()
            }

        }

        // Closing a password skips every gate and opens the input page in mode 2.
        mViewBind.closePwdButton.clickNoRepeat {
            passwordType =2
            trackPasswordClick(password.isNotEmpty(),2)
            jumpToInputPassword(2)
        }

        mViewBind.changePwdButton.clickNoRepeat {
            passwordType =3
            trackPasswordClick(password.isNotEmpty(),3)
            // Both branches call handleVipGate, so the change route does not depend on
            // isPremiumAllowed.
            if (FeatureFlags.isPremiumAllowed()) {
                handleVipGate()
            } else {
                handleVipGate()
            }

        }

        // Loads each PAG animation from assets and starts it as soon as the view is set up.
        mViewBind.lockAnimView.setComposition(
            org.libpag.PAGFile.Load(
                assets,
                StringDecoder.decode("", "")
            )
        )
        mViewBind.lockAnimView.setRepeatCount(-1)
        mViewBind.lockAnimView.play()
        mViewBind.unlockAnimView.setComposition(
            org.libpag.PAGFile.Load(
                assets,
                StringDecoder.decode("", "")
            )
        )
        mViewBind.unlockAnimView.setRepeatCount(-1)
        mViewBind.unlockAnimView.play()
    }



    /**
     * Posts ad type 159 to the shared adTypeEvent before the screen closes. The click log uses
     * type 0, which falls into the else label of trackPasswordClick.
     */
    override fun onBackPressed() {
        appViewModel.adTypeEvent.setValue(159)
        trackPasswordClick(password.isNotEmpty(),0)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume so that a password set or removed in InputPasswordActivity shows
        // here on return; orEmpty turns a null result into an empty string.
        password = KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")).orEmpty()
        //上报是否已设置密码
        trackPasswordSet(password.isNotEmpty())
        // With no password only create is offered. INVISIBLE keeps its layout space while change
        // and close use GONE. With a password set, create hides and the other two appear.
        mViewBind.createPwdButton.setVisibility(
            if (password.isNotEmpty()) View.INVISIBLE else View.VISIBLE
        )
        mViewBind.changePwdButton.setVisibility(
            if (password.isNotEmpty()) View.VISIBLE else View.GONE
        )
        mViewBind.closePwdButton.setVisibility(
            if (password.isNotEmpty()) View.VISIBLE else View.GONE
        )
    }

    /**
     * Sends one event whose second property is one of two values chosen by whether a password
     * exists.
     */
    private fun trackPasswordSet(setPassword: Boolean) {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), if (setPassword) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
    }

    /**
     * Same shape as trackPasswordSet plus an action property. Types 1, 2 and 3 each have their own
     * value, and any other number, such as 0 from onBackPressed, uses the else value.
     */
    private fun trackPasswordClick(setPassword: Boolean,type:Int) {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), if (setPassword) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
            put(
                StringDecoder.decode("", ""),
                when (type) {
                    1 -> StringDecoder.decode("", "")
                    2 -> StringDecoder.decode("", "")
                    3 -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }
            )
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
    }

    /**
     * Whenever oneUseDialogEvent fires, a cached value of 0 or a missing entry shows a fresh
     * one-use dialog; any other value dismisses the current one if present.
     */
    override fun createObserver() {
        super.createObserver()
        appViewModel.oneUseDialogEvent.observeInActivity(this, Observer { isVip ->
                if (KvCache.instance.getIntWithDefault(
                        StringDecoder.decode(
                            "",
                            ""
                        ), 0
                    ) == 0
                ) {
                    showOneUseDialog()
                } else {
                    oneUseDialog?.dismiss()
                }
        })
    }
    /**
     * Builds and shows a new one-use dialog each time it is called, then shows ad 158 about 200 ms
     * later through RxTimer. The timer's error handler is empty, so a timer failure only skips
     * that ad.
     */
    fun showOneUseDialog(){
        oneUseDialog = OneUseOpportunityDialog(
            this,
            StringDecoder.decode(
                "",
                ""
            ), object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onAdUnlock() {
                    //满足开关条件时直接跳转，否则先展示广告
                        if((!FeatureFlags.isPremiumAllowed() && FeatureFlags.isFeatureDisabled24()) || (!FeatureFlags.isPremiumAllowed() && FeatureFlags.isFeatureDisabled12())){
                            // As in the other jump points, passwordType 2 matches neither branch
                            // and nothing opens.
                            if(passwordType == 1){
                                jumpToInputPassword(0)
                            }else if(passwordType == 3){
                                jumpToInputPassword(1)
                            }

                        }else{
                            trackAndShowAd(151)
                        }

                }

                // Uses the same purchase-page choice as handleVipGate: a cached 0 gives the trial
                // page, and otherwise isPremiumAllowed picks between the two card pages.
                override fun onOpenVip() {
                    // 根据开关跳转到不同的开通会员页面
                    if (KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "",
                                ""
                            ), 0
                        ) == 0
                    ) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(this@SettingPasswordActivity, OpenVipCardTwoActivity::class.java).apply {
                                putExtra(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), StringDecoder.decode("", "")
                                )
                            }
                            startActivity(intent)
                        } else {
                            val intent =
                                Intent(this@SettingPasswordActivity, OpenVipCardActivity::class.java).apply {
                                    putExtra(
                                        StringDecoder.decode(
                                            "",
                                            ""
                                        ), StringDecoder.decode("", "")
                                    )
                                }
                            startActivity(intent)
                        }
                    }
                }

                // Closing the dialog still triggers ad 169 through trackAndShowAd, but grants no
                // unlock.
                override fun onClose() {
                    trackAndShowAd(169)
                }
            })
        oneUseDialog?.show()

        RxTimer.timer(200L)
            .subscribe({
                trackAndShowAd(158)
            }, {

            })

    }

    /**
     * Opens InputPasswordActivity with type as an Int extra. Callers use 0 for create, 1 for
     * change and 2 for close.
     */
    fun jumpToInputPassword(type: Int) {
        startNewActivity(InputPasswordActivity::class.java) {
            putExtra(StringDecoder.decode("", ""), type)
        }
    }
}

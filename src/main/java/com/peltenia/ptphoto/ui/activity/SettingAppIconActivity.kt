/*
 * Gates entry to the app-icon change screens behind a stored count, premium purchase or a rewarded
 * ad. A tap on the change-icon button logs an analytics event. It then opens the icon screen
 * directly or falls through to checkVipAndJump, which reads a cached count and either opens the
 * screen or shows OneUseOpportunityDialog. That dialog leads to premium pages, an ad unlock or a
 * close-triggered ad, and it requests one more ad after a short delay. Ads go through
 * trackAndShowAd, which looks up the config, logs an event and shows the ad. A rewarded type-152
 * ad opens the icon screen, and an unrewarded one reopens the dialog.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivitySettingAppIconBinding
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.json.JSONObject

class SettingAppIconActivity : BaseActivity1<BaseViewModel, ActivitySettingAppIconBinding>() {

    /**
     * True when FeatureFlags does not allow premium; only the change-icon tap consults it.
     */
    private fun isNotVip(): Boolean = !FeatureFlags.isPremiumAllowed()

    private fun trackPageOpen() {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    /**
     * The analytics event is sent before any show attempt, so it is recorded even when no ad
     * appears. Its properties hold the ad type name and one of two values chosen by whether a
     * config was found.
     */
    private fun trackAndShowAd(adType: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adType)
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adType))
        if (adConfig != null) {
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)

        // A missing config or an adId of zero or less ends the method after logging, with no ad
        // and no callback.
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(this, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdClosed() {
                    // Only these five ad types produce the bold reward toast on close; 5 is passed
                    // to showRewardToast alongside the text.
                    if (adType == 167 || adType == 163 || adType == 150 || adType == 151 || adType == 152) {
                        val successPrefix = StringDecoder.decode("", "")
                        val boldText = StringDecoder.decode("", "")
                        val suffix = StringDecoder.decode("", "")
                        val richText = TextFormatter.instance.highlightBold(successPrefix, boldText, suffix)
                        ToastLayoutHelper.instance.showRewardToast(null, richText, 5)
                    }
                }

                override fun onEcpmReceived(ecpmBean: EcpmBean) {}
                override fun onAdFailed(message: String?) {}
                override fun onAdClick2() {}

                // Among rewarded ads, only type 152 opens the icon screen. Any unrewarded
                // dismissal, including for types 158 or 169, reopens the dialog and shows a toast.
                override fun onAdDismissed(ecpmBean: EcpmBean, rewarded: Boolean) {
                    if (rewarded) {
                        when (adType) {
                            152 -> {
                                startIconChangeActivity()
                            }
                        }
                    } else {
                        showOneUseOpportunityDialog()
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                }
            })
        }
    }

    private fun checkVipAndJump() {
        // After one key is removed, the int is read with default 0. A positive count opens the
        // icon screen; a zero, negative or absent count shows the dialog instead.
        KvCache.instance.removeKey(StringDecoder.decode("", ""), false)
        val currentTimes = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
        if (currentTimes > 0) {
            startIconChangeActivity()
        } else {
            showOneUseOpportunityDialog()
        }
    }

    /**
     * Besides opening the dialog, every call also schedules ad 158, so each reopen after an
     * unrewarded ad requests it again.
     */
    internal fun showOneUseOpportunityDialog() {
        val dialog = OneUseOpportunityDialog(this, StringDecoder.decode("", ""), object : OneUseOpportunityDialog.OneUseOpportunityCallback {
            override fun onOpenVip() {
                // A cached value of 0 or an absent one leads to TryOpenVipActivity. Otherwise
                // isPremiumAllowed picks between the two VIP card screens, each started with one
                // string extra.
                if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else {
                    if (FeatureFlags.isPremiumAllowed()) {
                        val openIntent = Intent(this@SettingAppIconActivity, OpenVipCardTwoActivity::class.java)
                        openIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        startActivity(openIntent)
                    } else {
                        val intent = Intent(this@SettingAppIconActivity, OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        startActivity(intent)
                    }
                }
            }

            override fun onAdUnlock() {
                // Both halves require premium not allowed, so this reduces to not premium and
                // either flag 24 or flag 12. In that case the icon screen opens with no ad.
                if ((!FeatureFlags.isPremiumAllowed() && FeatureFlags.isFeatureDisabled24())
                    || (!FeatureFlags.isPremiumAllowed() && FeatureFlags.isFeatureDisabled12())) {
                    startIconChangeActivity()
                } else {
                    trackAndShowAd(152)
                }
            }

            override fun onClose() {
                trackAndShowAd(169)
            }
        })
        dialog.show()
        // Shortly after the dialog opens, ad 158 is requested as well
        RxTimer.timer(200L).subscribe({
            trackAndShowAd(158)
        }, {
        })
    }

    internal fun startIconChangeActivity() {
        // If any listed flag is true, ChangeAppIcon1Activity opens without extras. Only when all
        // are false does ChangeAppIconActivity open with a boolean extra set to true.
        if (FeatureFlags.isFeatureDisabled20()
            || FeatureFlags.isFeatureDisabled08()
            || FeatureFlags.isFeatureDisabled37()
            || FeatureFlags.isEnabledByDefault()
            || FeatureFlags.isFeatureDisabled05()
            || FeatureFlags.isFeatureDisabled32()
            || FeatureFlags.isFeatureDisabled21()
            || FeatureFlags.isFeatureDisabled25()
            || FeatureFlags.isFeatureDisabled03()
            || FeatureFlags.isFeatureDisabled33()
            || FeatureFlags.isFeatureDisabled03()
            || FeatureFlags.isFeatureDisabled06()
            || FeatureFlags.isFeatureDisabled39()
            || FeatureFlags.isFeatureDisabled12()
            || FeatureFlags.isFeatureDisabled24()) {
            startNewActivity(ChangeAppIcon1Activity::class.java)
        } else {
            startNewActivity(ChangeAppIconActivity::class.java) {
                putExtra(StringDecoder.decode("", ""), true)
            }
        }
    }

    /**
     * Sends one analytics event with a fixed property plus the given action string.
     */
    private fun trackEvent(action: String) {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), action)
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        // The second Ou3bfOu39fO_2 call, with true, runs only when flag 20 or flag 32 is set.
        if (FeatureFlags.isFeatureDisabled20() || FeatureFlags.isFeatureDisabled32()) {
            Ou3bfOu39fO_2.o0OOΟ(this, true)
        }
        val binding = mViewBind

        trackPageOpen()

        binding.ivBack.clickNoRepeat {
            onBackPressed()
        }
        binding.tvChangeIcon.clickNoRepeat {
            trackEvent(StringDecoder.decode("", ""))

            if (isNotVip()) {
                // When absent, the cached boolean reads as true. On true, the toast shows, false
                // is stored and the icon screen opens without the count check.
                val success = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (success) {
                    val message = StringDecoder.decode("", "")
                    ToastUtils.ΟΟoΟO(message)
                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                    startIconChangeActivity()
                } else {
                    checkVipAndJump()
                }
            } else {
                // When premium is allowed, the tap goes straight to the stored-count check.
                checkVipAndJump()
            }
        }
    }

    override fun onBackPressed() {
        trackEvent(StringDecoder.decode("", ""))
        // Posts 160 to the app view model's int event before the activity finishes, so observers
        // get it on every back press, including one from the back icon.
        getAppViewModel().getIntEvent().value = 160
        super.onBackPressed()
    }
}

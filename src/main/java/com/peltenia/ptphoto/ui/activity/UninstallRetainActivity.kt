/*
 * Turns a screen of five buttons into tracking calls and follow-up actions. Each tap first hands a
 * JSON object of decoded fields to u39fu39fou39f0.ΟΟoΟ0.OοOΟO. It then opens the VIP or complaint
 * screen, shows a RemoveAdDialog, shows an ad, or loads tab config before returning to
 * MainActivity. Two paths share showRetainAd: action 153 runs after the dialog timer and 154 runs
 * from the uninstall button, and only the 154 path launches a follow-up intent once the ad is
 * dismissed. observeTabConfig checks a value in KvCache.Prefs to decide whether the config request
 * is made at all.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivityUninstallRetainBinding
import com.peltenia.ptphoto.ui.widget.dialog.RemoveAdDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class UninstallRetainActivity : BaseActivity1<BaseViewModel, ActivityUninstallRetainBinding>() {

    /**
     * Created together with the activity; observeTabConfig subscribes to its getTabConfig result
     * with this activity as the lifecycle owner.
     */
    val requestConfigViewModel = RequestConfigViewModel()

    /**
     * Holds the most recent RemoveAdDialog; every removeAd tap replaces it with a new instance,
     * and the earlier reference is dropped without being dismissed here.
     */
    private var retainDialog: RemoveAdDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        setOnclickNoRepeat(mViewBind.openVip) {
            val maxOf = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            // The event is sent before startActivity, so it is recorded even if starting the next
            // screen throws.
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                maxOf
            )
            startActivity(Intent(this, OpenVipCardActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), true)
            })
        }

        setOnclickNoRepeat(mViewBind.complaint) {
            val maxOf = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                maxOf
            )
            startActivity(Intent(this, ComplaintActivity::class.java).apply {
                putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            })
        }


        setOnclickNoRepeat(mViewBind.removeAd) {
            val maxOf = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                maxOf
            )
            // Unlike the uninstall button, this path reaches showRetainAd only through the 6000 ms
            // timer in showRetainDialog.
            showRetainDialog()
        }

        setOnclickNoRepeat(mViewBind.uninstall) {
            val maxOf = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                maxOf
            )
            // Action id 154 is the only one whose ad dismissal triggers the extra intent in
            // showRetainAd; if no config exists for 154, or its adId is 0 or less, the tap only
            // records the event.
            showRetainAd(154)
        }

        setOnclickNoRepeat(mViewBind.goHome) {
            val maxOf = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                maxOf
            )
            // Navigation happens only if the stored-value check in observeTabConfig passes and a
            // non-null config arrives; otherwise the tap records the event and stays on this
            // screen.
            observeTabConfig()
        }
        // Sent once per initView, apart from the per-button events, so it marks the screen being
        // set up rather than a tap.
        val maxOf = JSONObject().apply {
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            maxOf
        )
    }

    private fun showRetainDialog() {
        // A new dialog is created on every call, even if an earlier one is still showing.
        retainDialog = RemoveAdDialog(this)
        retainDialog?.show()
        // Nothing here disposes the subscription, so showRetainAd(153) runs 6000 ms after the tap
        // whether or not the dialog is still open; the empty error lambda keeps a timer error from
        // going to RxJava's global error handler.
        RxTimer.timer(6000L)
            .subscribe({
                showRetainAd(153)
            }, {

            })
    }

    private fun showRetainAd(actionId: Int) {
        // May return null when no config exists for the action id; both the logged fields and the
        // ad display branch on that.
        val adConfig = AdConfigManager.getInstance().findAdConfig(actionId)
        val adType = JSONObject().apply {
            put(
                StringDecoder.decode("", ""),
                AdHelper.getAdTypeName(actionId)
            )
            // The second field records whether a config was found, with one decoded value for a
            // hit and another for a miss, so misses are still logged.
            if (adConfig != null) {
                put(
                    StringDecoder.decode("", ""), StringDecoder.decode(
                        "", ""
                    )
                )
            } else {
                put(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            }

        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "", ""
            ), adType
        )
        // Needs a positive adId as well as a config; for example, a config with adId 0 is logged
        // as found, but no ad is shown and the dismissal callback never fires.
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(
                this,
                adConfig.adPlace,
                object : AdHelper.AdBannerCallback {
                    override fun onAdClosed() {

                    }

                    override fun onEcpmReceived(adInfo: EcpmBean) {

                    }

                    // adInfo and adStatus are ignored; the follow-up runs on any dismissal of the
                    // 154 ad.
                    override fun onAdDismissed(adInfo: EcpmBean, adStatus: Boolean) {
                        if (actionId == 154) {
                            val intent =
                                Intent(StringDecoder.decode("", ""))
                            // NEW_TASK lets the target start in its own task, outside this
                            // activity's back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The URI is a decoded prefix followed by this app's own package name,
                            // so the intent refers to this application.
                            intent.data = Uri.parse(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) + packageName
                            )
                            startActivity(intent)
                        }
                    }

                    override fun onAdClick2() {
                    }

                    override fun onAdFailed(error: String) {

                    }
                })
        }
    }

    private fun observeTabConfig() {
        // The try covers only the preference read and the subscription; an exception thrown later
        // inside the observer callback is not caught here, and exceptions that are caught are
        // ignored silently.
        try {
            // The request is skipped when the stored value equals the decoded constant; when the
            // key is missing, the decoded default is compared instead.
            if (StringDecoder.decode("", "") != KvCache.Prefs.getString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            ) {
                // Each goHome tap subscribes again with this activity as owner; the observers stay
                // active until the activity is destroyed, which finish() below brings about once
                // config arrives.
                requestConfigViewModel.getTabConfig().observe(this) {
                    // A null emission is ignored, which leaves the user on this screen.
                    it?.run {
                        // The received config is stored under a decoded key before navigating
                        // away.
                        KvCache.Prefs.putObject(
                            StringDecoder.decode("", ""),
                            this
                        )
                        startActivity(
                            Intent(this@UninstallRetainActivity, MainActivity::class.java).apply {
                                putExtra(
                                    StringDecoder.decode("", ""),
                                    0
                                )
                                putExtra(
                                    StringDecoder.decode("", ""),
                                    0
                                )
                            }
                        )
                        // Called after startActivity and finish() so that the fade applies to both
                        // this activity's exit and MainActivity's entrance.
                        finish()
                        overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}

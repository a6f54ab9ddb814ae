/*
 * Decides where the single action button on the private-picture screen leads. Depending on flags
 * read from KvCache and FeatureFlags, a click opens PrivacyAssetsActivity directly, sends the user
 * to a VIP purchase screen, or shows a dialog offering an ad unlock. loadAd reports an ad event,
 * shows the ad for a placement, and reacts to how that ad ended. For ad 150 this means either
 * opening the assets page or offering the one-use dialog again. shouldShowDialog is set before a
 * purchase screen opens, and the vipState observer reads it to show the one-use dialog once.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureManageBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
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

class PrivatePictureManageFragment : BaseFragment1<BaseViewModel, FragmentPrivatePictureManageBinding>() {
    /**
     * The click handler resets this to 1. It is passed as an intent extra to PrivacyAssetsActivity
     * and picks which decoded source label goes to the purchase screens and dialogs.
     */
    private var mode: Int = 1

    // 跳转开通VIP页后置为true，VIP状态变化时据此决定是否显示一次性使用机会弹窗
    private var shouldShowDialog = false

    /**
     * 上报广告事件，并在配置了广告时展示对应广告位的广告
     */
    private fun loadAd(adId: Int) {
        // The config may be null. The event is reported either way, with one of two property
        // values depending on whether a config was found.
        val adConfig = AdConfigManager.getInstance().findAdConfig(adId)
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adId))
        if (adConfig != null) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Hands the JSON built above to the analytics call, together with a decoded event name,
        // before any ad is shown.
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

        // 展示广告
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(
                activity, adConfig.adPlace,
                object : AdHelper.AdBannerCallback {
                    override fun onEcpmReceived(rewardAmount: EcpmBean) {
                    }

                    override fun onAdDismissed(rewardAmount: EcpmBean, isDone: Boolean) {
                        // isDone separates a completed ad from one dismissed early. Only id 150
                        // reacts in either case: completion opens the assets page, and early
                        // dismissal shows the one-use dialog again with a toast.
                        if (isDone) {
                            if (adId == 150) {
                                // Built on the application context with FLAG_ACTIVITY_NEW_TASK,
                                // the same way as the other asset-page launches in this fragment.
                                val intent = Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra(StringDecoder.decode("", ""), mode)
                                startActivity(intent)
                            }
                        } else if (adId == 150) {
                            showOneUseDialog()
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        }
                    }

                    override fun onAdClosed() {
                        // Closing any of these five placements shows a reward toast whose title
                        // has two bold parts. Ids 158 and 169, which this fragment also requests,
                        // are not in the list and get no toast.
                        if (adId == 167 || adId == 163 || adId == 150 || adId == 151 || adId == 152) {
                            val title = StringDecoder.decode("", "")
                            val boldText1 =
                                StringDecoder.decode("", "")
                            val boldText2 = StringDecoder.decode("", "")
                            val titleSpan = TextFormatter
                                .highlightBold(title, boldText1, boldText2)
                            ToastLayoutHelper.showRewardToast(null as String?, titleSpan!!, 5)
                        }
                    }

                    override fun onAdFailed(error: String?) {
                    }

                    override fun onAdClick2() {
                    }
                })
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 观察VIP状态变化
        appViewModel.vipState.observeInFragment(this) {
            // Three conditions must all hold: the emitted state is true, a purchase screen was
            // opened from here, and the stored int reads 0 (an absent key also counts as 0). The
            // flag is cleared first, so a later emission does not reopen the dialog.
            if (it && shouldShowDialog && KvCache
                    .getIntWithDefault(StringDecoder.decode("", ""), 0) == 0
            ) {
                // 之前标记需要显示对话框时，显示一次性使用机会弹窗
                shouldShowDialog = false
                showOneUseDialog()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置对应的图片
        if (FeatureFlags.isPremiumAllowed() && KvCache
                .getIntWithDefault(StringDecoder.decode("", ""), 1) == 1
        ) {
            mViewBind.iconImage.setImageResource(R.drawable.icon_private_picture_smglgy) // 高级用户
        } else {
            mViewBind.iconImage.setImageResource(R.drawable.icon_private_picture_smglfgy) // 非高级用户
        }

        // 操作按钮点击
        mViewBind.actionButton.clickNoRepeat {
            mode = 1
            // One free entry for non-VIP users. The stored boolean defaults to true and is written
            // false at once, so the next click by the same user goes through handleOpenAction.
            if (isNotVip && KvCache
                    .getBooleanWithDefault(StringDecoder.decode("", ""), true)
            ) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val intent = Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), mode)
                startActivity(intent)
            } else {
                // 正常的处理逻辑
                handleOpenAction()
            }
        }
    }

    // 判断是否不是VIP用户
    private val isNotVip: Boolean
        get() = !FeatureFlags.isPremiumAllowed()

    private fun handleOpenAction() {
        val hasPassword = KvCache
            .getBooleanWithDefault(StringDecoder.decode("", ""), false)
        // An absent key reads 0. The values 6 and 1 select special paths below, and every other
        // value takes the default branch.
        val newVisitor = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val firstIntoLiuDianYe = KvCache
            .getBooleanWithDefault(StringDecoder.decode("", ""), true)
        // A stored value of 6 opens the assets page before the password flag is looked at at all.
        if (newVisitor == 6) {
            val intent1 = Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java)
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent1.putExtra(StringDecoder.decode("", ""), mode)
            startActivity(intent1)
            return
        }
        if (!hasPassword) {
            // 标记需要显示对话框
            shouldShowDialog = true

            // Any nonzero stored int marks an old user. A value of 0 or a missing key sends the
            // user to TryOpenVipActivity.
            val isOldUser = KvCache
                .getIntWithDefault(StringDecoder.decode("", ""), 0) != 0

            if (!isOldUser) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                val from = if (mode == 1) StringDecoder.decode(
                    "",
                    ""
                ) else StringDecoder.decode("", "")
                val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), from)
                startActivity(intent)
            } else {
                val from = if (mode == 1) StringDecoder.decode(
                    "",
                    ""
                ) else StringDecoder.decode("", "")
                val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), from)
                startActivity(intent)
            }


        } else {
            // Example: with a password set, newVisitor 1 and the first-entry flag false, the
            // dialog shows. With newVisitor 0, or 1 but the flag still true (its default), the
            // assets page opens directly.
            if (newVisitor == 1 && !firstIntoLiuDianYe) {
                //去弹窗
                val from =
                    if (mode == 1) StringDecoder.decode("", "") else StringDecoder.decode(
                        "",
                        ""
                    )
                OpenVipNoAutomaticDialog(requireActivity(), from, object : OpenVipNoAutomaticDialog.OpenVipCallback {
                    // Uses the same three-way routing as the no-password branch but leaves
                    // shouldShowDialog unchanged, so the vipState observer does not show the
                    // one-use dialog after this path.
                    override fun onOpenAutomatic() {
                        val isOldUser = KvCache
                            .getIntWithDefault(StringDecoder.decode("", ""), 0) != 0

                        if (!isOldUser) {
                            startNewActivity(TryOpenVipActivity::class.java)
                        } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), from
                            )
                            startActivity(intent)
                        } else {
                            val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                            intent.putExtra(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ), from
                            )
                            startActivity(intent)
                        }
                    }

                    override fun onAdUnlock() {
                        // The outcome of ad 150 is handled in loadAd's onAdDismissed, which opens
                        // the assets page only when the ad completed.
                        loadAd(150)
                    }

                    override fun onAgreementClick() {
                    }
                }).show()
            } else {
                val intent = Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), mode)
                startActivity(intent)
            }
        }
    }

    private fun showOneUseDialog() {
        // The label is chosen once and captured by every callback below, so later changes to mode
        // do not affect this dialog.
        val from = if (mode == 1) StringDecoder.decode("", "") else StringDecoder.decode(
            "",
            ""
        )
        OneUseOpportunityDialog(requireActivity(), from, object : OneUseOpportunityDialog.OneUseOpportunityCallback {
            override fun onAdUnlock() {
                loadAd(150)
            }

            override fun onOpenVip() {
                // 标记需要显示对话框
                shouldShowDialog = true

                val isOldUser = KvCache
                    .getIntWithDefault(StringDecoder.decode("", ""), 0) != 0

                if (!isOldUser) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), from)
                    startActivity(intent)
                } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), from)
                    startActivity(intent)
                } else {
                    val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), from)
                    startActivity(intent)
                }


            }

            override fun onClose() {
                // Closing the dialog requests ad 169. It gets only the event report and the ad
                // itself, with no navigation or toast afterwards.
                loadAd(169)
            }
        }).show()
        // Ad 158 is requested right after the dialog is shown, once RxTimer's 200 delay ends. The
        // empty error handler means a failed timer just skips the ad.
        RxTimer.timer(200).subscribe({
            loadAd(158)
        }, {

        })
    }
}

/*
 * Shows the app name, version and about text, and wires the back button to close the screen. The
 * settings entry is hidden behind a tap counter on the logo. Five logo taps, each within 5 s of
 * the first tap in the run, open a single reused dialog. Its callback toasts a string built from
 * channel, device, ad-init and stored values. On confirm it also reveals a status label and an
 * entry whose click resets the init mode. The counter and dialog fields live as long as the
 * fragment instance.
 */
package com.peltenia.ptphoto.ui.fragment.setting

import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.elvetor.yyplat.util.DeviceInfoUtil
import com.tjym.cmsrbfq.R
import com.yy.common.safe.InitModeUtil
import com.yy.common.safe.XiaobaiSaveSpUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint
import com.peltenia.ptphoto.commonfunction.notification.PreferenceStore
import com.peltenia.ptphoto.databinding.FragmentAboutUsBinding
import com.peltenia.ptphoto.ui.activity.AboutActivity2
import com.peltenia.ptphoto.ui.widget.dialog.OpenAboutMySettingDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class AboutUsFragment : BaseFragment1<BaseViewModel, FragmentAboutUsBinding>() {


    /**
     * Taps in the current run. It is set back to 0 once the dialog opens, and restarts at 1 when a
     * tap comes more than 5 s after lastClickTime.
     */
    private var clickCount = 0
    /**
     * Time in ms of the first tap of the run. Later taps in the run do not update it, so all five
     * taps must land within 5 s of that first one.
     */
    private var lastClickTime = 0L
    /**
     * Created on first use in showSettingDialog and reused afterwards, so its callback object is
     * built only once.
     */
    private var settingDialog: OpenAboutMySettingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        this.run {
            // 设置app信息
            val appName = context?.resources?.getString(com.qq.e.R.string.app_name)
            mViewBind.appNameText.text = appName
            mViewBind.versionText.text =
                StringDecoder.decode("", "") + context?.resources?.getString(R.string.version_name)
            // 设置关于我们的内容
            mViewBind.contentText.text = context?.resources?.getString(
                R.string.about_us_content,
                appName
                , appName
            )
            // 返回点击事件
            setOnclick(mViewBind.backButton) {

                // When hosted by AboutActivity2, back finishes that activity; in any other host it
                // navigates up the navigation graph instead.
                if (mActivity is AboutActivity2) {
                    val activity = mActivity
                    activity?.finish()
                } else {
                    nav().navigateUp()
                }
                // 播放音效
                SoundManager.playSound(4)

            }

            setOnclick(mViewBind.logoImage) {
                val currentTime = System.currentTimeMillis()

                // 点击间隔>5s重置计数
                if (kotlin.math.abs(currentTime - lastClickTime) > 5000) {
                    clickCount = 1
                    lastClickTime = currentTime
                } else {
                    clickCount++        // 累加计数
                }

                // 只有 clickCount >= 5 才会触发设置对话框
                if (clickCount >= 5) {
                    clickCount = 0      // 达到阈值后重置计数
                    showSettingDialog()
                }
            }
            //隐藏设置入口/状态文字
            mViewBind.settingStatusText.visibility = View.GONE
            mViewBind.settingEntry.visibility = View.GONE
        }
    }


    /**
     * Builds the dialog only when settingDialog is null, then shows it. The callback runs for
     * every result, whether confirmed or not.
     */
    private fun showSettingDialog() {
        if (settingDialog == null) {
            settingDialog = OpenAboutMySettingDialog(requireContext(), object :
                OpenAboutMySettingDialog.OpenAboutMySettingCallback {
                override fun onResult(isConfirm: Boolean) {

                    val application = YoYoApplication.getInstance()
                    val oaId = DeviceInfoUtil.getDeviceId(application)
                    val oaId1 = if ("" == oaId) {
                        ""
                    } else {
                        oaId
                    }

                    val buildTime = resources?.getString(R.string.client_build_time)

                    // 拼接客户端调试信息并弹出提示
                    val clientInfo=StringDecoder.decode("", "") +YoYoApplication.getInstance().channelType+StringDecoder.decode("", "") +
                        StringDecoder.decode("", "") +
                        StringDecoder.decode("", "") +
                        AppStatsUtil.getDeviceBucket() +
                        StringDecoder.decode("", "") +
                        AdConfigManager.getInstance().getInitMode() +
                        StringDecoder.decode("", "") +
                        YoYoApplication.getInstance().channelType +
                        StringDecoder.decode("", "") +
                        Build.MODEL +
                        StringDecoder.decode("", "") +
                        oaId1 +
                        StringDecoder.decode("", "") +
                        DeviceInfoUtil.getDeviceInfo(application) +
                        StringDecoder.decode("", "") +
                        KvCache.getInstance().getStringOrEmpty(StringDecoder.decode("", "")) +
                        StringDecoder.decode("", "") +
                        application.oaid +
                        StringDecoder.decode("", "") +
                        XiaobaiSaveSpUtils.getInstance().currProductId+
                        when {
                            // A saved time above 0 ends the text with one decoded string.
                            // Otherwise the text ends with root status, the cached device
                            // fingerprint and the build time.
                            PreferenceStore.getSavedTime(application) > 0L -> {
                                StringDecoder.decode("", "")
                            }
                            else -> {
                                StringDecoder.decode("", "") +
                                        (if (DeviceInfoUtil.isRooted(application)) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                                        StringDecoder.decode("", "") +
                                        DeviceFingerprint.getCachedValue() +
                                        StringDecoder.decode("", "") +
                                        buildTime
                            }
                        }
                    // The toast appears whether or not the dialog was confirmed; only the steps
                    // below depend on isConfirm.
                    ToastUtils.O0OΟο(clientInfo)
                    if (isConfirm) {
                        // 切换显示状态
                        if (XiaobaiSaveSpUtils.getInstance().initMode == 3) {
                            mViewBind.settingStatusText.text =
                                StringDecoder.decode("", "")
                        } else if (XiaobaiSaveSpUtils.getInstance().initMode == 4) {
                            mViewBind.settingStatusText.text =
                                StringDecoder.decode("", "")
                        }
                        else if (XiaobaiSaveSpUtils.getInstance().initMode == 5) {
                            mViewBind.settingStatusText.text =
                                StringDecoder.decode("", "")
                        }
                        else {
                            mViewBind.settingStatusText.text =
                                StringDecoder.decode("", "")
                        }

                        // The listener is set on every confirm, replacing the previous one, so a
                        // tap on the entry calls resetInitMode once.
                        mViewBind.settingEntry.setOnClickListener {
                            resetInitMode()
                        }

                        // 显示设置入口和状态文字
                        mViewBind.settingStatusText.visibility = View.VISIBLE
                        mViewBind.settingEntry.visibility = View.VISIBLE
                    }
                }

            })
        }
        settingDialog?.show()

    }


    /**
     * Delegates to InitModeUtil's shared instance. Nothing on screen is updated here, so the
     * status label keeps the text set at confirm time.
     */
    private fun resetInitMode() {
        val mInitModeUtil: InitModeUtil = InitModeUtil.getInstance()
        mInitModeUtil.resetInitMode()
        // 重置初始化模式 策略
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

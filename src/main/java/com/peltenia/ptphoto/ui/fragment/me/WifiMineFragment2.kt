/*
 * Shows a screen that displays the device's Wi-Fi state as an icon and turns taps on its views
 * into navigation. initView logs a tracking event, wires the click listeners, then calls
 * getWifiStatus once to choose the icon. The icon is not refreshed later, since onResume only
 * calls super. One shared listener navigates up, opens other fragments, or opens the web fragment
 * with string arguments.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.net.wifi.WifiManager
import android.os.Bundle
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder as StringDecryptor
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentWifiMine2Binding
import com.peltenia.ptphoto.utils.AppStatsUtil as EventTracker
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import java.util.HashMap

class WifiMineFragment2 : BaseFragment1<MineViewModel, FragmentWifiMine2Binding>() {




    override fun initView(savedInstanceState: Bundle?) {
        // Logs one tracking event with a single key/value parameter, all taken from
        // StringDecryptor.
        EventTracker.trackEventWithParams(StringDecryptor.decrypt("", ""), HashMap<String, String>().apply {
            put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        })
        setOnClickListeners()
        // Codes 1 and 4 share the closed icon. Because this when has no else branch, any other
        // code would leave the image unchanged.
        when(getWifiStatus()){
            1 -> mViewBind.withdrawAdapter.setImageResource(R.drawable.ic_mine_wifi_state_close)
            2 -> mViewBind.withdrawAdapter.setImageResource(R.drawable.ic_mine_wifi_state_unlink)
            3 -> mViewBind.withdrawAdapter.setImageResource(R.drawable.ic_mine_wifi_state_link)
            4 -> mViewBind.withdrawAdapter.setImageResource(R.drawable.ic_mine_wifi_state_close)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
    fun setOnClickListeners() {
        // One listener is shared by all seven views and branches on which one was clicked. The
        // extractCards branch does nothing.
        setOnclick(mViewBind.extractConfigs, mViewBind.extractCards, mViewBind.homeViewModel, mViewBind.mineViewModel, mViewBind.ingotsWithdrawBean, mViewBind.loginViewModel, mViewBind.aboutUs) {
            when (it) {
                mViewBind.extractConfigs -> {
                   nav().navigateUp()
                }
                mViewBind.extractCards -> {

                }
                mViewBind.homeViewModel -> {
                    nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)

                }
                mViewBind.mineViewModel -> {
                    // This is the only branch that logs an event, with two parameters, before it
                    // navigates.
                    EventTracker.trackEventWithParams(StringDecryptor.decrypt("", ""), HashMap<String, String>().apply {
                        put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    })

                    nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
                }
                mViewBind.ingotsWithdrawBean -> {
                    // Opens the web fragment with two string arguments. The loginViewModel branch
                    // below uses the same action with its own values.
                    nav().navigateAction(R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            putString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        }
                    )

                }
                mViewBind.loginViewModel -> {
                    nav().navigateAction(R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                            putString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        }
                    )

                }
                mViewBind.aboutUs -> {
                    nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
                }
            }
        }
    }
    // 1 = Wi-Fi disabled, 2 = enabled without SSID, 3 = enabled with SSID, 4 = other state or unavailable
    fun getWifiStatus() :Int {
        // Starts at 4 so that enabling, disabling and unknown states, which the when below does
        // not match, report 4.
        var stateMsg = 4
        try {
            // If the returned service is not a WifiManager, the cast throws ClassCastException,
            // which the catch turns into 4.
            val mWifiManager = mActivity.applicationContext.getSystemService(StringDecryptor.decrypt("", "")) as WifiManager
            when (mWifiManager.wifiState) {
                WifiManager.WIFI_STATE_DISABLED -> stateMsg = 1
                WifiManager.WIFI_STATE_ENABLED -> {
                    // Assigning the platform value to a non-null String throws if the SSID is
                    // null, and that also ends in 4. For example, an enabled adapter with SSID
                    // text gives 3, and one with empty text gives 2.
                    val ssid: String = mWifiManager.connectionInfo.ssid
                    stateMsg = if (ssid.isEmpty()) 2 else 3
                }
            }
            return stateMsg
        } catch (e: Exception) {
            e.printStackTrace()

        }
        // Reached only after an exception.
        return 4
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
    companion object {
        init {
            StringDecryptor.decrypt("", "")
        }
    }
}

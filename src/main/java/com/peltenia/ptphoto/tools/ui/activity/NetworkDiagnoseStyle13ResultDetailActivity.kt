/*
 * A detail screen for a network diagnosis. It fills its rows from a NetworkDiagnoseResultBean
 * passed as a serializable extra, plus live device and Wi-Fi queries. initView wires the rescan
 * button, binds the data, sets up the status bar and makes the whole top bar close the screen.
 * bindResultData stores wifiInfo before the two Wi-Fi getters read it, so that order must be kept.
 * Closing and rescanning both report an event and finish this activity. Rescanning opens
 * NetworkDiagnoseScanningStyle13Activity first.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ToolsActivityNetworkDiagnose3TestedLayoutBinding
import com.peltenia.ptphoto.tools.bean.NetworkDiagnoseResultBean
import com.peltenia.ptphoto.tools.utils.DeviceInfoUtils
import com.peltenia.ptphoto.tools.utils.NetworkSignalUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject

class NetworkDiagnoseStyle13ResultDetailActivity : BaseCleanActivity<BaseViewModel, ToolsActivityNetworkDiagnose3TestedLayoutBinding>(), WakeSplashActivity {

    /**
     * Set once in bindResultData and read only by getWifiFrequency and getWifiNetworkId. It stays
     * null if NetworkSignalUtils returns no info.
     */
    private var wifiInfo: WifiInfo? = null

    companion object{
        /**
         * Used only in onScanClick, as the first argument of u3bfOu3bfu39f0.ΟoΟΟo.
         */
        private val eventTag= StringDecoder.decode("", "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 绑定点击事件
        bindClickListener()
        // 绑定数据
        bindResultData()
        setupStatusBar()
        
        // The listener is on the whole top bar, not just a back icon, so a tap anywhere on it
        // closes the screen.
        mViewBind.topBar.setOnClickListener {
            onFinishClick(it)
        }
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        
    }
    
    private fun onFinishClick(view: View) {
        
        val params = JSONObject()
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
        
        finish()
    }

    /**
     * Calls Ou3bfOu39fO_2.OoοOO, then o0OOΟ with false, both on this activity.
     */
    private fun setupStatusBar() {
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, false)
    }

    private fun bindResultData() {
        // A missing extra throws NullPointerException with a decoded message, and this aborts
        // initView. The next line's cast throws ClassCastException if the extra is some other
        // Serializable type.
        val resultType=intent?.getSerializableExtra(StringDecoder.decode("", ""))?:throw NullPointerException(StringDecoder.decode("", ""))
        val resultTypeBean=resultType as NetworkDiagnoseResultBean
        
         // This must come before the getters on the Wi-Fi rows below. If it came after, they would
         // see null and show their fallback text.
         wifiInfo = NetworkSignalUtils.getWifiInfo(this)
        mViewBind?.networkType?.text=resultTypeBean.networkType
        mViewBind?.signalIntensity?.text=resultTypeBean.signalIntensity
        mViewBind?.networkConnectivity?.text=resultTypeBean.networkConnectivity
        mViewBind?.networkLatency?.text=resultTypeBean.networkLatency
        mViewBind?.networkStability?.text=resultTypeBean.networkStability
        // Each of these two rows picks one of two decoded strings from a live check, not from the
        // bean.
        mViewBind?.airplaneModeText?.text= if (DeviceInfoUtils.isAirplaneModeOn()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        mViewBind?.networkAvailableText?.text= if (DeviceInfoUtils.isNetworkAvailable()) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        mViewBind?.phoneCount?.text= DeviceInfoUtils.getPhoneCount2().toString()
        mViewBind?.activeSimCount?.text= DeviceInfoUtils.getActiveSimCount().toString()
        // These detail rows repeat bean values already shown in the summary rows above.
        mViewBind?.networkTypeDetail?.text=resultTypeBean.networkType
        mViewBind?.connectivityDetail?.text=resultTypeBean.networkConnectivity
        mViewBind?.signalIntensityDetail?.text=resultTypeBean.signalIntensity
        mViewBind?.currentSpeed?.text=resultTypeBean.currentNetworkSpeed
        mViewBind?.wifiFrequency?.text=getWifiFrequency()
        mViewBind?.wifiNetworkId?.text=getWifiNetworkId()

        // Value 1 marks this screen in the shared result state.
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        sharedEvents().resultState.value = 1

    }

    /**
     * Gives three outcomes. If NetworkUtils.oOΟoo() is false, it returns one decoded fallback. If
     * that is true but wifiInfo is null, it returns another. Otherwise it returns networkId as
     * text.
     */
    private fun getWifiNetworkId(): String {
        if (NetworkUtils.oOΟoo()) {
            return if (wifiInfo != null) {
                return wifiInfo?.networkId.toString()
            } else StringDecoder.decode("", "")
        }
        return StringDecoder.decode("", "")
    }

    /**
     * Follows the same three-way pattern as getWifiNetworkId. WifiInfo.getFrequency is in MHz, so
     * a frequency of 5180 becomes "5180" followed by the decoded suffix.
     */
    private fun getWifiFrequency(): String {

        if (NetworkUtils.oOΟoo()) {
            return if (wifiInfo != null) {
                return wifiInfo?.frequency.toString() + StringDecoder.decode("", "")
            } else StringDecoder.decode("", "")
        }
        return StringDecoder.decode("", "")

    }

    private fun bindClickListener() {
        // 重新扫描
        mViewBind?.scanButton?.setOnClickListener{
            onScanClick(it)
        }
    }

    /**
     * The new scanning screen is started before finish(), so this detail screen does not remain
     * beneath it in the back stack.
     */
    private fun onScanClick(view: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(eventTag, StringDecoder.decode("", ""))
        // 重新打开扫描页面
        startActivity(Intent(this, NetworkDiagnoseScanningStyle13Activity::class.java))
        val params = JSONObject()
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
        finish()
    }

    //是否预先显示结果页插屏广告
    override fun isPreShowResultInteractionAd(): Boolean = false

    //是否在结果页面显示插屏广告
    override fun isShowResultInteractionAd(): Boolean = true

    //是否在backTopBar时显示插屏广告
    override fun isShowBackInteractionAd(): Boolean = true

    //是否在结果页面显示原生广告
    override fun isShowNativeAd(): Boolean = true

    /**
     * Adds nothing beyond the inherited teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


}

/*
 * Runs a scan of the devices on the local network behind a timed animation, then opens the result
 * screen with the devices it found. Callers enter through the companion, which puts three text
 * extras on the intent. initView reads them, wires the back button and checks a permission. Only
 * once that is granted does onScanStart run; it plays the animations and starts an ARP scan. The
 * scan callbacks fill mDeviceListBean, and next() later passes that same list on to
 * AntiRubbingNetResultStyle13Activity.
 */
package com.peltenia.ptphoto.tools.ui.activity

import UiHelpers.Callbacks.permission.AttributionApi
import UiHelpers.Callbacks.permission.PermissionChecker as PermissionHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.databinding.ToolsActivityAntiRubbingNetStyle13Binding
import com.peltenia.ptphoto.tools.utils.ToolCodes
import com.peltenia.ptphoto.tools.utils.WifiUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class AntiRubbingNetStyle13Activity : BaseCleanActivity<BaseViewModel, ToolsActivityAntiRubbingNetStyle13Binding>() ,
    WakeSplashActivity {

    private val TAG = StringDecoder.decode("", "")
    private var text = ""
    /**
     * Holds every device from each onSuccess callback, appended in arrival order with no
     * de-duplication; next() sends whatever has been collected by the time it runs.
     */
    private val mDeviceListBean: ArrayList<WifiUtils.DeviceBean> = ArrayList()

    companion object {
        // Opens the screen with empty strings for all three extras, so initView sets text to an
        // empty string rather than falling back to null.
        fun start(context: Context) {
            startWithExtras(context, "", "", "")
        }

        fun startWithExtras(context: Context, titleText: String?, progressText: String?, arpText: String?) {
            val intent = Intent(context, AntiRubbingNetStyle13Activity::class.java)
            // The new-task flag lets a non-Activity context, such as an application context, start
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), titleText)
            intent.putExtra(StringDecoder.decode("", ""), progressText)
            intent.putExtra(StringDecoder.decode("", ""), arpText)
            context.startActivity(intent)
        }
    }

    override fun getCleanType(): Int {
        return ToolCodes.navigator.antiRubbingId
    }

    override fun isShowScanInteractionAd(): Boolean {
        return true
    }

    override fun isPreShowResultInteractionAd(): Boolean {
        return true
    }

    override fun isShowResultInteractionAd(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so updateTitles never assigns null to the
        // progress label.
        text = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val progressText = intent.getStringExtra(StringDecoder.decode("", ""))
        val arpText = intent.getStringExtra(StringDecoder.decode("", ""))
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        setCloseListener()
        updateTitles()
        // Runs last, because a granted permission starts the scan at once, and the close listener
        // and titles should already be in place by then.
        checkPermissions()
        val jsonObject = org.json.JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

    }

    /**
     * The parent's next runs before the result screen is launched.
     */
    override fun next() {
        super.next()
        setFinishWhenPause()
        val intent = Intent(this, AntiRubbingNetResultStyle13Activity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //扫描结果
        val bundleStage = Bundle()
        // The device list is wrapped in its own Bundle, which is then stored as a single intent
        // extra, so the result screen must read the Bundle first and then the list inside it.
        bundleStage.putParcelableArrayList(StringDecoder.decode("", ""), mDeviceListBean)
        intent.putExtra(StringDecoder.decode("", ""), bundleStage)
        startActivity(intent)
    }

    private fun updateTitles() {
        mViewBind?.topBar?.title?.text = StringDecoder.decode("", "")
        // This text is overwritten by percentages as soon as the scan animation starts flushing.
        mViewBind?.progressText?.text = text
    }

    private fun checkPermissions() {
        //确定权限
        if (PermissionHelper.isGranted(this, StringDecoder.decode("", ""))) {
            onScanStart()
        } else {
            // The scan layout stays visible only while the permission request is pending; both
            // callbacks hide it again.
            mViewBind.scanLayout?.visibility = View.VISIBLE
            mViewBind.tipText?.text = StringDecoder.decode("", "")
            val helper = PermissionHelper.with(this)
            helper.addPermissions(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            helper.request(object : AttributionApi {
                override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                    mViewBind.scanLayout?.visibility = View.GONE
                    onScanStart()
                }

                // A denial closes the screen after the toast, so no scan or result screen follows.
                override fun onDenied(permissions: List<String>, isNeverAsk: Boolean) {
                    mViewBind.scanLayout?.visibility = View.GONE
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    finish()
                }
            })
        }
    }

    private fun setCloseListener() {
        mViewBind?.topBar?.backIcon?.setOnClickListener {
            val jsonObject1 = org.json.JSONObject()
            jsonObject1.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject1.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject1)
            finish()
        }

    }

    private fun playAnimations() {
        mViewBind?.pagBackground?.let {
            val file = PAGFile.Load(assets, StringDecoder.decode("", ""))
            it.composition = file
            // A repeat count of one plays the animation a single time, so it reaches its end
            // instead of looping.
            it.setRepeatCount(1)
            it.play()
        }
        mViewBind?.pagScan?.let {
            val file = PAGFile.Load(assets, StringDecoder.decode("", ""))
            it.composition = file
            it.setRepeatCount(1)
            it.play()
            it.addPAGFlushListener {
                // Skips label updates once the activity is finishing, so no views change while it
                // is being torn down.
                if (isFinishing) return@addPAGFlushListener
                // The animation progress is a fraction scaled to a percentage, for example 0.42
                // becomes 42.0 and shows as "42%".
                val progress = it.progress * 100
                mViewBind?.progressText?.let { progressText ->
                    val utils = SpanUtils.with(progressText)
                    utils.ΟΟoΟ0("${progress.toInt()}%")
                    utils.oΟοOΟ()
                }

            }
            it.addListener(object : PAGView.PAGViewListener {

                override fun onAnimationStart(view: PAGView?) {}

                // The end of the scan animation, not the ARP callback, is what triggers
                // onScanFinish, so the scan's duration is set by the animation length.
                override fun onAnimationEnd(view: PAGView?) {
                    onScanFinish()
                }

                override fun onAnimationCancel(view: PAGView?) {}

                override fun onAnimationRepeat(view: PAGView?) {}
                override fun onAnimationUpdate(pagView: PAGView) {}

            })

        }
    }

    override fun onScanStart() {
        super.onScanStart()
        playAnimations()
        // The argument 5 is passed as given to WifiUtils.startArpScan. Results arrive through the
        // callback, and the animation runs at the same time.
        WifiUtils.startArpScan(
            this, 5, object : WifiUtils.ScanCallback {
                override fun onSuccess(devicelst: ArrayList<WifiUtils.DeviceBean>) {
                    //打印扫描结果
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + devicelst)
                    mDeviceListBean.addAll(devicelst)
                }

                // A failure is only logged. The animation still ends normally, and the result
                // screen then receives whatever the list holds, which may be nothing.
                override fun onFailed(errorText: String?) {
                    //打印扫描错误的信息
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + errorText)
                }
            })
    }
}

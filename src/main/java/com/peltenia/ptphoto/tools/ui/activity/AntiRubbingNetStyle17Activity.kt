/*
 * Plays a PAG animation once from the assets and mirrors its progress into a progress bar and a
 * percentage label each time the view flushes a frame. At the same time, a WiFi ARP scan runs and
 * appends any devices it reports to the activity's device list. The close button ends the
 * activity.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.databinding.ActivityAntiRubbingNetStyle17Binding
import com.peltenia.ptphoto.tools.utils.WifiUtils
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.libpag.PAGFile
import org.libpag.PAGView

class AntiRubbingNetStyle17Activity :
    BaseCleanActivity<BaseViewModel, ActivityAntiRubbingNetStyle17Binding>(), WakeSplashActivity {

    companion object {
        @Suppress("unused")
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    //获取扫描到的设备信息列表
    private val devices = ArrayList<WifiUtils.DeviceBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The animation is started before the scan, so the progress display begins updating
        // regardless of how long the scan takes.
        playAnimation()
        startWifiScan()
        mViewBind.btnClose.setOnClickListener {
            finish()
        }
    }


    override fun next() {

    }

    /**
     * The early return skips the update once the activity is finishing or the view is gone. PAG
     * progress runs from 0 to 1 and is scaled and truncated, so 0.456 shows as 45 on the bar and
     * "45%" in the label.
     */
    private fun updateProgress(){
        if (isFinishing || (mViewBind as ActivityAntiRubbingNetStyle17Binding).pagView==null)return
        val currentProgress=(mViewBind as ActivityAntiRubbingNetStyle17Binding).pagView.progress

        mViewBind.progressBar.progress=(currentProgress * 100).toInt()
        val spanUtils = SpanUtils.with(mViewBind.tvProgress)
        spanUtils.ΟΟoΟ0("${(currentProgress * 100).toInt()}%")
        spanUtils.oΟοOΟ()
    }

    private fun startWifiScan(){
        WifiUtils.startArpScan(
            this, 5L,object : WifiUtils.ScanCallback {
                override fun onSuccess(devices: ArrayList<WifiUtils.DeviceBean>) {
                    // The qualified this is needed because the callback parameter shadows the
                    // field of the same name; each successful callback adds to the existing list.
                    this@AntiRubbingNetStyle17Activity.devices.addAll(devices)
                }

                override fun onFailed(msg: String?) {
                }
            })
    }

    private fun playAnimation(){
        val file = PAGFile.Load(assets, StringDecoder.decode("", ""))
        mViewBind.pagView?.apply {
            setComposition(file)
            // A repeat count of 1 makes the composition play a single time.
            setRepeatCount(1)
            play()
        }
        // This runs on every rendered frame, which keeps the bar and label in step with the
        // animation.
        mViewBind.pagView.addPAGFlushListener {
            updateProgress()
        }

        mViewBind.pagView?.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(p0: PAGView?) {
                // next() is triggered once the animation actually starts.
                next()
            }

            override fun onAnimationEnd(p0: PAGView?) {
            }

            override fun onAnimationCancel(p0: PAGView?) {
            }

            override fun onAnimationRepeat(p0: PAGView?) {
            }

            override fun onAnimationUpdate(p0: PAGView?) {
            }


        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Runs a network speed-test screen whose test begins either automatically on resume (when the
 * launch extra sets isAuto) or when the start button is tapped. startScan is guarded by isResume
 * and isGoOn, so one run starts at most once per activity instance; it hides the start button,
 * starts a CacheFileManager against one of two URLs, pings a domain and schedules a check five
 * seconds later. That check calls next() once scanFinished is set, otherwise onScanFinish().
 * next() fills in a speed if none was recorded, draws the readings and needle, and hands the
 * displayed text to QuickCleanActivity in an Intent.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.cache.CacheFileManager
import com.peltenia.ptphoto.cache.NetSpeedTestListener
import com.peltenia.ptphoto.databinding.ToolsActivityNetworkSpeedMeasureStyle13LayoutBinding
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.tools.utils.PingRunner
import com.peltenia.ptphoto.tools.utils.ToolCodes
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog
import java.io.File
import java.util.Locale
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject

/**
 * 网络测速
 */
class NetworkSpeedMeasureStyle13Activity : BaseCleanActivity<BaseViewModel, ToolsActivityNetworkSpeedMeasureStyle13LayoutBinding>(), WakeSplashActivity {
    /**
     * Needle angle in degrees after the last completed rotation; rotateNeedle updates it only when
     * an animation ends.
     */
    private var currentAngle = 0
    var avgSpeed = 0
    var isGoOn = false
    private var mNetSpeedTestPresenter: CacheFileManager? = null
    private var loadingDialog: LoadingDialog? = null
    private var hasFinished = false
    var isAuto = false
    private var scanFinished = false
    /**
     * Selects the test URL in startSpeedTest: 0 picks primaryTestUrl, any other value picks
     * secondaryTestUrl.
     */
    private var testUrlType = 0
    var curTestingSpeed = 0
    private val logTag3 = StringDecoder.decode("", "")
    private val primaryTestUrl = StringDecoder.decode("", "")
    private val secondaryTestUrl = StringDecoder.decode("", "")
    private var lastSpeedText = ""
    private var pingResult = ""

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context; when
         * NetworkUtils.οOοοO() is false only a toast is shown and nothing is launched.
         */
        fun start(context: Context, auto: Boolean) {
            if (NetworkUtils.οOοοO()) {
                val intent = Intent(context, NetworkSpeedMeasureStyle13Activity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), auto)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupBars()
        initView()
    }

    override fun getCleanType(): Int {
        return ToolCodes.speedMeasureId
    }

    override fun next() {
        super.next()
        // A zero avgSpeed means no result was stored, so curTestingSpeed is used, or, if that is
        // also zero, a random value between 20000 and 60000, which then drives the labels and
        // needle.
        if (avgSpeed == 0) {
            var speed = curTestingSpeed
            if (speed == 0) {
                speed = NumberUtils.randomInt(20000, 60000)
            }
            avgSpeed = speed
            updateNetSpeed(speed)
        }
        // These texts are read after updateNetSpeed so they reflect the speed just drawn;
        // lastSpeedText is appended to one of the extras below.
        lastSpeedText = mViewBind?.tvSpeedUnit?.text.toString()
        mViewBind?.tvAvgSpeed?.text.toString()
        pingResult = mViewBind?.tvPingResult?.text.toString()
        val intent = Intent(YoYoApplication.instance.applicationContext, QuickCleanActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The extras differ depending on NetworkUtils.οOοοO(); only the first branch carries the
        // speed text.
        if (NetworkUtils.οOοοO()) {
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastSpeedText)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        startActivity(intent)
        setFinishWhenPause()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so in auto mode startScan may be called
        // repeatedly; its isGoOn guard keeps the test from restarting.
        if (isAuto) {
            startScan()
        }
    }

    override fun onStop() {
        super.onStop()
        releaseOnStop()
    }

    fun initView() {
        // Defaults to false, so a launch without the extra waits for the start button, which stays
        // visible only in that case.
        isAuto = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        setScanViewsVisible(!isAuto)
        setupViews()
        initHook()
        mViewBind?.ivLoading?.visibility = View.GONE
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }
    }

    private fun initHook() {
    }

    private fun startScan() {
        if (!isResume) {
            return
        }

        // isGoOn is set first and not reset in this class, so later calls return without
        // rescheduling; mStartScanTime records when the run began.
        if (!isGoOn) {
            isGoOn = true
            u3bfOu3bfu39f0.oOΟoo(logTag3, StringDecoder.decode("", ""))
            mStartScanTime = System.currentTimeMillis()
            setScanViewsVisible(false)
            dismissLoading2()
            onScanStart()
            startSpeedTest()
            scheduleCheck()
        }
    }

    private fun setupViews() {
        mViewBind?.tvBrand?.text = Build.BRAND
        mViewBind?.rlStart?.setOnClickListener {
            val params1 = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), params1)
            // Pings five times and stores the average in the pingResult field as well as the
            // label, then starts the scan immediately without waiting for the ping callbacks.
            PingRunner.pingWithCount(
                    getString(R.string.domain_baidu_ping), 5,
                    object : PingRunner.PingCallback {
                        override fun onLatency(latency: Float) {

                        }

                        override fun onSuccess(pingResult: PingRunner.PingResult) {
                            this@NetworkSpeedMeasureStyle13Activity.pingResult = "${pingResult.avg}"
                            mViewBind?.tvPingResult?.text = this@NetworkSpeedMeasureStyle13Activity.pingResult
                        }

                        override fun onFailed(msg: String?) {

                        }
                    })
            startScan()
        }
    }

    private fun setScanViewsVisible(visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mViewBind?.rlStart?.visibility = visibility
        // The status text is hidden whatever visible is, so only rlStart follows the argument.
        mViewBind?.tvScanStatus?.visibility = View.GONE
    }

    private fun scheduleCheck() {
        // Runs checkScanFinished once, 5000 ms after the scan starts.
        ThreadUtils.OO0oO({ checkScanFinished() }, 5000)
    }

    private fun checkScanFinished() {
        if (scanFinished) {
            next()
        } else {
            onScanFinish()
        }
    }

    private fun startSpeedTest() {
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        // Any previous presenter is disposed and dropped before a new one is built, so only one is
        // held at a time.
        mNetSpeedTestPresenter?.apply {
            dispose()
            mNetSpeedTestPresenter = null
        }
        // All four listener callbacks are empty, so download progress does not update the fields
        // or views here.
        mNetSpeedTestPresenter = CacheFileManager(object : NetSpeedTestListener {
            override fun onDownloadOK(downloadFile: File, fileSize: Long, averageSpeed: Int) {
            }

            override fun onDownloading(file: File, bitSize: Long, averageBitSpeed: Int, reason: String) {
            }

            override fun onDownloadFailure(reason: String?) {
            }

            override fun onDownloadStart() {
            }
        })
        val url = if (testUrlType == 0) {
            primaryTestUrl
        } else {
            secondaryTestUrl
        }
        // Clears the cached file for the chosen URL before the ping below is issued.
        mNetSpeedTestPresenter?.deleteCacheFile(url)
        val baiduDomain = resources.getString(R.string.domain_baidu_ping)
        PingRunner.ping(baiduDomain, object : PingRunner.PingCallback {
            override fun onLatency(latency: Float) {

            }

            override fun onSuccess(pingResult: PingRunner.PingResult) {
                mViewBind?.tvPingResult?.text = String.format(StringDecoder.decode("", ""), pingResult.avg) + StringDecoder.decode("", "")
            }

            override fun onFailed(msg: String?) {
                mViewBind?.tvPingResult?.text = StringDecoder.decode("", "")
            }
        })
    }

    private fun updateNetSpeed(speed: Int) {
        run {
            // Values above 1000 are shown divided by 1000 as a float, e.g. 45000 becomes 45.0
            // passed to the format; exactly 1000 or less is formatted as the raw integer.
            if (speed > 1000) {
                mViewBind?.tvSpeed?.text = String.format(Locale.US, StringDecoder.decode("", ""), speed / 1000.0f)
                mViewBind?.tvSpeedUnit?.text = String.format(Locale.US, StringDecoder.decode("", ""), speed / 1000.0f) + StringDecoder.decode("", "")
            } else {
                mViewBind?.tvSpeed?.text = String.format(Locale.US, StringDecoder.decode("", ""), speed)
                mViewBind?.tvSpeedUnit?.text = String.format(Locale.US, StringDecoder.decode("", ""), speed) + StringDecoder.decode("", "")
            }
            // A random 20 to 30 percent of speed, multiplied before dividing to keep integer
            // precision: speed 45000 with 25 gives 11250, shown as 11.25 via the first branch; 30
            // * 60000 still fits in an Int.
            val averageSpeed = NumberUtils.randomInt(20, 30) * speed / 100
            if (averageSpeed > 1000) {
                mViewBind?.tvAvgSpeed?.text = String.format(Locale.US, StringDecoder.decode("", ""), averageSpeed / 1000.0f)
            } else {
                mViewBind?.tvAvgSpeed?.text = String.format(Locale.US, StringDecoder.decode("", ""), averageSpeed)
            }
            // Animates from the last completed angle to the angle for speed on a 90000 full-scale
            // dial over one second.
            rotateNeedle(currentAngle, toNeedleAngle(speed, 90000), 1000L)
        }
    }

    private fun rotateNeedle(fromAngle: Int, toAngle: Int, durationMs: Long) {
        // Returns without animating when the binding or needle view is absent.
        val needleView = mViewBind?.ivNeedle ?: return
        // Pivot is the needle's horizontal centre at its bottom edge, so it swings like a gauge
        // hand; before layout width and height are zero and the pivot falls at the top-left
        // corner.
        val animation = RotateAnimation(
                fromAngle.toFloat(), toAngle.toFloat(),
                (needleView.width / 2).toFloat(), needleView.height.toFloat()
        )
        animation.duration = durationMs
        // fillAfter keeps the needle at the end angle instead of snapping back when the animation
        // finishes.
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Because this runs only at the end, a rotation started before the previous one
                // finishes begins from the older angle.
                currentAngle = toAngle
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        needleView.startAnimation(animation)
    }

    /**
     * Maps speed linearly onto -120 to 120 degrees, clamping speeds above maxSpeed: 0 gives -120,
     * 45000 of 90000 gives 240 * 45000 / 90000 - 120 = 0, and 100000 gives 120.
     */
    private fun toNeedleAngle(speed: Int, maxSpeed: Int): Int {
        val ratio = if (speed > maxSpeed) maxSpeed else speed
        val angle = 240 * ratio / maxSpeed - 120
        return angle
    }

    private fun setupBars() {
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, false)
    }

    private fun releaseOnStop() {
        // hasFinished makes the cleanup run at most once, and only when onStop comes from the
        // activity finishing rather than being backgrounded.
        if (hasFinished) {
            return
        }
        if (this.isFinishing) {
            dismissLoading2()
            loadingDialog = null
            hasFinished = true
        }
    }


    private fun dismissLoading2() {
        loadingDialog?.dismiss()
    }

    /**
     * Each of the four ad flags below returns true, so every ad hook the base class queries is
     * enabled for this screen.
     */
    override fun isPreShowResultInteractionAd(): Boolean {
        return true
    }

    override fun isShowResultInteractionAd(): Boolean {
        return true
    }

    override fun isShowNativeAd(): Boolean {
        return true
    }

    override fun isShowScanInteractionAd(): Boolean {
        return true
    }
}

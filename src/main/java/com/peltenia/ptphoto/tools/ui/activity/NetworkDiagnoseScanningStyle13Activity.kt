/*
 * Runs an animated five-step network diagnosis screen and passes its findings to a result screen.
 * initView fills a RecyclerView with step items and starts a PAG animation. The animation's start
 * callback begins a chain of timed ValueAnimators that mark each item in progress and then done,
 * and its flush callback mirrors the animation progress as a percentage. startSpeedTest is handed
 * to ThreadUtils.OO0oO; it resets a CacheFileManager and pings a host, and the ping result
 * rewrites the latency and stability items and the shared networkDiagnoseResultBean. When next()
 * runs, it fills the remaining fields of that bean and launches
 * NetworkDiagnoseStyle13ResultDetailActivity with it.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.cache.CacheFileManager
import com.peltenia.ptphoto.cache.NetSpeedTestListener
import com.peltenia.ptphoto.databinding.ToolsActivityNetworkDiagnoseStyle13TestingLayoutBinding
import com.peltenia.ptphoto.tools.adapter.NetworkDiagnose3TestingAdapter
import com.peltenia.ptphoto.tools.bean.NetworkDiagnose3Bean
import com.peltenia.ptphoto.tools.bean.NetworkDiagnoseResultBean
import com.peltenia.ptphoto.tools.utils.PingRunner
import com.peltenia.ptphoto.tools.utils.ToolCodes
import com.peltenia.ptphoto.tools.utils.NetworkSignalUtils
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.StringDecoder

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class NetworkDiagnoseScanningStyle13Activity :
    BaseCleanActivity<BaseViewModel, ToolsActivityNetworkDiagnoseStyle13TestingLayoutBinding>(),
    WakeSplashActivity {

    /**
     * Holds the current CacheFileManager. startSpeedTest disposes any previous one before
     * replacing it, and onDestroy disposes the last one, so at most one created here is live at a
     * time.
     */
    private var mNetSpeedTestPresenter: CacheFileManager? = null
    /**
     * Step items in scan order. buildItems clears and refills this same object, since it is never
     * reassigned, and runNextScanStep relies on this order when it reads neighbours by index.
     */
    private var dataList = mutableListOf<NetworkDiagnose3Bean>()
    /**
     * Position of the item being animated. runNextScanStep reads it, the animator's end listener
     * increments it, and once it reaches dataList.size the scan is finished.
     */
    private var currentIndex = 0

    //当前下载的网速
    private var downloadSpeed: String? = ""

    /**
     * Latency grade from the last successful ping, from 4 for the lowest average round trip down
     * to 1. It stays 1 if the ping fails, and that value goes into the result bean.
     */
    private var checkIndex = 1;
    /**
     * Created on first access in setupRecyclerView with the dataList object. Later content changes
     * reach the list through notifyItemChanged or notifyDataSetChanged.
     */
    private val adapter: NetworkDiagnose3TestingAdapter by lazy {
        NetworkDiagnose3TestingAdapter(
            dataList
        )
    }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Accumulates the results. updateResults writes latency, stability and checkIndex, and next()
     * adds type, connectivity, signal and speed before sending the bean as an extra.
     */
    private val networkDiagnoseResultBean by lazy {
        NetworkDiagnoseResultBean()
    }

    override fun getCleanType(): Int {
        return ToolCodes.diagnoseId
    }

    companion object {
        private val TAG = StringDecoder.decode("", "")

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers that are not an Activity, such as an application
         * context, start this screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, NetworkDiagnoseScanningStyle13Activity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * setupRecyclerView runs first so the adapter is attached before setupScanAnimation fills
     * dataList and starts the step chain that calls notifyItemChanged.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupRecyclerView()
        setupScanAnimation()
        setupStatusBar()
        mViewBind.closeButton.setOnClickListener { onCloseClick(it) }

        // Builds a one-entry property object and passes it with an event name to the thinkingdata
        // analytics call.
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }


    /**
     * 开始扫描动画
     */
    private fun setupScanAnimation() {
        // buildItems must run before play(), because onAnimationStart starts reading dataList by
        // index.
        buildItems()
        mViewBind?.pagAnimView?.let { pagaView ->
            pagaView.composition = PAGFile.Load(assets, StringDecoder.decode("", ""))
            u3bfOu3bfu39f0.ΟoΟΟo(
                TAG,
                StringDecoder.decode("", "") + pagaView.composition.duration()
            )
            // On each PAG frame flush, the progress fraction becomes a whole percent; for example,
            // progress 0.537 gives 53 because toInt truncates.
            pagaView.addPAGFlushListener {
                val percent = (pagaView.progress * 100).toInt()
                mViewBind?.percentText?.text = percent.toString()
            }
            pagaView.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationCancel(p0: PAGView) {
                }

                override fun onAnimationEnd(p0: PAGView) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                }

                override fun onAnimationRepeat(p0: PAGView) {
                }

                // The step chain starts from the animation's start callback, so item timing begins
                // together with the visible animation.
                override fun onAnimationStart(p0: PAGView) {
                    runNextScanStep()
                }

                override fun onAnimationUpdate(p0: PAGView) {
                }

            })
            pagaView.play()
        }
        // startSpeedTest is passed to ThreadUtils.OO0oO together with 1000, and onScanStart is
        // called right after, on this thread.
        com.blankj.utilcode.util.ThreadUtils.OO0oO({ startSpeedTest() }, 1000)
        onScanStart()
    }

    private fun startSpeedTest() {
        // Disposing any earlier manager before creating a new one keeps a repeated call from
        // leaving two alive.
        mNetSpeedTestPresenter?.dispose()
        mNetSpeedTestPresenter = CacheFileManager(object : NetSpeedTestListener {

            }
        )
        val cacheKey = StringDecoder.decode("", "")
        mNetSpeedTestPresenter?.deleteCacheFile(cacheKey)
        // The ping does not wait on the manager; only its own callbacks feed updateResults.
        startPing()
    }


    private fun setupRecyclerView() {
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
        mViewBind?.recyclerView?.apply {
            layoutManager = this@NetworkDiagnoseScanningStyle13Activity.layoutManager
            adapter = this@NetworkDiagnoseScanningStyle13Activity.adapter
            // A zero change duration makes the frequent notifyItemChanged updates during the scan
            // apply without the default change animation.
            getItemAnimator()?.setChangeDuration(0);
        }
        mViewBind?.cancelButton?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Advances the scan one item at a time. It marks dataList[currentIndex] in progress, runs a
     * ValueAnimator for that item's waitTime, and on end marks it done, increments currentIndex
     * and calls itself again. Past the last item it calls onScanFinish. With five items at 1200 ms
     * each, the chain takes about 6000 ms, and the isFinishing guard stops it once the activity is
     * closing.
     */
    private fun runNextScanStep() {
        if (isFinishing) {
            return;
        }
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + currentIndex)
        if (dataList.size > currentIndex) {
            val currentItem = dataList[currentIndex]
            currentItem.curState = NetworkDiagnose3Bean.SCAN_STATE_ING
            adapter.notifyItemChanged(currentIndex)
            // The animator runs from the previous item's percentage to this one's, for example
            // from 40 to 60 for the third item, or from 0 for the first.
            val animator = ValueAnimator.ofFloat(
                if (currentIndex == 0) {
                    0f
                } else {
                    dataList[currentIndex - 1].percentage
                }, currentItem.percentage
            )
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentItem.curState = NetworkDiagnose3Bean.SCAN_STATE_END
                    // currentIndex is read here before it is incremented, so the update targets
                    // the item that just finished.
                    adapter.notifyItemChanged(currentIndex)
                    currentIndex++
                    runNextScanStep()
                }
            })
            animator.duration = currentItem.waitTime
            animator.start()
        } else {
            //都执行完了
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
            // Reached when currentIndex equals dataList.size, and at once if dataList is empty.
            onScanFinish()
        }
    }

    /**
     * 开始ping百度
     */
    private fun startPing() {
        // The host comes from a string resource. Latency and stability start from decoded
        // defaults, and onFailed passes them unchanged together with the field checkIndex.
        val ip = resources.getString(R.string.domain_baidu_ping)
        var networkLatency = StringDecoder.decode("", "")
        var networkStability = StringDecoder.decode("", "")
        PingRunner.ping(ip, object : PingRunner.PingCallback {
            override fun onFailed(msg: String?) {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                updateResults(networkLatency, checkIndex, networkStability)
            }

            override fun onSuccess(rs: PingRunner.PingResult) {
                // The average is truncated before grading: 60.9 becomes 60 and grades 4, while 0,
                // a negative value or anything above 120 falls to grade 1.
                val avg = rs.avg.toInt()
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + avg
                )
                // The ranges are 1..60 for grade 4, 61..90 for 3, 91..120 for 2 and anything else
                // for 1; for example, an average of 75 sets checkIndex to 3.
                when (avg) {
                    in 1..60 -> {
                        networkLatency = StringDecoder.decode("", "")
                        checkIndex = 4
                    }

                    in 61..90 -> {
                        networkLatency = StringDecoder.decode("", "")
                        checkIndex = 3
                    }

                    in 91..120 -> {
                        networkLatency = StringDecoder.decode("", "")
                        checkIndex = 2
                    }

                    else -> {
                        networkLatency = StringDecoder.decode("", "")
                        checkIndex = 1
                    }
                }
                // Spread relative to the mean: max 80, min 40 and avg 60 give 40/60 ≈ 0.67, which
                // lands in the second band. If avg is 0 the division yields an infinite or NaN
                // value, every comparison fails and the else branch is taken.
                val fluctuationRate = (rs.max - rs.min) / rs.avg.toFloat()
                //网络稳定性
                when {
                    fluctuationRate < 0.5f -> {
                        networkStability = StringDecoder.decode("", "")
                    }

                    fluctuationRate < 1.0f -> {
                        networkStability = StringDecoder.decode("", "")
                    }

                    fluctuationRate < 2.0f -> {
                        networkStability = StringDecoder.decode("", "")
                    }

                    else -> {
                        networkStability = StringDecoder.decode("", "")
                    }
                }
                updateResults(networkLatency, checkIndex, networkStability)
            }

            override fun onLatency(latency: Float) {

            }
        })
    }

    /**
     * Writes the ping results into the first latency item and the first stability item found by
     * funType, redraws the whole list, and copies the same values into the result bean. A missing
     * item is skipped by the safe call. The checkIndex parameter shadows the field of the same
     * name.
     */
    private fun updateResults(
        networkLatency: String,
        checkIndex: Int,
        networkStability: String
    ) {
        dataList.firstOrNull { it.funType == NetworkDiagnose3Bean.FUN_TYPE_NETWORK_LATENCY }?.copy = networkLatency
        dataList.firstOrNull { it.funType == NetworkDiagnose3Bean.FUN_TYPE_NETWORK_STABILITY }?.copy = networkStability
        // The whole list is refreshed because the positions of the two changed items are not
        // tracked here.
        adapter.notifyDataSetChanged()
        networkDiagnoseResultBean.networkLatency = networkLatency
        networkDiagnoseResultBean.networkStability = networkStability
        networkDiagnoseResultBean.checkIndex = checkIndex
    }


    private fun setupStatusBar() {
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, false)
    }


    /**
     * 获取当前的网络连接状态
     */
    private fun getCurrentNetworkStatus(): String {
        // Returns one of two decoded strings depending on NetworkUtils.οOοοO(). buildItems uses it
        // for the connectivity item, and next() calls it again for the result bean.
        return if (com.blankj.utilcode.util.NetworkUtils.οOοοO()) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
    }

    //测速步骤
    private fun buildItems() {
        // Clearing first keeps a second call from appending duplicate steps.
        dataList.clear()
        // Only this first item starts in SCAN_STATE_ING; the others start READY, and
        // runNextScanStep moves each one forward in turn.
        dataList.add(
            NetworkDiagnose3Bean(
                NetworkDiagnose3Bean.FUN_TYPE_NETWORK_TYPE,
                StringDecoder.decode("", ""),
                getNetworkType(),
                NetworkDiagnose3Bean.SCAN_STATE_ING,
                R.drawable.tools_img_network_diagnose3_network_type_seleted,
                R.drawable.tools_img_network_diagnose3_network_type_normal,
                StringDecoder.decode("", "")
            )
        )
        dataList.add(
            NetworkDiagnose3Bean(
                NetworkDiagnose3Bean.FUN_TYPE_SIGNAL_INTENSITY,
                StringDecoder.decode("", ""),
                getSignalIntensity(),
                NetworkDiagnose3Bean.SCAN_STATE_READY,
                R.drawable.tools_img_network_diagnose3_signal_intensity_seleted,
                R.drawable.tools_img_network_diagnose3_signal_intensity_normal,
                StringDecoder.decode("", "")
            )
        )
        dataList.add(
            NetworkDiagnose3Bean(
                NetworkDiagnose3Bean.FUN_TYPE_NETWORK_CONNECTIVITY,
                StringDecoder.decode("", ""),
                getCurrentNetworkStatus(),
                NetworkDiagnose3Bean.SCAN_STATE_READY,
                R.drawable.tools_img_network_diagnose3_network_connectivity_seleted,
                R.drawable.tools_img_network_diagnose3_network_connectivity_normal,
                StringDecoder.decode("", "")
            )
        )
        dataList.add(
            NetworkDiagnose3Bean(
                NetworkDiagnose3Bean.FUN_TYPE_NETWORK_LATENCY,
                StringDecoder.decode("", ""),
                getNetworkLatency(),
                NetworkDiagnose3Bean.SCAN_STATE_READY,
                R.drawable.tools_img_network_diagnose3_network_latency_seleted,
                R.drawable.tools_img_network_diagnose3_network_latency_normal,
                StringDecoder.decode("", "")
            )
        )
        dataList.add(
            NetworkDiagnose3Bean(
                NetworkDiagnose3Bean.FUN_TYPE_NETWORK_STABILITY,
                StringDecoder.decode("", ""),
                getNetworkStability(),
                NetworkDiagnose3Bean.SCAN_STATE_READY,
                R.drawable.tools_img_network_diagnose3_network_stability_seleted,
                R.drawable.tools_img_network_diagnose3_network_stability_normal,
                StringDecoder.decode("", "")
            )
        )
        // step is 100 divided by the item count, so five items give 20 and percentages of 20, 40,
        // 60, 80 and 100. Every item waits 1200 ms.
        val step = 100 / dataList.size.toFloat()
        var percentage = step
        dataList.forEach {
            it.waitTime = 1200
            it.percentage = percentage
            percentage += step
        }
    }

    /**
     * 获取网络类型
     */
    private fun getNetworkType(): String {
        // When οOοοO() is false, one fixed string is returned. When it is true, oOΟoo() chooses
        // between NetworkSignalUtils.getWifiNetworkType() and another string.
        return if (com.blankj.utilcode.util.NetworkUtils.οOοοO()) {
            if (com.blankj.utilcode.util.NetworkUtils.oOΟoo()) {
                NetworkSignalUtils.getWifiNetworkType()
            } else {
                StringDecoder.decode("", "")
            }
        } else {
            StringDecoder.decode("", "")
        }
    }

    /**
     * 获取信号强度
     */
    private fun getSignalIntensity(): String {
        // The Wi-Fi RSSI level is computed before the connectivity check. Levels 1 to 4 each map
        // to their own string, and any other level maps to a default.
        val wifiSignalLevel =
            NetworkSignalUtils.rssiToLevel(NetworkSignalUtils.getWifiRssi(this.applicationContext))
        return if (com.blankj.utilcode.util.NetworkUtils.οOοοO()) {
            when (wifiSignalLevel) {
                1 -> {
                    StringDecoder.decode("", "")
                }

                2 -> {
                    StringDecoder.decode("", "")
                }

                3 -> {
                    StringDecoder.decode("", "")
                }

                4 -> {
                    StringDecoder.decode("", "")
                }

                else -> {
                    StringDecoder.decode("", "")
                }
            }

        } else {
            StringDecoder.decode("", "")
        }
    }

    /**
     * 网络延时
     */
    private fun getNetworkLatency(): String {
        // When οOοοO() is true, the initial latency text is picked at random between two strings.
        // updateResults overwrites the latency item once the ping callback fires.
        return if (com.blankj.utilcode.util.NetworkUtils.οOοοO()) {
            val randomLatencyIndex = NumberUtils.randomInt(1, 2)
            if (randomLatencyIndex == 1) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        } else {
            StringDecoder.decode("", "")
        }
    }

    /**
     * 网络稳定性
     */
    private fun getNetworkStability(): String {
        // Same random pick as getNetworkLatency, for the stability item; updateResults later
        // replaces it with the ping-based value.
        return if (com.blankj.utilcode.util.NetworkUtils.οOοοO()) {
            val networkStabilityRandomIndex = NumberUtils.randomInt(1, 2)
            if (networkStabilityRandomIndex == 1) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        } else {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Each of these three overrides returns true with no condition.
     */
    override fun isPreShowResultInteractionAd(): Boolean {
        return true;
    }

    override fun isShowScanInteractionAd(): Boolean {
        return true;
    }

    override fun isShowResultInteractionAd(): Boolean {
        return true;
    }

    /**
     * Runs after super.next(). Type, connectivity and signal are read again at this moment instead
     * of being taken from the list items, and a null downloadSpeed becomes an empty string. The
     * bean goes to the result screen as an extra, and setFinishWhenPause is called after
     * startActivity.
     */
    override fun next() {
        super.next()
        networkDiagnoseResultBean.networkType = getNetworkType()
        networkDiagnoseResultBean.networkConnectivity = getCurrentNetworkStatus()
        val signalIntensity = getSignalIntensity()
        networkDiagnoseResultBean.signalIntensity = signalIntensity
        networkDiagnoseResultBean.currentNetworkSpeed = downloadSpeed ?: ""
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + networkDiagnoseResultBean)
        val resultIntent  = Intent(this, NetworkDiagnoseStyle13ResultDetailActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra(StringDecoder.decode("", ""), networkDiagnoseResultBean)
        startActivity(resultIntent);
        setFinishWhenPause()
    }

    /**
     * Close and cancel both send an event with two properties through the analytics call and then
     * call finish().
     */
    private fun onCloseClick(v: View) {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        finish()
    }

    private fun onCancelClick(it: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""))
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        finish()
    }

    /**
     * Releases the manager and stops the PAG view only if it is still playing; the isFinishing
     * check in runNextScanStep ends any pending step chain.
     */
    override fun onDestroy() {
        super.onDestroy()
        mNetSpeedTestPresenter?.dispose()
        mViewBind?.pagAnimView?.apply {
            if (this.isPlaying) {
                stop()
                clearAnimation()
            }
        }
    }
}

/*
 * Runs a three-stage scan, review and clean screen for one clean type, then opens the result
 * screen. start() launches it with the type as an int extra; onCreate reads that type in initData,
 * then initViews builds the three stage views and adds each to its container. Every assignment to
 * flowStatus re-runs switchFlowUi, which shows one stage's container and hooks that stage's finish
 * listener to set the next status. The flow goes from scanning to scanned to cleaning and ends in
 * next(); the stage views are released in onDestroy.
 */
package com.peltenia.ptphoto.tools.ui.activity

import mineViewModel.view.ScannedView
import mineViewModel.view.CleaningView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.cache.ScanningView
import com.peltenia.ptphoto.cache.StyleHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ActivityCommonCleanStyle18Binding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.tools.ui.view.CommonStyle18CleaningView
import com.peltenia.ptphoto.tools.ui.view.CommonStyle18ScannedViewSecurityProtection
import com.peltenia.ptphoto.tools.ui.view.CommonStyle18ScanningView
import com.peltenia.ptphoto.tools.utils.ToolCodes

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.gone

import org.json.JSONObject

/**
 *  样式 18 的扫描清理界面
 */
class CommonCleanActivityStyle18 : BaseCleanActivity<BaseViewModel, ActivityCommonCleanStyle18Binding>(),
    WakeSplashActivity {
    companion object {
        private var TAG = CommonCleanActivityStyle18::class.java.simpleName
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context such as the application
         * context; the clean type travels as an int extra that initData reads back.
         */
        fun start(context: Context, cleanType: Int) {
            val intent = Intent(context, CommonCleanActivityStyle18::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), cleanType)
            context.startActivity(intent)
        }

        const val SCANNING_TOTAL_TIME = 6000L
        /**
         * These are flowStatus values, and the flow visits them as 0, 2, 1 rather than in numeric
         * order.
         */
        const val STATUS_SCAN_ING = 0// 正在扫描手机
        const val STATUS_CLEAN_ING = 1// 正在清理
        const val STATUS_SCAN_END = 2 // 扫描结束

    }

    /**
     * Stays 0 until initData reads the extra; getCleanType, initViews and next all depend on it.
     */
    var mCleanType = 0
    /**
     * The stage views are held through their interfaces and stay null until initViews creates
     * them.
     */
    var scannedView: ScannedView? = null
    var cleaningView: CleaningView? = null
    var scanningView: ScanningView? = null
    /**
     * The starting value -1 matches no branch in switchFlowUi, so no container changes until
     * initViews sets STATUS_SCAN_ING. The setter runs on every assignment, even of the same value,
     * and registers the listeners again.
     */
    var flowStatus = -1
        set(value) {
            field = value
            switchFlowUi(field)
        }

    /**
     * Returns the scanning stage view; both branches build a CommonStyle18ScanningView bound to
     * this activity.
     */
    private fun createScanningView(cleanType: Int): ScanningView =
        if (cleanType == ToolCodes.navigator.altStyleCleanId) {
            CommonStyle18ScanningView(this)
        } else {
            CommonStyle18ScanningView(this)
        }

    private fun createCleaningView(cleanType: Int): CleaningView =
        if (cleanType == ToolCodes.navigator.altStyleCleanId) {
            CommonStyle18CleaningView(this)
        } else {
            CommonStyle18CleaningView(this)
        }

    private fun createScannedView(cleanType: Int): ScannedView =
        if (cleanType == ToolCodes.navigator.altStyleCleanId) {
            CommonStyle18ScannedViewSecurityProtection(this)
        } else {
            CommonStyle18ScannedViewSecurityProtection(this)
        }

    // 状态更新
    private fun switchFlowUi(status: Int) {
        // Logs the new status before switching.
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + status)
        when (status) {
            STATUS_SCAN_ING -> {

                mViewBind.scanningContainer?.apply {
                    visible()

                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + status)
                    // When scanning finishes, the flow moves to STATUS_SCAN_END. The listener only
                    // attaches if initViews has already created scanningView.
                    scanningView?.setOnFinishListener {
                        flowStatus = STATUS_SCAN_END
                    }
                }
                // Each time scanning starts, a one-property JSONObject is sent with an event name
                // through the analytics call.
                val par = JSONObject()
                par.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), par)

                mViewBind.scannedContainer?.apply {
                    gone()
                }
                mViewBind.cleaningContainer?.apply {
                    gone()
                }
            }

            STATUS_SCAN_END -> {
                // In the scanned stage, the finish listener moves the flow on to STATUS_CLEAN_ING.
                mViewBind.scannedContainer?.apply {
                    visible()
                    scannedView?.setOnFinishListener {
                        flowStatus = STATUS_CLEAN_ING
                    }
                }
                mViewBind.scanningContainer?.apply {
                    gone()
                }
                mViewBind.cleaningContainer?.apply {
                    gone()
                }
            }

            // The cleaning stage keeps the scanned container visible and calls stop() on
            // scannedView. When cleaning finishes, the flow leaves the status values and calls
            // next().
            STATUS_CLEAN_ING -> {
                mViewBind.cleaningContainer?.apply {
                    visible()
                    cleaningView?.setOnFinishListener {
                        next()
                    }
                }
                mViewBind.scannedContainer?.apply {
                    visible()
                    scannedView?.stop()
                }
                mViewBind.scanningContainer?.apply {
                    gone()
                }
            }
        }
    }

    private fun initData() {

        // Falls back to 0 when the extra is absent.
        mCleanType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // The secondary clean type gets its own title and an analytics event; every other type
        // gets the other title and no event.
        if (mCleanType == ToolCodes.navigator.cleanIdSecondary) {
            mViewBind.titleView.setText(StringDecoder.decode("", ""))
            val par = JSONObject()
            par.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), par)
        } else {
            mViewBind.titleView.setText(StringDecoder.decode("", ""))
        }
        mViewBind.bgShapeView?.apply {
            // The colour array needs at least two entries, because its first two are passed to the
            // shape builder.
            val color = StyleHelper.getDefaultColors(mCleanType)
            val builder = shapeDrawableBuilder
            builder.oοO00(
                color[0],
                color[1]
            )
            builder.O0Oοο()
        }
        // Back sends an event and closes without calling next(), so no timestamp is saved for an
        // unfinished flow.
        mViewBind.backView.setOnClickListener {
            val par = JSONObject()
            par.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            par.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), par)
            finish()
        }
        onScanStart()
    }

    override fun getCleanType(): Int {
        return mCleanType
    }

    /**
     * This screen always asks for the scan interaction ad.
     */
    override fun isShowScanInteractionAd() = true

    private fun initViews() {

        // Runs after initData, so mCleanType already holds the type from the intent.
        scanningView = createScanningView(mCleanType)
        if (scanningView is View) {
            // In addView, -1 for width and height is MATCH_PARENT, so the view fills its
            // container. The is View check skips implementations that are not Views.
            mViewBind.scanningContainer.addView(scanningView as View, -1, -1)
        }
        scannedView = createScannedView(mCleanType)
        if (scannedView is View) {
            mViewBind.scannedContainer.addView(scannedView as View, -1, -1)
        }
        cleaningView = createCleaningView(mCleanType)

        if (cleaningView is View) {
            mViewBind.cleaningContainer.addView(cleaningView as View, -1, -1)
        }

        // The scan views take the type through setType; the cleaning view takes it through
        // applyCleanType.
        scanningView?.setType(mCleanType)
        scannedView?.setType(mCleanType)
        cleaningView?.applyCleanType(mCleanType)

        // This must come after all three views exist, because switchFlowUi attaches its listeners
        // through these nullable fields.
        flowStatus = STATUS_SCAN_ING
        onScanStart()
    }

    // 跳转到结果页
    override fun next() {
        // Passes the current title text and two more extras, chosen by clean type, to the result
        // screen.
        val intent = Intent(this, CommonStyle18ResultCleanActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), mViewBind.titleView.text)
        if(mCleanType == ToolCodes.navigator.cleanIdSecondary){
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }else{
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        startActivity(intent)
        // Records a timestamp for this clean type, and only when the flow completes.
        KvCache.Prefs.saveTimestamp(mCleanType)

        // Finishing here removes this screen from the back stack, so back from the result screen
        // does not return to it.
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        // initData must run before initViews, since the views are built and typed from mCleanType.
        initData()
        initViews()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each stage view is released; any that is still null is skipped.
        scannedView?.release()
        scanningView?.release()
        cleaningView?.release()
    }

}

/*
 * Shows a full-screen, non-cancelable result dialog for a reward amount and records analytics
 * around it. The caller passes the amount and a showType, where 1, 2 and 3 select type-specific
 * events. show() tracks a general show event and, one second later, sets the application's
 * homePress for that type. onCreate inflates the layout, then initAttr configures the window
 * before initView fills the texts and wires the close button. Closing logs events, reports
 * attribution, dismisses, and opens LotteryResultInterludedDialog when a stored integer equals 1.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

@SuppressLint("ResourceAsColor")
@Suppress("EXPERIMENTAL_API_USAGE")
class LotteryResultDialog(
    context: Context,
    val amount: Double,
    val showType: Int
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * 初始化属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        // The !! throws if the dialog has no window, so this must run from onCreate after
        // setContentView, as it does here.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //隐藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside taps cannot close the dialog, so the close icon is its only
        // in-dialog exit and the path that logs the close events.
        setCancelable(false)
        setCanceledOnTouchOutside(
            false
        )
        // MATCH_PARENT on both sides, together with the NO_LIMITS and IN_SCREEN flags below, lets
        // the dialog cover the whole display, including the system bar areas.
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * 初始化界面
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvBuns = findViewById<TextView>(R.id.tv_ingots_number)
        val tvAmount = findViewById<TextView>(R.id.tv_amount)

        // The raw amount string, for example "2500.0", goes through formatSignificant and gets a
        // leading plus sign.
        tvBuns.text = "+${TextFormatter.formatSignificant(amount.toString())}"
        // The amount is divided by 10000 before formatting, so 2500.0 becomes 0.25, which goes
        // through formatDecimal and then formatSignificant behind an equals sign.
        tvAmount.text = "=${TextFormatter.formatSignificant(TextFormatter.formatDecimal(amount / 10000.0))}"

        //关闭
        setOnclickNoRepeat(ivClose) {
            // A showType outside 1..3 logs no type-specific event, but LOTTERY_CLOSE and the
            // attribution report still fire.
            when (showType) {
                1 -> {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_SHOW_1)
                }
                2 -> {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_SHOW_2)
                }
                3 -> {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_SHOW_3)
                }
            }
            AppStatsUtil.trackEvent(EventKeys.LOTTERY_CLOSE)
            AttributionReporter.reportEvent(context, 4)
            // This dialog is dismissed before the follow-up dialog is built on the same context.
            this.dismiss()
            // A missing key reads as 0, so the follow-up animation shows only when the stored
            // value is exactly 1.
            if (KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                LotteryResultInterludedDialog(context).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_result)
        initAttr()
        initView()
    }

    override fun show() {
        // The delayed block is not tied to the dialog's lifetime, so homePress changes one second
        // after show() even if the dialog was closed in the meantime.
        Handler().postDelayed({
            if (showType == 1) {
                YoYoApplication.instance().homePress = HomePress.Low_Gift_Yuan_Bao_result_1
                AppStatsUtil.trackEvent(EventKeys.LOTTERY_HOME_1)
            } else if (showType == 2) {
                YoYoApplication.instance().homePress = HomePress.Low_Gift_Yuan_Bao_result_2
                AppStatsUtil.trackEvent(EventKeys.LOTTERY_HOME_2)
            } else if (showType == 3) {
                YoYoApplication.instance().homePress = HomePress.Low_Gift_Yuan_Bao_result_3
                AppStatsUtil.trackEvent(EventKeys.LOTTERY_HOME_3)
            }
        }, 1000)
        // On the first show super.show() runs onCreate, so the views exist before LOTTERY_SHOW is
        // tracked.
        super.show()
        AppStatsUtil.trackEvent(EventKeys.LOTTERY_SHOW)
    }
}

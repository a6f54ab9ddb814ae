/*
 * Shows a full-screen dialog that the user cannot cancel. It displays a red-bag amount and its
 * doubled value, then reports the outcome through RewardCallback. onCreate sets the window feature
 * and content. initAttr then sizes the window, and initViewAndData binds views, fills the amount
 * texts, wires three click handlers and may start a countdown. The click handlers and the
 * countdown share isClick, which every click sets, so a countdown that finishes afterwards calls
 * back no second time.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * mRedBag and mYuanBao are read only in initViewAndData; mCallBack is invoked by the click
 * handlers and by the countdown's onFinish.
 */
class DoubleRewardDialog(context: Context, private val mRedBag: Double, private val mYuanBao: Int,private val mCallBack:RewardCallback) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * Holds the running countdown so that dialogCountDown can cancel an earlier one before it
     * starts another.
     */
    private var autoDoubleJob: Job? = null

    private var isClick = false // 点击后倒计时结束不再回调

    /**
     * Kept as a field, unlike the other views, because the countdown's onTick lambda writes to it;
     * it stays null until initViewAndData assigns it.
     */
    private var tv_double_reward:TextView? = null


    /**
     * The caller implements this; each click handler calls one of these methods, and the
     * countdown's onFinish may call onSkipReward.
     */
    interface RewardCallback{
        fun onDoubleReward()
        fun onSkipReward()
    }

    /**
     * Adds nothing beyond super.dismiss; the click handlers and the countdown both close the
     * dialog through it.
     */
    override fun dismiss() {

        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_double_reward)
        initAttr()
        initViewAndData()
    }

    //全屏、不可取消的窗口属性
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow: Window = window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Back presses and outside touches are disabled, so the dialog closes only through the
        // click handlers or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val attr = dialogWindow.attributes
        // MATCH_PARENT on both axes, together with FLAG_FULLSCREEN, makes the dialog cover the
        // whole screen instead of using the theme's size.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = attr

        // The comparison is strict, so API 21 itself skips these flags, which let the window lay
        // out beyond the usual screen insets.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        var iv_close: ImageView = findViewById(R.id.iv_close)
        var tv_yuanbao: TextView = findViewById(R.id.tv_yuanbao)
        var tv_redbag: TextView = findViewById(R.id.tv_redbag)
        val tvGet: TextView = findViewById(R.id.tv_get)
        val rlDouble: RelativeLayout = findViewById(R.id.rl_double)
        val rlYb: ShapeRelativeLayout = findViewById(R.id.rl_yb)
        val tv_current_reward: TextView = findViewById(R.id.tv_current_reward)
        val tv_current_double_reward: TextView = findViewById(R.id.tv_current_double_reward)
        tv_double_reward = findViewById(R.id.tv_double_reward)

        // Assigning flags replaces every paint flag, anti-aliasing included, which is why the next
        // line sets it again.
        tvGet.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvGet.paint.isAntiAlias = true //抗锯齿
        tv_yuanbao.text = "+$mYuanBao"
        tv_redbag.text = ""+TextFormatter.formatFloor(mRedBag)

        // Appends a decoded prefix and the formatted amount, then colors them with setSpans using
        // a decoded color string; oΟοOΟ produces the text for tv_current_reward.
        var spanUtils = SpanUtils().ΟΟoΟ0(StringDecoder.decode("", ""))
            .ΟΟoΟ0(TextFormatter.formatFloor(mRedBag)+"").setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
        tv_current_reward.text = spanUtils.oΟοOΟ()

        // Same as above, except the amount is doubled before formatting; for example, mRedBag 1.25
        // reaches formatFloor as 2.5.
        var spanUtils4 = SpanUtils().ΟΟoΟ0(StringDecoder.decode("", ""))
            .ΟΟoΟ0(TextFormatter.formatFloor(mRedBag*2)+"").setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
        tv_current_double_reward.text = spanUtils4.oΟοOΟ()

        // The pulse keeps running until a click handler calls stopAnimation on rlDouble.
        ViewAnimations.pulse(rlDouble)

        setOnclickNoRepeat(iv_close) {
            // Each handler builds the same three-entry map from cached values and a decoded
            // constant and passes it to the thinkingdata call. It sets isClick before the callback
            // so that a pending countdown cannot call back as well.
            val maps = JSONObject()
            maps.put(StringDecoder.decode("", ""),KvCache.getString(StringDecoder.decode("", ""),""))
            maps.put(StringDecoder.decode("", ""),""+ KvCache.getIntWithDefault(StringDecoder.decode("", ""),0))
            maps.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),maps)
            isClick = true
            mCallBack.onDoubleReward()
            AppStatsUtil.trackEvent(EventKeys.DOUBLE_DIALOG_CLOSE)
            ViewAnimations.stopAnimation(rlDouble)
            SoundManager.playSound(4)
            dismiss()
        }

        // Differs from the other two handlers only in calling onSkipReward and tracking
        // DOUBLE_DIALOG_DOUBLE.
        setOnclickNoRepeat(rlDouble) {
            val maps = JSONObject()
            maps.put(StringDecoder.decode("", ""),KvCache.getString(StringDecoder.decode("", ""),""))
            maps.put(StringDecoder.decode("", ""),""+ KvCache.getIntWithDefault(StringDecoder.decode("", ""),0))
            maps.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),maps)
            isClick = true
            mCallBack.onSkipReward()
            AppStatsUtil.trackEvent(EventKeys.DOUBLE_DIALOG_DOUBLE)
            ViewAnimations.stopAnimation(rlDouble)
            SoundManager.playSound(4)
            dismiss()
        }

        // Behaves exactly like the iv_close handler.
        setOnclickNoRepeat(tvGet) {
            val maps = JSONObject()
            maps.put(StringDecoder.decode("", ""),KvCache.getString(StringDecoder.decode("", ""),""))
            maps.put(StringDecoder.decode("", ""),""+ KvCache.getIntWithDefault(StringDecoder.decode("", ""),0))
            maps.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),maps)
            isClick = true
            mCallBack.onDoubleReward()
            AppStatsUtil.trackEvent(EventKeys.DOUBLE_DIALOG_CLOSE)
            ViewAnimations.stopAnimation(rlDouble)
            SoundManager.playSound(4)
            dismiss()
        }


        // A cached value of 0, which is also the default when nothing is stored, skips the
        // countdown, and the dialog then waits for a click; any other value becomes the countdown
        // length.
        val autoDouble = KvCache.getIntWithDefault(StringDecoder.decode("", ""),0)
        if (autoDouble != 0){
            dialogCountDown(autoDouble)
        }
        // rlYb is hidden every time, whatever the value of mYuanBao.
        rlYb.visibility = View.GONE
    }

    private fun dialogCountDown(countDown: Int) {
        // Cancelling first stops an earlier countdown from ticking on and firing its own onFinish
        // next to the new one.
        autoDoubleJob?.cancel()
        autoDoubleJob = null
        // onTick writes a decoded prefix, the value supplied by countDownCoroutines and a decoded
        // suffix into tv_double_reward.
        autoDoubleJob =
            TimeUtil.countDownCoroutines(
                countDown,
                onTick = {
                    tv_double_reward?.text =
                        StringDecoder.decode("", "")+it+StringDecoder.decode("", "")
                },
                onFinish = {
                    if (!isClick){
                        // Runs only when no click has happened: it sends the same kind of map as
                        // the click handlers, dismisses, then calls onSkipReward.
                        val maps = JSONObject()
                        maps.put(StringDecoder.decode("", ""),KvCache.getString(StringDecoder.decode("", ""),""))
                        maps.put(StringDecoder.decode("", ""),""+ KvCache.getIntWithDefault(StringDecoder.decode("", ""),0))
                        maps.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),maps)
                        dismiss()
                        mCallBack.onSkipReward()
                    }

                })
    }


    /**
     * The show event is tracked before super.show, once for each call to show.
     */
    override fun show() {
        AppStatsUtil.trackEvent(EventKeys.DOUBLE_DIALOG_SHOW)
        super.show()
    }
}

/*
 * Shows a full-screen, non-cancelable dialog with a random reward amount and three ways out, each
 * of which logs an event through u39fu39fou39f0 before acting. The challenge button starts loading
 * ad placement 129, opens AnswerRedPacketDialog and hands it closeCallBack, so the caller is
 * notified only when that dialog calls back. The skip and close controls request reward ad 128,
 * invoke closeCallBack at once and dismiss. onCreate must set the content view before
 * initViewAndData, because every view lookup depends on it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.app.util.TextFormatter
import org.json.JSONObject
import org.libpag.PAGView

/**
 * closeCallBack runs once per exit: directly on skip or close, or later through
 * AnswerRedPacketDialog on the challenge path. lastUserMoneyNum is logged here and passed on to
 * that dialog.
 */
class GuessingQuestionDialog(
     var activity: AppCompatActivity,
     var owner: LifecycleOwner,
     var lastUserMoneyNum: Double,
     var closeCallBack: () -> Unit
) : BaseDialog(activity, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("","")
    }
     /**
      * These view fields stay null until initViewAndData assigns them from the layout.
      */
     var tv_challenge_button: ShapeTextView? = null
     var finger_pag: PAGView? = null
     var tv_skip_the_challenge: TextView? = null
    /**
     * With cancel and outside-touch disabled, the only ways to dismiss are the three click
     * handlers set in initViewAndData.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT  // 高度
        window?.attributes = lp

        // The check is strictly greater than 21, so API 21 itself skips these layout flags.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
    private fun initViewAndData() {
        // The cast throws if the layout lacks this id, so dialog_guessing_question must contain
        // img_close and tv_amount.
        val img_close = findViewById<ImageView>(R.id.img_close) as ImageView
        val tv_amount = findViewById<TextView>(R.id.tv_amount) as TextView
        tv_challenge_button = findViewById<ShapeTextView?>(R.id.tv_challenge_button)
        finger_pag =  findViewById<PAGView>(R.id.finger_pag)
        tv_skip_the_challenge = findViewById<TextView>(R.id.tv_skip_the_challenge)

        // A local copy is needed because the mutable field cannot be smart-cast to non-null.
        val finger_pag = finger_pag;
        if(finger_pag != null){
            ViewAnimations.playPagAnimation(this.context, finger_pag, StringDecoder.decode("",""))
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + lastUserMoneyNum)
        // 随机奖励金额
        val rewardAmount = NumberUtils.randomDouble(10.0, 15.0)
        // Double.toString is used as is, with no rounding, so the shown text can carry many
        // decimal places. The amount is only displayed and is not passed to the next dialog.
        tv_amount.setText(rewardAmount.toString())
        // 关闭按钮默认隐藏，3秒后显示
        img_close.postDelayed({ img_close.visibility = View.VISIBLE }, 3 * 1000.toLong())
        val jsonObj = JSONObject()
        jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
        
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("",""),  jsonObj)
        // The next dialog is shown before this one is dismissed, and closeCallBack is not called
        // here, only inside the new dialog's callback.
        tv_challenge_button?.setOnClickListener{
            val jsonObj = JSONObject()
            jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
            jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("",""),  jsonObj)

            // 预加载答题红包广告
            preLoadRewardAd(129)

            // 去答题红包领钱
            val answerRedPacketDialog = AnswerRedPacketDialog(activity, owner, lastUserMoneyNum) {
                closeCallBack.invoke()
            }
            answerRedPacketDialog.show()
            dismiss()
        }

        // showRewardAd only starts the ad request, so closeCallBack and dismiss run without
        // waiting for the ad to close.
        tv_skip_the_challenge?.setOnClickListener(){
            val jsonObj = JSONObject()
            jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
            jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("",""),  jsonObj)

            showRewardAd(128)
            closeCallBack.invoke()
            dismiss()
        }

        // 点击关闭，展示激励视频广告
        img_close.setOnClickListener(){
            val jsonObj = JSONObject()
            jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
            jsonObj.put(StringDecoder.decode("",""), StringDecoder.decode("",""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("",""),  jsonObj)

            showRewardAd(128)
            closeCallBack.invoke()
            dismiss()
        }
    }
    /**
     * Passes a null callback, so nothing here observes the load result. If placement adPlacement
     * has no config, nothing happens.
     */
    private fun preLoadRewardAd(adPlacement: Int) {
        // 预加载视频广告
        var adBean = AdConfigManager.instance.findAdConfig(adPlacement)
        if (adBean != null) {
            AdHelper.showAd(activity, adBean, null as AdHelper.AdBannerCallback?)
        }
    }

    /**
     * The ad is requested only when a config exists and its adId is positive, and it is requested
     * by adBean.adPlace rather than by the adPlacement argument. Apart from onAdClosed, every
     * callback only logs.
     */
    private fun showRewardAd(adPlacement: Int) {
        val adBean = AdConfigManager.instance.findAdConfig(adPlacement)
        if (adBean != null && adBean.adId > 0) {
            AdHelper.showAdById(activity,adBean.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdClosed() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("",""))
                    // A reward toast appears only for adType 6. The placement picks which of two
                    // message sets is built.
                    if (adBean.adType == 6) {
                        if (adPlacement == 5 || adPlacement == 47) {
                            val item = StringDecoder.decode("","")
                            val highlightText = StringDecoder.decode("","")
                            val suffix = StringDecoder.decode("","")
                            val msg = TextFormatter.highlightBold( item, highlightText, suffix)
                            // The !! throws if highlightBold returns null.
                            ToastLayoutHelper.showRewardToast( null, msg!!, 5)
                        } else {
                            val item = StringDecoder.decode("","")
                            val highlightText = StringDecoder.decode("","")
                            val suffix = StringDecoder.decode("","")
                            val msg = TextFormatter.highlightBold( item, highlightText, suffix)
                            ToastLayoutHelper.showRewardToast( null, msg!!, 5)
                        }
                    }
                }

                override fun onAdDismissed(ecpmBean: EcpmBean, isValid: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + isValid + StringDecoder.decode("","") + ecpmBean.adPlacement)

                }

                override fun onEcpmReceived(ecpmBean: EcpmBean) {
                    // 广告价格
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") )

                }

                override fun onAdClick2() {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") )
                }

                override fun onAdFailed(message: String) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + message )
                }
            })
        }
    }
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content is added. initViewAndData comes last since its findViewById calls need
     * the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_guessing_question)
        val params = HashMap<String, String>()
        params[StringDecoder.decode("","")]=StringDecoder.decode("","")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), params)
        initAttr()
        initViewAndData()
    }

}

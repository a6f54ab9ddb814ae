/*
 * Runs a full-screen quiz dialog that shows one random question from an asset JSON file with two
 * answer buttons, then turns a correct answer into a rewarded ad and a balance update. A tap on
 * the first button marks it wrong and plays a hint animation. A tap on the second button marks it
 * right, locks both buttons and opens the ad at place 129 one second later. A successful ad goes
 * to reportAdReward, whose adReward result is passed to shortVideo2Report2. Its videoReportAlt
 * result updates the global score, opens AnswerBonusResultDialog with the gain and closes this
 * dialog.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.app
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AnswerBonus
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AssetFileReader
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * lastUserMoneyNum is the balance before the quiz, kept so the gain can be worked out once the
 * report returns; closeCallBack runs when the user closes the dialog or when the result dialog
 * reports back.
 */
class AnswerRedPacketDialog(
    var activity: AppCompatActivity,
    var owner: LifecycleOwner,
    var lastUserMoneyNum:Double,
    var closeCallBack:()->Unit
) : BaseDialog(activity,R.style.BaseDialog) {
    var tv_topic:TextView?=null
    var tv_correct:ImageView?=null
    var tv_incorrectly:ImageView?=null
    var shape_tv_a:ShapeTextView?=null
    var shape_tv_b:ShapeTextView?=null
    var shape_close:ShapeTextView?=null
    var finger_pag: PAGView?=null
    /**
     * Built directly in initViewAndData, and its LiveData observers are tied to owner rather than
     * to this dialog, so they stay registered until owner is destroyed.
     */
    var requestHomeViewModel:RequestHomeViewModel?=null
    /**
     * Set by either answer button; its only reader is the three-second timer, which skips the hint
     * animation once an answer has been tapped.
     */
    var isClick = false

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_answer_bonus)
        val json = JSONObject()
        // Builds a one-entry JSON object and hands it with a decoded name to u39fu39fou39f0.OοOΟO
        // as the dialog opens; each button handler below repeats this with two entries.
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), json)
        // Window attributes are set before the views are wired, and both run after the content
        // view exists so findViewById can resolve the layout.
        initAttr()
        initViewAndData()


    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        if (window != null) {
            //输入键盘弹起模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

        }
        //点击外部不能取消
        setCancelable(false)
        // With cancel and outside-touch cancel both off, the dialog can only leave through the
        // close button or the result flow.
        setCanceledOnTouchOutside(false)
        val attributes = window?.attributes
        // Width and height are both MATCH_PARENT, so the dialog covers the whole screen.
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        // Only on API levels above LOLLIPOP, so API 22 and up, may the window also lay out over
        // the screen edges and system bars.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
       // Parses the asset JSON into AnswerBonus; if parsing yields null, the question text and
       // answer labels stay as the layout defines them.
       val answerBonus = GsonUtils.fromJson(
           AssetFileReader.readAssetFile(
               this.context,
               StringDecoder.decode("", "")
           ),AnswerBonus::class.java
       )
        tv_topic = findViewById(R.id.tv_topic)
        shape_tv_a = findViewById(R.id.shape_tv_a)
        shape_tv_b = findViewById(R.id.shape_tv_b)
        shape_close = findViewById(R.id.shape_close)
        finger_pag = findViewById(R.id.finger_pag)
        tv_incorrectly = findViewById(R.id.tv_incorrectly)
        tv_correct = findViewById(R.id.tv_correct)
        requestHomeViewModel = RequestHomeViewModel()
        u3bfOu3bfu39f0.ΟoΟΟo(TAG,StringDecoder.decode("", "")+lastUserMoneyNum.toString())
        // The hint animation starts hidden and appears only after three seconds without a tap or
        // after a wrong answer.
        finger_pag?.visibility = View.GONE
        // Wrong answer: this restyles only this button and leaves both buttons enabled, so the
        // user can still pick the other one.
        shape_tv_a?.setOnClickListener {
            //答错
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), json)
            // Started only when not already playing, so repeated wrong taps do not restart the
            // animation.
            finger_pag?.apply {
                if (!isPlaying) {
                    visibility = View.VISIBLE
                    play()
                }
            }
            shape_tv_a?.apply {
                shapeDrawableBuilder.apply {
                    ooοοo(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    O0Oοο()
                }
                setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            isClick = true
            tv_incorrectly?.visibility=View.VISIBLE
        }
        shape_tv_b?.setOnClickListener {
            //答对
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), json)
            // A correct tap hides the hint animation, but only when it is playing.
            finger_pag?.apply {
                if (isPlaying) {
                    visibility = View.GONE
                    stop()
                }
            }
            shape_tv_b?.apply {
                shapeDrawableBuilder.apply {
                    ooοοo(
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", "")),
                        Color.parseColor(StringDecoder.decode("", ""))
                    )
                    O0Oοο()
                }
                setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            // The close button first appears here, after a correct answer.
            shape_close?.visibility=View.VISIBLE
            tv_correct?.visibility=View.VISIBLE
            ToastLayoutHelper.showRewardToast(
                StringDecoder.decode("", ""),
                SpannableString(StringDecoder.decode("", "")), 9
            )
            isClick = true
            // Disabling both buttons stops a second tap from scheduling another ad or firing
            // another event.
            shape_tv_a?.isEnabled=false
            shape_tv_b?.isEnabled=false
            // Waits one second so the highlighted answer and the toast show before the ad at place
            // 129 opens; the error handler is empty, so a failed timer opens nothing.
            RxTimer.timer(1000L).subscribe({
                showRewardAd(129)
            },{});
        }
        if (answerBonus != null) {
            //随机展示一道答题
            val questions = answerBonus.questions
            if (questions != null) {
                // Picks an index from 0 to size minus 1; for example, with 4 questions the index
                // is one of 0 through 3.
                val random = NumberUtils.randomInt(0, questions.size - 1)
                val answerBonusBean = questions[random]
                tv_topic?.apply {
                    text = answerBonusBean.question
                }
                shape_tv_a?.apply {
                    // If answers is null, the safe call yields null and the label shows the prefix
                    // followed by the text null.
                    text=StringDecoder.decode("", "")+ answerBonusBean.answers?.get(0)
                }
                shape_tv_b?.apply {
                    text=StringDecoder.decode("", "")+answerBonusBean.answers?.get(1)
                }
            }

        }
        // After three seconds with no answer tapped, shows the hint animation and starts it
        // looping to prompt a choice.
        RxTimer.timer(3000L).subscribe {
            if (!isClick){
                finger_pag?.apply {
                    visibility = View.VISIBLE
                    play()
                }
            }
        }
        // Loads the animation composition now, so it is ready when a timer or a wrong answer calls
        // play.
        pagPlayFlie()

        //获取领取奖励
        requestHomeViewModel?.adReward?.observe(owner){reward->
            //领取奖励
            requestHomeViewModel?.shortVideo2Report2(reward.yuanBao, 0, 2)
        }
        // Final step of the reward flow: the adReward result feeds shortVideo2Report2, and this
        // result sets the global score, shows the gain and dismisses this dialog.
        requestHomeViewModel?.videoReportAlt?.observe(owner){ reward->
        u3bfOu3bfu39f0.oOΟoo(TAG,lastUserMoneyNum.toString()+"-"+reward.userHaveScoreTwoNum)
                app().userScore.value=reward.userHaveScoreTwoNum
                // Gain is the new balance minus the balance before the quiz; for example, 130.0
                // minus 100.0 gives 30.0 for the result dialog.
                val diff=reward.userHaveScoreTwoNum - lastUserMoneyNum
                AnswerBonusResultDialog(activity,owner,diff) { closeCallBack.invoke() }.show()
                //展示结果的弹框
                dismiss()
            }
        // Closing runs the callback and dismisses before the place 128 ad opens, so that ad's
        // success never reaches reportAdReward, which needs place 129 and a showing dialog.
        shape_close?.setOnClickListener {
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), json)
            closeCallBack.invoke()
            dismiss()
            showRewardAd(128)
        }



    }



    /**
     * Looks up the ad configuration for place and shows the ad through AdHelper; only the
     * dismissal callback can start a reward, and the others log or show a toast.
     */
    private fun showRewardAd(place: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(place)
        // A missing configuration or an adId of zero or less shows no ad and starts no reward
        // flow.
        if (adConfig == null || adConfig.adId <= 0) return

        AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
            override fun onAdDismissed(ecpmBean: EcpmBean, isSuccess: Boolean) {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + isSuccess + StringDecoder.decode("", "") + ecpmBean.adPlacement
                )
                // A reward is reported only when the ad succeeded, its configured adPlace is 129
                // and this dialog is still showing.
                if (isShowing && isSuccess && adConfig.adPlace == 129) {
                    this@AnswerRedPacketDialog.requestHomeViewModel?.apply {
                        reportAdReward(ecpmBean)
                    }
                }
            }

            override fun onEcpmReceived(ecpmBean: EcpmBean) {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + this@AnswerRedPacketDialog.isShowing + StringDecoder.decode("", "") + adConfig.adPlace
                )
            }

            override fun onAdClosed() {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // A closing toast appears only for ad type 6; places 5 and 47 and every other
                // place build it the same way.
                if (adConfig.adType == 6) {
                    when (place) {
                        5, 47 -> {
                            val spannableString = TextFormatter
                                .highlightBold(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            ToastLayoutHelper.showRewardToast(null, spannableString!!, 5)
                        }

                        else -> {
                            val spannableString = TextFormatter
                                .highlightBold(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            ToastLayoutHelper.showRewardToast(null, spannableString!!, 5)
                        }
                    }
                }
            }

            override fun onAdClick2() {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            override fun onAdFailed(error: String?) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error)
            }
        })

    }

    fun pagPlayFlie() {
        val pagFile = PAGFile.Load(this.context.assets, StringDecoder.decode("", ""))
        finger_pag?.composition = pagFile
        // Sets the animation's repeat count to -1.
        finger_pag?.repeatCount = -1
    }



    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}

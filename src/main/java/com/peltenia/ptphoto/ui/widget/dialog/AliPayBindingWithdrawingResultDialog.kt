/*
 * Shows a full-screen result dialog with a reward amount and a day-by-day progress track, filled
 * according to how many days have already been claimed. onCreate records a display event, creates
 * the model, sets the window attributes and then wires the views. initViewAndData fills the track
 * through setProgress, animates the overall bar over mTime, and runs the model's execute. On
 * success, showResult swaps the tip texts and reveals the get button two seconds later; on failure
 * only a log line and a toast follow. Every close goes through dismiss, which then notifies
 * closeCallBack.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.AlipayBindingWithwardModel

/**
 * The three constructor values are used only after onCreate: rewardNum is shown and reported,
 * alreadyGetDay drives setProgress, and closeCallBack runs on every dismiss.
 */
class AliPayBindingWithdrawingResultDialog(context: Context,
                                           //奖励额
                                           var rewardNum:Float,
                                           //已领取天数
                                           var alreadyGetDay:Int,
                                           //关闭回调
                                           var closeCallBack:OwnClickListener
):BaseDialog(context, R.style.BaseDialog){
    /**
     * This stays null until onCreate creates it. Because of the safe call, initViewAndData would
     * skip the request entirely if the order of those steps changed.
     */
    var mAlipayBindingWithwardModel: AlipayBindingWithwardModel? = null

    /**
     * This is the duration in milliseconds of the pb_all fill animation, so 3000 means the bar
     * goes from 0 to 100 over three seconds.
     */
    var mTime:Long = 3000
    /**
     * The view fields stay null until initViewAndData runs. Before that, setProgress and
     * showResult change nothing, because every access is a safe call.
     */
    var mTvTips1:TextView?=null
    var mTvTips2:TextView?=null
    var mTvTips3:TextView?=null
    var mSpOneDay:ShapeImageView?=null
    var mSpTwoDay:ShapeImageView?=null
    var mSpOtherDay:ShapeImageView?=null
    var mSpSixDay:ShapeImageView?=null
    var mPb1: ProgressBar?=null
    var mPb2: ProgressBar?=null
    var mPb3: ProgressBar?=null
    var mPb4: ProgressBar?=null
    var mTvGet:TextView ?=null
    /**
     * This is called from dismiss after the dialog has closed, whether it was closed by the close
     * image or by the get button.
     */
    interface OwnClickListener {
        fun onClose()
    }

    companion object{
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Full-screen and pan mode are set before the layout size, and both blocks work on the
        // same window.
        window?.run {
            //根据输入框位置和大小，来自动调节布局的位置和大小
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            //全屏
            setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // The back key can still close the dialog, but a tap outside cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // The window attributes are read, changed and written back as a whole, because edits to
        // the copy take effect only when it is assigned back.
        window?.run {
            var lp: WindowManager.LayoutParams? = attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }

        // This applies only from API 22 upward. The flags let the window extend past the screen
        // decorations.
        if (Build.VERSION.SDK_INT > 21) {
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /**
     * This must run after setContentView; otherwise every findViewById returns null, and the
     * non-null views here would throw on first use.
     */
    private fun initViewAndData() {
        val mImgClose = findViewById<ImageView>(R.id.img_close)
        val mPbAll = findViewById<ProgressBar>(R.id.pb_all)
        val mTvRewardNum = findViewById<TextView>(R.id.tv_reward_num)
        mPb1 = findViewById<ProgressBar>(R.id.pb1)
        mPb2 = findViewById<ProgressBar>(R.id.pb2)
        mPb3 = findViewById<ProgressBar>(R.id.pb3)
        mPb4 = findViewById<ProgressBar>(R.id.pb4)
        mSpOneDay = findViewById<ShapeImageView>(R.id.sp_one_day)
        mSpTwoDay = findViewById<ShapeImageView>(R.id.sp_two_day)
        mSpOtherDay = findViewById<ShapeImageView>(R.id.sp_other_day)
        mSpSixDay = findViewById<ShapeImageView>(R.id.sp_six_day)
        mTvTips1 = findViewById<TextView>(R.id.tv_tips1)
        mTvTips2 = findViewById<TextView>(R.id.tv_tips2)
        mTvTips3 = findViewById<TextView>(R.id.tv_tips3)
        mTvGet = findViewById<TextView>(R.id.tv_get)
        //关闭按钮
        mImgClose.setOnClickListener {
            dismiss()
        }

        //上报点击事件后关闭
        mTvGet?.setOnClickListener {
            var map = HashMap<String, String>()
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
            dismiss()
        }

        // The Float is shown as Kotlin formats it, so a reward of 5 appears as "5.0".
        mTvRewardNum.text = rewardNum.toString()
        u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", "") + alreadyGetDay)
        // This runs after the progress views are found, which is why it is not called from
        // onCreate directly.
        setProgress(alreadyGetDay)

        try {
            // The bar is driven from 0f to 100f. Each update truncates the value to an Int, so
            // 99.7 sets the progress to 99. Any exception is caught and only printed.
            var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
            animator.setDuration(mTime)
            animator.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    mPbAll.setProgress((animation.animatedValue as Float).toInt())
                }

            })
            animator.start()
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The result is shown after a two-second delay posted on mTvTips3. That delay is separate
        // from the three-second bar animation, so the result can appear before the bar is full.
        mAlipayBindingWithwardModel?.execute(success = {
            u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            mTvTips3?.postDelayed({
                showResult()
            }, 2000)
        }, failed = {
            u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        })
        AttributionApi.track(32)

    }

    /**
     * 关闭
     */
    override fun dismiss() {
        // The superclass closes the window first, and then the owner is told through the callback.
        super.dismiss()
        closeCallBack.onClose()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alipay_binding_withdrawing_result)
        //埋点 弹窗弹出
        var map = HashMap<String, String>()
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        map.put(StringDecoder.decode("", ""), rewardNum.toString())
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)

        // The model is created before initViewAndData, which calls execute on it.
        mAlipayBindingWithwardModel = AlipayBindingWithwardModel()
        initAttr()
        initViewAndData()
    }

    /**
     * Each case fills all earlier segments to 100 and marks their icons. Days 3, 4 and 5 share one
     * state with pb3 at 33. For example, day 6 fills pb1 to pb3 and sets pb4 to 20. Day 0,
     * negative values and values above 7 match no case and leave the track unchanged.
     */
    fun setProgress(day:Int){
        when(day){
            1->{
                mPb1?.setProgress(33)
                mSpOneDay?.setImageResource(R.drawable.ic_alipay_binding_right)
            }
            2->{
                mPb1?.setProgress(100)
                mSpOneDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb2?.setProgress(33)
                mSpTwoDay?.setImageResource(R.drawable.ic_alipay_binding_right)

            }
            3,4,5->{
                mPb1?.setProgress(100)
                mSpOneDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb2?.setProgress(100)
                mSpTwoDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb3?.setProgress(33)
                mSpOtherDay?.setImageResource(R.drawable.ic_alipay_binding_right)

            }
            6->{
                mPb1?.setProgress(100)
                mSpOneDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb2?.setProgress(100)
                mSpTwoDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb3?.setProgress(100)
                mSpOtherDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb4?.setProgress(20)
                mSpSixDay?.setImageResource(R.drawable.ic_alipay_binding_right)

            }
            7->{
                mPb1?.setProgress(100)
                mSpOneDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb2?.setProgress(100)
                mSpTwoDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb3?.setProgress(100)
                mSpOtherDay?.setImageResource(R.drawable.ic_alipay_binding_right)
                mPb4?.setProgress(100)
                mSpSixDay?.setImageResource(R.drawable.ic_alipay_binding_right)
            }
        }
    }

    /**
     * INVISIBLE is used instead of GONE, so the first two tips keep their space and the layout
     * does not shift when the third tip and the get button appear.
     */
    fun showResult(){
        mTvTips1?.visibility = View.INVISIBLE
        mTvTips2?.visibility = View.INVISIBLE
        mTvTips3?.visibility = View.VISIBLE
        mTvGet?.visibility = View.VISIBLE
    }
}

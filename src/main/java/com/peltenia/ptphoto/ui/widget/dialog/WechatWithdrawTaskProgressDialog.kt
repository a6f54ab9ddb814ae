/*
 * Shows a full-screen dialog whose title, hint and button text depend on whether a withdrawal task
 * is finished, and which the back key and outside taps cannot close. The constructor copies the
 * finished flag, amount, remaining progress and callback into fields, and initView reads them once
 * when onCreate runs. When the task is not finished, the remaining progress is put into the hint
 * as a number and passed on separately for bold highlighting. Both the close icon and the confirm
 * area report to TaskProgressCallback, play sound 4 and then dismiss.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 *    描述 ：微信提现任务进度弹框
 */
@SuppressLint("ResourceAsColor")
class WechatWithdrawTaskProgressDialog(
    context: Context,
    mTaskFinished: Boolean,
    mAmount: String,
    mRemainingProgress: Int,
    mCallBack: TaskProgressCallback
) : BaseDialog(context, R.style.BaseDialog) {

    //任务是否完成标志
    private var mTaskFinished: Boolean = false

    //提现金额
    private var mAmount: String = ""

    //剩余多少完成
    private var mRemainingProgress: Int = 0

    /**
     * This field is nullable only by its declaration, because init always assigns the non-null
     * constructor argument to it.
     */
    private var mCallBack: TaskProgressCallback? = null

    init {
        // The constructor parameters share names with the fields, so this. is needed to write to
        // the fields.
        this.mTaskFinished = mTaskFinished
        this.mAmount = mAmount
        this.mRemainingProgress = mRemainingProgress
        this.mCallBack = mCallBack
    }


    /**
     * Every window access uses a safe call, so a null window skips the flag and size changes
     * instead of throwing.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        //软键盘弹出时平移窗口
        window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // params is null when window is null, and the safe calls then skip both the size changes
        // and the write-back.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Each view is used below through a safe call, so if an id is not in the layout, only that
        // step is skipped.
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvMoneyNumber = findViewById<TextView>(R.id.tv_money_number)
        val tvCopy = findViewById<TextView>(R.id.tv_copy)
        val ivPlay = findViewById<ImageView>(R.id.iv_play)
        val llConfirm = findViewById<ShapeLinearLayout>(R.id.ll_confirm)

        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)


        //设置任务文字标题
        tvTitle?.text = if (mTaskFinished) StringDecoder.decode("", "") else  StringDecoder.decode("", "")

        //设置提现金额
        tvMoneyNumber?.text = "$mAmount"


        // These values are used when the task is finished, and the unfinished branch replaces both
        // of them.
        var hintStr1 = StringDecoder.decode( "" , "" )
        var  hintStr2 = StringDecoder.decode(  ""  ,""  )

        //设置任务播放图片状态
        if (mTaskFinished) {
            ivPlay?.gone()
            tvConfirm?.text =  StringDecoder.decode("", "")
        } else {
            ivPlay?.visible()
            // hintStr2 holds only the number, for example "3" when the remaining progress is 3,
            // and hintStr1 puts that same text between two fixed pieces. Both strings then go to
            // highlightBold.
            hintStr2 = "$mRemainingProgress"
            hintStr1 =   StringDecoder.decode( "" , "") + hintStr2 + StringDecoder.decode("" , "")

            tvConfirm?.text =  StringDecoder.decode("", "")
        }

        //设置文字
        tvCopy?.text = TextFormatter.highlightBold(hintStr1,hintStr2, StringDecoder.decode("", ""))


        //关闭
        ivClose?.setOnClickListener {
            // close() runs while the dialog is still showing, because the sound and the dismissal
            // come after it.
            mCallBack?.close()
            //点击声音
            SoundManager.playSound(4)
            dismiss()
        }
        //任务状态
        setOnclickNoRepeat(llConfirm) {
            // confirm() fires before the click sound and before dismiss, the same order as the
            // close icon uses.
            mCallBack?.confirm()
            //点击声音
            SoundManager.playSound(4)
            dismiss()
        }
    }

    private fun smoothScreen() {
        // With the strict greater-than check, API 21 is excluded and API 22 and later get the
        // padding and the flags.
        if (Build.VERSION.SDK_INT > 21) {
            val groupContent = findViewById<ViewGroup>(android.R.id.content)
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            // If the named resource does not exist, the identifier is 0 and getDimensionPixelSize
            // throws Resources.NotFoundException.
            val id = context.resources.getIdentifier(StringDecoder.decode("", ""),  StringDecoder.decode("", ""),  StringDecoder.decode("", ""))
            groupContent.setPadding(0, context.resources.getDimensionPixelSize(id), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come first, because initView and smoothScreen both look up views in
        // this layout.
        setContentView(R.layout.dialog_wechat_withdraw_task_progress_view)
        initAttr()
        initView()
        smoothScreen()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Each method runs just before the dialog dismisses itself: confirm() from the confirm area
     * and close() from the close icon.
     */
    interface TaskProgressCallback {
        fun confirm()
        fun close()
    }

}

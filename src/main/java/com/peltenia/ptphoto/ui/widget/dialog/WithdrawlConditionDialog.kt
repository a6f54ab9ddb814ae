/*
 * Shows a full-screen, non-cancellable dialog that reports how far mCurrentNumber is from
 * mConditionNumber, with images and text chosen by mType. onCreate inflates the layout, then sizes
 * the window, fills the views and pads the content at the top, in that order. Each branch builds
 * its message with SpanUtils and hands a one-entry JSONObject to OοOΟO. The continue and close
 * controls each dismiss the dialog and then report to the ConditionCallback; since back presses
 * and outside taps are disabled, these are the only ways the callback hears of the dialog ending.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * mType selects one of four display branches (1 to 4), and mCallBack receives the result of
 * whichever control the user taps.
 */
class WithdrawlConditionDialog(context: Context,
                               private var mType: Int,
                               private var mConditionNumber: Int,
                               private var mCurrentNumber: Int,
                               private var mCallBack: ConditionCallback): BaseDialog(context,
    R.style.BaseDialog
) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // With cancel disabled, back presses also leave the dialog open, so the callback always
        // fires through one of the two controls.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)//外部触摸Dialog不会消失
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    /**
     * Looks up every view first, because each branch uses the same six views; an mType outside 1
     * to 4 leaves them as the layout defines them, but both click handlers are still attached.
     */
    private fun initViewAndData() {
        val tvConditionShow = findViewById<TextView>(R.id.tv_condition_show)
        val tvCurrentCondition = findViewById<TextView>(R.id.tv_current_condition)
        val btnContinue = findViewById<TextView>(R.id.btn_continue)
        val imgCondition = findViewById<ImageView>(R.id.img_condition)
        val imgTitle = findViewById<ImageView>(R.id.img_title)
        val dialogClose = findViewById<ImageView>(R.id.dialog_close)
        if (mType==1) {
            imgTitle.setImageResource(R.drawable.icon_withdrawl_condition_title_cash)
            imgCondition.setImageResource(R.drawable.icon_withdrawl_condition_cash)
            btnContinue.text = StringDecoder.decode("", "")
            val span = SpanUtils()
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            // Only type 1 passes the gap as a Double through formatFloor; for example, a condition
            // of 50 and a current value of 20 hand 30.0 to it.
            span.ΟΟoΟ0(TextFormatter.instance.formatFloor(mConditionNumber.toDouble()-mCurrentNumber).toString())
            span.OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            tvConditionShow.text = span.oΟοOΟ()
            // Appending "" forces string concatenation, so the Int is shown as its decimal text
            // after the decoded prefix.
            tvCurrentCondition.text = StringDecoder.decode("", "")+mCurrentNumber+""
            // Each branch sends its own decoded key and value, so the event differs by mType even
            // though the code shape is identical.
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        } else if (mType==2) {
            imgTitle.setImageResource(R.drawable.icon_withdrawl_condition_title_auto_answer)
            imgCondition.setImageResource(R.drawable.icon_withdrawl_condition_answer)
            btnContinue.text = StringDecoder.decode("", "")
            val span = SpanUtils()
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            // Plain Int subtraction with no clamping: a condition of 10 and a current value of 3
            // show "7", while a current value of 12 would show "-2".
            span.ΟΟoΟ0((mConditionNumber-mCurrentNumber).toString())
            span.OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            tvConditionShow.text = span.oΟοOΟ()
            tvCurrentCondition.text = StringDecoder.decode("", "")+mCurrentNumber+""
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        } else if (mType==3){
            imgTitle.setImageResource(R.drawable.icon_withdrawl_condition_title_answer)
            imgCondition.setImageResource(R.drawable.icon_withdrawl_condition_answer)
            btnContinue.text = StringDecoder.decode("", "")
            val span = SpanUtils()
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            span.ΟΟoΟ0((mConditionNumber-mCurrentNumber).toString())
            span.OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            tvConditionShow.text = span.oΟοOΟ()
            tvCurrentCondition.text = StringDecoder.decode("", "")+mCurrentNumber+""
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        } else if (mType==4){
            imgTitle.setImageResource(R.drawable.icon_withdrawl_condition_title_time)
            imgCondition.setImageResource(R.drawable.icon_withdrawl_condition_time)
            btnContinue.text = StringDecoder.decode("", "")
            val span = SpanUtils()
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            // Type 4 adds a decoded suffix right after the number, within the same call, so number
            // and suffix are appended together.
            span.ΟΟoΟ0((mConditionNumber-mCurrentNumber).toString() + StringDecoder.decode("", ""))
            span.OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            tvConditionShow.text = span.oΟοOΟ()
            // Unlike the other branches, type 4 also follows the current value with a decoded
            // suffix.
            tvCurrentCondition.text = StringDecoder.decode("", "")+mCurrentNumber+ StringDecoder.decode("", "")
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        }
        // setOnclickNoRepeat guards against repeated taps, and dismiss runs before the callback so
        // the caller can open another dialog without this one still showing.
        setOnclickNoRepeat(btnContinue) {
            dismiss()
            mCallBack.onContinue(mType)
        }
        // onClose carries no type, so the caller must already know which condition this dialog
        // showed.
        setOnclickNoRepeat(dialogClose) {
            dismiss()
            mCallBack.onClose()
        }
    }

    private fun smoothScreen() {
        // The check is strictly greater, so it holds from API 22 onward and skips LOLLIPOP itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val viewGroup: ViewGroup = findViewById<View>(android.R.id.content) as ViewGroup
            // Looks up a resource id from three decoded strings; if the lookup returns 0,
            // getDimensionPixelSize below throws Resources.NotFoundException.
            val statusBarHeight = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            // Padding only the top of the content view keeps the layout clear of the area that the
            // layout flags below let the window extend into.
            viewGroup.setPadding(
                0, context.resources.getDimensionPixelSize(statusBarHeight),
                0, 0
            )
            // Must run after setContentView, because the padding is applied to the inflated
            // content view.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Order matters: the layout must be set before initViewAndData and smoothScreen look up views,
     * or findViewById returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawl_condition)
        initAttr()
        initViewAndData()
        smoothScreen()
    }

    /**
     * onContinue echoes mType so one callback can branch on which condition the user chose to
     * pursue.
     */
    interface ConditionCallback{
        fun onContinue(type: Int)
        fun onClose()
    }
}

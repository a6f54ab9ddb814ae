/*
 * Shows a full-screen dialog that cannot be cancelled and offers a choice between an ad unlock and
 * an automatic option, with a tappable agreement title. onCreate sets the layout, then initAttr
 * sizes the window, then initView wires the views. Each button handler logs a JSONObject event
 * that carries showType, dismisses the dialog and then reports the choice through callBack. The
 * close icon logs and dismisses without any callback. One more event, without the third key, is
 * logged each time initView runs.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.helper.ParamKey
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONException
import org.json.JSONObject

/**
 * showType is copied into every logged event payload; callBack receives the agreement, ad-unlock
 * and automatic choices but is not told about the close icon.
 */
class OpenVipNoAutomaticDialog(
    activity: Activity,
    var showType: String,
    var callBack: OpenVipCallback
) :
    BaseDialog(activity, R.style.BaseDialog) {
    interface OpenVipCallback {
        fun onAgreementClick()

        /**
         * Declared as throwing JSONException, so an implementation may build JSON without catching
         * the error itself.
         */
        @Throws(JSONException::class)
        fun onAdUnlock()

        fun onOpenAutomatic()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // window!! throws if the dialog has no window; the lambda parameter named attributes is
        // the Window itself, and attributes.attributes is its LayoutParams.
        window!!.let {
            attributes ->
            attributes.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            attributes.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // With both set to false, the back key and outside taps do nothing, so only the
            // handlers in initView dismiss the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val params = attributes.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The LayoutParams are assigned back so that the window applies the MATCH_PARENT width
            // and height.
            attributes.attributes = params
        }
    }

    private fun initView() {
        val titleOneView = findViewById<TextView>(R.id.tv_title_one)
        val adUnlock = findViewById<ShapeLinearLayout>(R.id.btn_ad_unlock)
        val openAutomatic = findViewById<ShapeLinearLayout>(R.id.btn_open_automatic)
        val closeView = findViewById<ImageView>(R.id.dialog_close)

        val spanUtils = SpanUtils()
        spanUtils.ΟΟoΟ0(StringDecoder.decode("44CK5aW55Y6G5Y2H57qn5aS06Let5Zau5bGP5bli", "aE493jO7"))
        spanUtils.ΟΟoΟ0(StringDecoder.decode("54r55YCS5pAc5aW5ZeS6w662z5YKk", "Cu2513LV"))
        spanUtils.setClickSpan(
            object: ClickableSpan() {
                override fun onClick(widget: View) {
                    callBack.onAgreementClick()
                }

                // Overriding without calling super skips ClickableSpan's default link colour and
                // underline. The first FeatureFlags check that returns true picks the colour, and
                // the else branch is used when none do.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = when{
                        FeatureFlags.isFeatureDisabled29() -> Color.parseColor(StringDecoder.decode("#52DCC6", "VhEY5BOf"))
                        FeatureFlags.isAltFeatureDisabled() -> Color.parseColor(StringDecoder.decode("#45DBC8", "FBaCklhD"))
                        FeatureFlags.isFeatureDisabled06() -> Color.parseColor(StringDecoder.decode("#E65B3C", "LSPe0H5X"))
                        FeatureFlags.isFeatureDisabled08() -> Color.parseColor(StringDecoder.decode("#FF6248", "okvnntth"))
                        FeatureFlags.isFeatureDisabled39() -> Color.parseColor(StringDecoder.decode("#52DCC6", "e3nm6CQt"))
                        FeatureFlags.isFeatureDisabled05() -> Color.parseColor(StringDecoder.decode("#55DFC7", "KGBo6Kqp"))
                        FeatureFlags.isFeatureDisabled32() -> Color.parseColor(StringDecoder.decode("#55DFC7", "CCsMWOwA"))
                        FeatureFlags.isFeatureDisabled25() -> Color.parseColor(StringDecoder.decode("#42C3B7", "sTYBl3yz"))
                        else -> Color.parseColor(StringDecoder.decode("#FF6248", "d6HkyLVC"))
                    }
                }
            })
        titleOneView.text = spanUtils.oΟοOΟ()
        // A tap anywhere on the title calls onAgreementClick and then opens WebActivity with a bar
        // title and a URL as extras. It is separate from the span's own onClick, which also calls
        // onAgreementClick.
        setOnclickNoRepeat(titleOneView) {
            callBack.onAgreementClick()
            val intent = Intent(context,WebActivity::class.java)
            intent.putExtra(ParamKey.BarTitle, StringDecoder.decode("7L6a5YSy5Y2P6K646LSt54mp5a6w5LygAA==", "4zM8pLj5"))
            intent.putExtra(ParamKey.Url, StringDecoder.decode("ClBRUlwFCwoFXlxcUl8LWF9SW14JLC4rK1wJBQs=", "613b758c"))
            context.startActivity(intent)
        }
        // dismiss() runs before the callback, so onAdUnlock is always called after the dialog has
        // been dismissed.
        setOnclickNoRepeat(adUnlock) {
            val eventObj = JSONObject()
            // All three handlers build the same three-key payload, and only the second key holds a
            // caller-supplied value, showType.
            eventObj.put(StringDecoder.decode("agk=", "+XuDk7B6"), StringDecoder.decode("", ""))
            eventObj.put(StringDecoder.decode("agxkcGdfdW4=", "D7bIyfan"), showType)
            eventObj.put(StringDecoder.decode("agxtf2Q=", "HMi9jYnk"), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("o+X5iv/kpezAh7qM9+Un5df/", "IJCJ898I"), eventObj)
            dismiss()
            callBack.onAdUnlock()
        }
        // Follows the same order as the ad-unlock handler: log, dismiss, then onOpenAutomatic.
        setOnclickNoRepeat(openAutomatic) {
            val eventObj = JSONObject()
            eventObj.put(StringDecoder.decode("agk=", "+XuDk7B6"), StringDecoder.decode("", ""))
            eventObj.put(StringDecoder.decode("agxkcGdfdW4=", "D7bIyfan"), showType)
            eventObj.put(StringDecoder.decode("agxtf2Q=", "HMi9jYnk"), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("o/zOiNH/rfTRxqiL/frF7fPFh9Xt48nh", "PZutpp+J"), eventObj)
            dismiss()
            callBack.onOpenAutomatic()
        }

        // Logs and dismisses without calling callBack, so the caller gets no notice that the
        // dialog was closed.
        setOnclickNoRepeat(closeView) {
            val eventObj = JSONObject()
            eventObj.put(StringDecoder.decode("agk=", "+XuDk7B6"), StringDecoder.decode("", ""))
            eventObj.put(StringDecoder.decode("agxkcGdfdW4=", "D7bIyfan"), showType)
            eventObj.put(StringDecoder.decode("agxtf2Q=", "HMi9jYnk"), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("oduXier0lty8gluFy/ShrNWSrNa90K4=", "2LjwjeSD"), eventObj)
            dismiss()
        }

        // Runs once per initView call, that is, once per onCreate, and logs before any tap has
        // happened.
        val eventObj = JSONObject()
        eventObj.put(StringDecoder.decode("agk=", "+XuDk7B6"), StringDecoder.decode("", ""))
        eventObj.put(StringDecoder.decode("agxkcGdfdW4=", "D7bIyfan"), showType)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("kvvvg/jriPrPjt636L2566Ci7dyT7uWs", "pPfO0VCd"), eventObj)


    }

    /**
     * initAttr and initView must come after setContentView, because findViewById needs the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_vip_no_automatic)
        initAttr()
        initView()
    }

}
